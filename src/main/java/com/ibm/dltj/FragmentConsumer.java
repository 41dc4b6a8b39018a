package com.ibm.dltj;

/**
 * This interface is called by a <tt>FragmentDecomposer</tt> object to create fragments. 
 * 
 */
public interface FragmentConsumer
{
	public static final String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2003, 2007.\n\n";
	 
	 /**
	  * iter is the position code where: 1 whole, 2 begin, 4 middle, 8 end of the range.
	  */
	 public
	  void createFragment(int start, int end, GlossCollection gloss, int iter);
	 public
	  void createFragment(int start, int end, int bofa, int iter);
};

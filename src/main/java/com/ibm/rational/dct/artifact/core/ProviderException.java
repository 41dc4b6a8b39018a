package com.ibm.rational.dct.artifact.core;

import java.util.LinkedList;
import java.util.List;

/**
 * Carries a message, a numeric return code and any nested provider exceptions.
 */
public class ProviderException extends Exception
{
	/**
	 * Generic error code used by ProviderFactory for load failures.
	 */
	public static final int ERROR = 1;   
	//Convenience constant provided for ease-of-rc mapping when RC = INTERNAL SERVER ERROR (500)
	public static final int INTERNAL_ERROR = 501;
  
	/**
	 * The message is kept here, not passed to the superclass, so only getMessage reports it.
	 */
	String msg = null; 
	/**
	 * Defaults to 0 until set by the constructor.
	 */
	int rc = 0;

	/**
	 * ProviderFactory also adds non-ProviderException exceptions through the returned list, so
	 * entries may be of any exception type.
	 */
	List nestedExceptions = new LinkedList();

	/**
	 * No cause is recorded; nested failures go in the nested list instead.
	 */
	public ProviderException(String msg, int rc)
	{
		this.msg = msg;
		this.rc = rc;  	
	}
  
	public String getMessage()
	{
	    return msg;  
	}
	
	public int getRc()
	{
	    return rc;  
	}
	
	/**
	 * Appends to the mutable list returned by getNestedExceptions.
	 */
	public void addNestedException( ProviderException ex )
	{
	    nestedExceptions.add(ex);
	}

	/**
	 * @return A non-null, possibly empty list of nested exceptions.
	 */
	public List getNestedExceptions()
	{
	    return nestedExceptions;
	}

}

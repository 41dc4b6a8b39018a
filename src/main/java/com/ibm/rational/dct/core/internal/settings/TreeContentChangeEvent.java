/*
 * Wraps one object, set at construction and returned unchanged by receiver().
 */
package com.ibm.rational.dct.core.internal.settings;

public class TreeContentChangeEvent  {
	
	protected Object actedUpon;
	
	public TreeContentChangeEvent(Object receiver) {
		actedUpon = receiver;
	}
	
	public Object receiver() {
		return actedUpon;
	}

}

/*
 * Checked exception prefixing caller text with a static empty string, so messages pass through
 * unchanged.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.exception;

public class LogAdapterException extends Exception {
	private static final long serialVersionUID = 2925617415490175057L;
	private static String message =""; //$NON-NLS-1$
	public LogAdapterException() {
		super(message);
	}
	
	public LogAdapterException(String sMessage) {
		super(message+sMessage); 
	}

}

/*
 * Checked exception carrying only a caller-supplied message, passed straight to Exception.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.exception;

public class ConsoleAdapterException extends Exception {
	
	private static final long serialVersionUID = -1204806276377505778L;

	public ConsoleAdapterException(String sMessage) {
		super(sMessage);
	}

}

/*
 * Checked exception optionally naming a script, reported through a localized message built from
 * Messages bundle text.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.exception;

public class ExecutionException extends Exception {
	private static String message;
	private String script;
	
	public ExecutionException() {
		super(message);
	}
	
	public ExecutionException(String sMessage) {
		super(sMessage);
	}
	
	public ExecutionException(String sScript, String sMessage) {
		super(sMessage);
		script = sScript;
	}
	
	/**
	 * Ignores the constructor message; returns bundle text, a space, then the script.
	 */
	public String getLocalizedMessage()
	{
		return Messages.getString("ExecutionException.Generic") + " " + script; //$NON-NLS-1$
	}
}

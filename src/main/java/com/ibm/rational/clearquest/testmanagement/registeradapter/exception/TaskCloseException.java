/*
 * Checked exception that may hold a script name, reported by getLocalizedMessage alongside
 * localized text from Messages.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.exception;

public class TaskCloseException extends Exception {
	private static String message;
	private String script;
	
	public TaskCloseException() {
		super(message);
	}
	
	public TaskCloseException(String sMessage) {
		super(sMessage);
	}
	
	public TaskCloseException(String sScript, String sMessage) {
		super(sMessage);
		script = sScript;
	}
	
	/**
	 * Overrides the stored message: bundle string, a space, and the script field.
	 */
	public String getLocalizedMessage()
	{
		return Messages.getString("TaskCloseException.generic") + " " + script; //$NON-NLS-1$
	}
}

/*
 * Checked exception naming a script; getLocalizedMessage replaces the given message with bundle
 * text plus the script name.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.exception;

public class TaskAbortException extends Exception {
	private static String message;
	private String script;
	
	public TaskAbortException() {
		super(message);
	}
	
	public TaskAbortException(String sMessage) {
		super(sMessage);
	}
	
	public TaskAbortException(String sScript, String sMessage) {
		super(sMessage);
		script = sScript;
	}
	
	/**
	 * Result is the looked-up text, one space, then the script.
	 */
	public String getLocalizedMessage()
	{
		return Messages.getString("TaskCloseException.generic") + " " + script; //$NON-NLS-1$
	}
}

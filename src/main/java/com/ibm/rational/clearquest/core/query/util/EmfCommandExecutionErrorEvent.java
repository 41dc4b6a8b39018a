/*
 * Carrier of an error's title, message and optional cause, passed to
 * IEmfCommandExecutionErrorListener implementations.
 */
package com.ibm.rational.clearquest.core.query.util;

public class EmfCommandExecutionErrorEvent {
	
	private String title_;
	private String message_;
	private Throwable throwable_;
	
	public EmfCommandExecutionErrorEvent(String title, String message, Throwable throwable){
		title_ = title;
		message_ = message;
		throwable_ = throwable;
	}
	
	/**
	 * Without a cause argument, getThrowable returns null, so listeners must allow for a missing
	 * cause.
	 */
	public EmfCommandExecutionErrorEvent(String title, String message){
		title_ = title;
		message_ = message;
	}	
	
	public String getTitle(){
		return title_;
	}
	
	public String getMessage(){
		return message_;
	}

	public Throwable getThrowable(){
		return throwable_;
	}

}

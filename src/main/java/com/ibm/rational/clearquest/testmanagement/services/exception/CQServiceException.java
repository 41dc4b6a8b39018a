/*
 * Base checked exception for the service layer; getMessage returns an empty string, never null, so
 * callers can concatenate or measure it directly.
 */
package com.ibm.rational.clearquest.testmanagement.services.exception;

public class CQServiceException extends Exception
{
	public CQServiceException() {
		super();
	}
	
	public String getMessage() {
		String superMessage = super.getMessage();
		if( superMessage == null ) {
			return "";
		}
		return superMessage;
	}
	
	public CQServiceException(String message) {
		super(message);
	}
                
}

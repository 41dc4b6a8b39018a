/*
 * Turns a throwable into a message string that is never null, and logs the exception to files when
 * it has no message of its own.
 */
package com.ibm.rational.clearquest.testmanagement.services.exception;

import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

public class ExceptionMessageMaker {
	static public String makeMessageLogError(Throwable e) {
		String message = "";
		if( e == null ) {
			return message;
		}
		message = e.getMessage();
		// A throwable without a message yields "" for the caller, and the full exception is sent
		// to the log files only.
		if( message == null ) {
			message = "";
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e,LoggingConstants.LOG_FILES_ONLY,null);
		}
		return message;
	}

	static public String makeMessageLogError(String prefix, Throwable e) {
		String exceptionMessage = makeMessageLogError(e);
		// A single space always separates the prefix from the message, so a messageless exception
		// gives "prefix " with a trailing space.
		return (prefix + " " + exceptionMessage);
	}
}

/*
 * Wraps an error message and classifies it. isValidationHookFailure returns true when the message
 * contains "Validation Hook" or "invalid values", matched case-sensitively, and false otherwise;
 * the message must be non-null for that check.
 */
package com.ibm.rational.clearquest.ui.util;

/**
 * Captures an exception's message text.
 */
public class CQExceptionHelper {
	private String _internalMsg = null;

	protected CQExceptionHelper(String msg) {
		this._internalMsg = msg;
		this.format();
	}

	public static CQExceptionHelper getInstance(String msg) {
		return new CQExceptionHelper(msg);
	}
	
	private void format() {
		// Currently performs no formatting.
	}
	
	public boolean isValidationHookFailure() {
		
		if (this._internalMsg.indexOf("Validation Hook") > -1) return true;
		if (this._internalMsg.indexOf("invalid values") > -1) return true;
		return false;
	}

}

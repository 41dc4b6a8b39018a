package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.ProviderException;

/**
 * This class is returned from isAuthValid checks in the AuthDelegator extension for problem trackers
 * 
 */
public class AuthDelegatorFailureException extends ProviderException {
	/**
	 * Error code passed to ProviderException so callers can tell an authentication delegator
	 * failure from other provider errors.
	 */
	public static final int AUTHDELEGATOR_FAILURE=202;

	public AuthDelegatorFailureException(String msg) {
		super(msg, AUTHDELEGATOR_FAILURE);
	}
}

package com.ibm.rational.dct.artifact.core;

/**
 * 
 * This is an internal artifact framework class. It is used by the framework to indicate
 * errors that occur while trying to authenticate the user. 
 */

public class AuthenticationException extends ProviderException {

    /**
     * Code 2 here differs from ActionResult.PASSWORDEXPIRE, which is 5; do not mix the two sets of
     * codes.
     */
    public static final int PASSWORDEXPIRE = 2;

    // ---------------------------------------------------------------------------
    public AuthenticationException(String msg, int rc) {
        // Passes the message and return code to ProviderException.
        super(msg, rc);
    }

}

package com.ibm.rational.dct.artifact.core;

/**
 * 
 * This is an internal artifact framework class. It is used by the framework to indicate
 * any action failure.
 * 
 */
public class ActionException extends ProviderException {

//	---------------------------------------------------------------------------
    public ActionException(String msg, int rc) {
        // Passes the message and return code straight to ProviderException; this class adds no
        // state of its own.
        super(msg, rc);
    }

}

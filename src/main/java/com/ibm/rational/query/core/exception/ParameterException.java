package com.ibm.rational.query.core.exception;

/**
 * Exception for invalid parameters.
 */
public class ParameterException extends QueryException {
	
    /**
     * Constructor.
     */
    public ParameterException() {
        // There is no constructor that takes a message and a code, so getReturnCode() is always 0
        // for this type.
        super();
    }

    /**
     * Constructor with given String message.
     * 
     * @param message
     */
    public ParameterException(String message) {
        super(message);
    }

    /**
     * Constructor with given throwable.
     * 
     * @param exception
     */
    public ParameterException(Throwable exception) {
        super(exception);
    }
}

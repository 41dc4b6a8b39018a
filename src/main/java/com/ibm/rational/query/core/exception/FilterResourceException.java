package com.ibm.rational.query.core.exception;

/**
 * Exception for handling filters groups and their subclasses.
 */
public class FilterResourceException extends QueryListException {
    
    /**
     * Constructor.
     */
    public FilterResourceException() {
        // This class extends QueryListException directly, not QueryException, so instanceof
        // QueryException is false for it and for all of its subclasses.
        super();
    }
    
    /**
     * Constructor with given String message.
     * 
     * @param message
     */
    public FilterResourceException(String message) {
        super(message);
    }

    /**
     * Constructor with given String message and return code.
     *
     * @param message exception message.
     * @param rc int return code
     */
    public FilterResourceException(String message, int rc) {
        super(message, rc);
    }

    /**
     * Constructor with given Throwable.
     *
     * @param exception
     */
    public FilterResourceException(Throwable exception) {
        // The cause is stored for getThrowable() and also supplies the message.
        super(exception);
    }
}

package com.ibm.rational.query.core.exception;

/**
 * Core Exception.
 */
public class QueryException extends QueryListException {

    /**
     * Constructor.
     */
    public QueryException() {
        // Subclasses of this type take the query branch of
        // QueryListExceptionHandler.handleException; other QueryListExceptions do not.
        super();
    }

    /**
     * Constructor with given String message.
     *
     * @param message exception message.
     */
    public QueryException(String message) {
        super(message);
    }
    
    /**
     * Constructor with given String message and return code.
     *
     * @param message exception message.
     * @param rc int return code
     */
    public QueryException(String message, int rc) {
        super(message, rc);
    }

    /**
     * Constructor with given Throwable.
     *
     * @param exception
     */
    public QueryException(Throwable exception) {
        super(exception);
    }
}

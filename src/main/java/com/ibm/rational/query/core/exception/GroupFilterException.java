package com.ibm.rational.query.core.exception;

/**
 * Group Filter Exception
 */
public class GroupFilterException extends FilterResourceException {

    /**
     * Constructor.
     */
    public GroupFilterException() {
        // This is neither an OperatorException nor a FilterException, so the handler tests for it
        // last and shows the group filter title.
        super();
    }

    /**
     * Constructor with given String message.
     *
     * @param message exception message.
     */
    public GroupFilterException(String message) {
        super(message);
    }
    
    /**
     * Constructor with given String message and return code.
     *
     * @param message exception message.
     * @param rc int return code
     */
    public GroupFilterException(String message, int rc) {
        // The return code is stored by QueryListException; the other constructors leave it at 0.
        super(message, rc);
    }

    /**
     * Constructor with given Throwable.
     *
     * @param exception
     */
    public GroupFilterException(Throwable exception) {
        super(exception);
    }
}

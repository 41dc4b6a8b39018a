package com.ibm.rational.query.core.exception;

/**
 * Filter Exception.
 */
public class FilterException extends FilterResourceException {

    /**
     * Constructor.
     */
    public FilterException() {
        // OperatorException and OperandConstraintException extend this class, so handler checks
        // for those types must run before the check for this one.
        super();
    }

    /**
     * Constructor with given String message.
     *
     * @param message exception message.
     */
    public FilterException(String message) {
        super(message);
    }
    
    /**
     * Constructor with given String message and return code.
     *
     * @param message exception message.
     * @param rc int return code
     */
    public FilterException(String message, int rc) {
        // Only this constructor sets a return code; the other constructors leave getReturnCode()
        // at 0.
        super(message, rc);
    }

    /**
     * Constructor with given Throwable.
     *
     * @param exception
     */
    public FilterException(Throwable exception) {
        super(exception);
    }
}

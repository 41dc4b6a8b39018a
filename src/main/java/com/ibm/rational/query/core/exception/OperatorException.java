package com.ibm.rational.query.core.exception;

/**
 * Operator Exception.
 */
public class OperatorException extends FilterException {

    /**
     * Constructor.
     */
    public OperatorException() {
        // This is a subclass of FilterException, so any handler branch for FilterException must
        // come after the branch for this type.
        super();
    }

    /**
     * Constructor with given String message.
     *
     * @param message exception message.
     */
    public OperatorException(String message) {
        super(message);
    }
    
    /**
     * Constructor with given String message and return code.
     *
     * @param message exception message.
     * @param rc int return code
     */
    public OperatorException(String message, int rc) {
        // OperatorHelper throws this with QueryListException.ERROR as the return code.
        super(message, rc);
    }

    /**
     * Constructor with given Throwable.
     *
     * @param exception
     */
    public OperatorException(Throwable exception) {
        super(exception);
    }
}

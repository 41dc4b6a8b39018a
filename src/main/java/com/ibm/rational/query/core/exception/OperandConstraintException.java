package com.ibm.rational.query.core.exception;

/**
 * Operand Constraint Exception.
 */
public class OperandConstraintException extends OperatorException {

    /**
     * Constructor.
     */
    public OperandConstraintException() {
        // This is the deepest filter type. handleOperatorException checks for it before the
        // generic operator case, so it gets the operand constraints title.
        super();
    }

    /**
     * Constructor with given String message.
     *
     * @param message exception message.
     */
    public OperandConstraintException(String message) {
        super(message);
    }
    
    /**
     * Constructor with given String message and return code.
     *
     * @param message exception message.
     * @param rc int return code
     */
    public OperandConstraintException(String message, int rc) {
        super(message, rc);
    }

    /**
     * Constructor with given Throwable.
     *
     * @param exception
     */
    public OperandConstraintException(Throwable exception) {
        super(exception);
    }
}

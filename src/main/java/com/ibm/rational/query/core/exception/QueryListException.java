package com.ibm.rational.query.core.exception;

/**
 * Core Exception.
 */
public class QueryListException extends Exception {   
    
    /** Internal, programmatic execution errors. */
    public static final int INTERNAL_ERROR     = 501;
    
    /** Most common error. */
    public static final int ERROR              = 1;          
   
    /** Return code for this exception. */
    int returnCode_ = 0;

	/**
	 * Set only by the Throwable constructor; it stays null after the other constructors.
	 */
	private Throwable exception_;
    
    /**
     * Constructor.
     */
    public QueryListException() {
        super();
    }

    /**
     * Constructor with given String message.
     *
     * @param message exception message.
     */
    public QueryListException(String message) {
        super(message);
    }
    
    /**
     * Constructor with given String message and return code.
     *
     * @param message exception message.
     * @param rc int return code
     */
    public QueryListException(String message, int rc) {
        super(message);
        // Only this constructor sets the code. Every other path leaves it at 0, which matches
        // neither ERROR nor INTERNAL_ERROR.
        returnCode_ = rc;
    }

    /**
     * Constructor with given Throwable.
     *
     * @param exception
     */
    public QueryListException(Throwable exception) {
        super(exception);
        // The cause is also passed to super, so getCause() and getThrowable() return the same
        // object and the message is the cause's toString().
        this.exception_ = exception;
    }

    /**
     * Get the embedded exception, or null if there isn't one.
     * @return the embedded exception
     */
    public Throwable getThrowable() {
        return exception_;
    }
    
    /**
     * Get the return code for this exception.
     * @return the return code
     */
    public int getReturnCode() {
        return returnCode_;
    }

}

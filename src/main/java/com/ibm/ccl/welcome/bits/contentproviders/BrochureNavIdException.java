package com.ibm.ccl.welcome.bits.contentproviders;

/**
 * This class is an exception to be thrown when there is an error in the id of a BITS navigation
 * element.
 */
public class BrochureNavIdException extends Exception {
    /**
     * Default constructor
     */
    public BrochureNavIdException() {
        // Generic message used when no more specific cause is given.
        super("There was an error generating the navigation for this brochure."); //$NON-NLS-1$
    }

    /**
     * Constructor
     * 
     * @param message
     */
    public BrochureNavIdException(String message) {
        super(message);
    }
}

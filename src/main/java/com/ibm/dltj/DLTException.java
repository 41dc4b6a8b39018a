package com.ibm.dltj;

/**
 * Exception thrown by the linguistic library when a dictionary or an
 * analysis operation fails.
 */
public class DLTException extends Exception {

    /**
     * Fixed serial version; keep it while the serialized fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    public DLTException() {
        super();
    }

    public DLTException(String message) {
        super(message);
    }
}

package com.ibm.rational.clearquest.testmanagement.services.exception;

/**
 * Checked exception thrown with or without a message; the no-argument form leaves getMessage null.
 */
public class LoginRequiredException extends Exception
{
    public LoginRequiredException() {
    }
    
    public LoginRequiredException(String message) {
        super(message);
    }
}

/*
 * Unchecked exception that records a class name; toString builds its text from a localized
 * message, a space and that name.
 */
package com.ibm.rational.clearquest.testmanagement.services.exception;

public class ConsoleAdapterNotFoundException extends RuntimeException
{
    private String className;
    
    public ConsoleAdapterNotFoundException(String className)
    {
        this.className = className;
    }
    
    /**
     * getMessage stays null because no message reaches the superclass, so the readable text comes
     * only from toString; a null className prints as "null".
     */
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append( Messages.getString("adapter.console.no.class.found") );
        buf.append( " " );
        buf.append( className );
        return buf.toString();
    }
}

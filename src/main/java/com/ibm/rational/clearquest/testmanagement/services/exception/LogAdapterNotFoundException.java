/*
 * Unchecked exception that records a class name; toString joins a localized message, a space and
 * that name, and a null name prints as "null".
 */
package com.ibm.rational.clearquest.testmanagement.services.exception;

public class LogAdapterNotFoundException extends RuntimeException
{
    private String className;
    
    public LogAdapterNotFoundException(String className)
    {
        this.className = className;
    }
    
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append( Messages.getString("adapter.log.no.class.found") );
        buf.append( " " );
        buf.append( className );
        return buf.toString();
    }
}

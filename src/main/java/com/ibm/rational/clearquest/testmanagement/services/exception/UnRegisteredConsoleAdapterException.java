/*
 * Unchecked exception that records a type name; toString joins a localized message, a space and
 * that name, and a null name prints as "null".
 */
package com.ibm.rational.clearquest.testmanagement.services.exception;

public class UnRegisteredConsoleAdapterException extends RuntimeException
{
    private String typeName;
    
    public UnRegisteredConsoleAdapterException( String typeName )
    {
        this.typeName = typeName;
    }
    
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append( Messages.getString("adapter.console.no.class.registered") );
        buf.append( " " );
        buf.append( typeName );
        return buf.toString();
    }
}

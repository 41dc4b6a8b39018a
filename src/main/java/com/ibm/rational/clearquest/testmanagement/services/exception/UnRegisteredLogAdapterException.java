/*
 * Unchecked exception that records a type name, with its readable text built in toString from a
 * localized message and that name.
 */
package com.ibm.rational.clearquest.testmanagement.services.exception;

public class UnRegisteredLogAdapterException extends RuntimeException
{
    private String typeName;
    
    /**
     * With no type name given, typeName stays null and toString ends with "null".
     */
    public UnRegisteredLogAdapterException()
    {
    }

    public UnRegisteredLogAdapterException( String typeName )
    {
        this.typeName = typeName;
    }

    public String toString() 
    {
        StringBuilder buf = new StringBuilder();
        buf.append( Messages.getString("adapter.log.no.class.registered") );
        buf.append( " " );
        buf.append( typeName );
        return buf.toString();
    }
}

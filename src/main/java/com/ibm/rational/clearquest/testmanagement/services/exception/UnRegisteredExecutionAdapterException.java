/*
 * Unchecked exception that records a type name and builds its readable text in toString from a
 * localized message and that name.
 */
package com.ibm.rational.clearquest.testmanagement.services.exception;

public class UnRegisteredExecutionAdapterException extends RuntimeException
{
    private String typeName;
    
    /**
     * The no-argument form leaves typeName null, so toString ends with the word "null".
     */
    public UnRegisteredExecutionAdapterException()
    {
    }

    public UnRegisteredExecutionAdapterException( String typeName )
    {
        this.typeName = typeName;
    }
    
    public String toString() 
    {
        StringBuilder buf = new StringBuilder();
        buf.append( Messages.getString("adapter.execution.no.class.registered") );
        buf.append( " " );
        buf.append( typeName );
        return buf.toString();
    }
}

// Stand-in for the native client API of the record-tracking database: a snapshot of one field of a
// record (name, type, value, validation status and message, requiredness).
package com.rational.clearquest.cqjni;

public class CQFieldInfo extends Handle
{
    private final String name;
    private final long type;
    private final String value;
    private final long status;
    private final String message;
    private final long requiredness;

    CQFieldInfo( String name, long type, String value, long status, String message, long requiredness )
    {
        this.name = name;
        this.type = type;
        this.value = value;
        this.status = status;
        this.message = message;
        this.requiredness = requiredness;
    }

    public String GetName() throws CQException
    {
        return name;
    }

    public long GetType() throws CQException
    {
        return type;
    }

    public String GetValue() throws CQException
    {
        return value;
    }

    /** 1 valid, 2 invalid. */
    public long GetValidationStatus() throws CQException
    {
        return status;
    }

    public String GetMessageText() throws CQException
    {
        return message;
    }

    public long GetRequiredness() throws CQException
    {
        return requiredness;
    }
}

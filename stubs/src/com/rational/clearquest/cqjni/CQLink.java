// Stand-in for the native client API of the record-tracking database: a link from an original
// record to one of its duplicates.
package com.rational.clearquest.cqjni;

public class CQLink extends Handle
{
    private final String childType;
    private final String childId;

    CQLink( String childType, String childId )
    {
        this.childType = childType;
        this.childId = childId;
    }

    public String GetChildEntityDefName() throws CQException
    {
        return childType;
    }

    public String GetChildEntityId() throws CQException
    {
        return childId;
    }
}

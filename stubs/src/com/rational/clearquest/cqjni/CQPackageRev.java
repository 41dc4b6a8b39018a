// Stand-in for the native client API of the record-tracking database: an enabled schema package
// and its revision.
package com.rational.clearquest.cqjni;

public class CQPackageRev extends Handle
{
    private final String rev;

    CQPackageRev( String rev )
    {
        this.rev = rev;
    }

    public String GetRevString() throws CQException
    {
        return rev;
    }
}

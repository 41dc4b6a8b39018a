// Stand-in for the native client API of the record-tracking database: the version of the client
// API.
package com.rational.clearquest.cqjni;

public class CQProductInfo extends Handle
{
    static final String VERSION = "7.1.2.0";
    static final String BUILD = "stand-in";

    /**
     * Always returns this fixed string, whereas the real client API reports the version of the
     * installed product.
     */
    public String GetFullProductVersion() throws CQException
    {
        return VERSION;
    }

    public String GetBuildNumber() throws CQException
    {
        return BUILD;
    }
}

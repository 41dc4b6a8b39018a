// Stand-in for the native client API of the record-tracking database: the administration view of
// a user database (server and session time-outs).
package com.rational.clearquest.cqjni;

public class CQDatabase extends Handle
{
    private final Db db;

    CQDatabase( Db db )
    {
        this.db = db;
    }

    public String GetServer() throws CQException
    {
        return db.server;
    }

    public long GetTimeoutInterval() throws CQException
    {
        return db.timeout;
    }

    public long GetCheckTimeoutInterval() throws CQException
    {
        return db.checkTimeout;
    }
}

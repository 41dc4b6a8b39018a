// Stand-in for the native client API of the record-tracking database: the description of a user
// database as a login sees it.
package com.rational.clearquest.cqjni;

public class CQDatabaseDesc extends Handle
{
    private final Db db;
    private final String login;

    CQDatabaseDesc( Db db, String login )
    {
        this.db = db;
        this.login = login;
    }

    public String GetDatabaseName() throws CQException
    {
        return db.name;
    }

    public String GetDatabaseSetName() throws CQException
    {
        return db.set.name;
    }

    public String GetDescription() throws CQException
    {
        return db.description;
    }

    public String GetLogin() throws CQException
    {
        return login;
    }
}

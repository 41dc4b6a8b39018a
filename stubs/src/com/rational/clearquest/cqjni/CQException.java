// Stand-in for the native client API of the record-tracking database: the error every call of
// that API raises. Messages are plain text shown to the user.
package com.rational.clearquest.cqjni;

public class CQException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CQException( String message )
    {
        super( message );
    }

    static CQException of( java.sql.SQLException e )
    {
        CQException ex = new CQException( "Database error: " + e.getMessage() + " State=" + e.getSQLState() + ", Code="
                + e.getErrorCode() );
        ex.initCause( e );
        return ex;
    }
}

// Stand-in for the native client API of the record-tracking database: one history row of a record
// (dbid, action time stamp, user, action, old state, new state), tab-separated.
package com.rational.clearquest.cqjni;

public class CQHistory extends Handle
{
    private final String[] row;

    CQHistory( String[] row )
    {
        this.row = row;
    }

    public String GetValue() throws CQException
    {
        return line();
    }

    public String GetHistoryForExport() throws CQException
    {
        return line();
    }

    private String line()
    {
        StringBuilder sb = new StringBuilder();
        for ( int i = 0; i < row.length; i++ )
        {
            if ( i > 0 )
                sb.append( '\t' );
            // an empty column would merge with its neighbour for readers that split on tabs
            sb.append( row[ i ] == null || row[ i ].length() == 0 ? "no_value" : row[ i ].replace( '\t', ' ' ) );
        }
        return sb.toString();
    }
}

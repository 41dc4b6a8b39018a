// Stand-in for the native client API of the record-tracking database: one condition of a query
// filter (field path, comparison operator 1-14, values; a prompt makes it a run-time parameter).
package com.rational.clearquest.cqjni;

public class CQFieldFilter extends Handle
{
    String path;
    long op;
    String[] values;
    String prompt = "";

    CQFieldFilter( String path, long op, String[] values )
    {
        this.path = path == null ? "" : path;
        this.op = op;
        this.values = values == null ? new String[ 0 ] : values.clone();
    }

    public String GetFieldPath() throws CQException
    {
        return path;
    }

    public long GetCompOp() throws CQException
    {
        return op;
    }

    public void SetCompOp( long compOp ) throws CQException
    {
        if ( compOp < 1 || compOp > 14 )
            throw new CQException( "The comparison operator " + compOp + " is not valid" );
        op = compOp;
    }

    public String[] GetValues() throws CQException
    {
        return values.clone();
    }

    public void SetValues( String[] newValues ) throws CQException
    {
        values = newValues == null ? new String[ 0 ] : newValues.clone();
    }

    public String GetPrompt() throws CQException
    {
        return prompt;
    }

    public void SetPrompt( String text ) throws CQException
    {
        prompt = text == null ? "" : text;
    }
}

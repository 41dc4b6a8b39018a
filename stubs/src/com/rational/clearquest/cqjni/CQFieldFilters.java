// Stand-in for the native client API of the record-tracking database: the conditions of one node
// of a query filter.
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQFieldFilters extends Coll<CQFieldFilter>
{
    CQFieldFilters( List<CQFieldFilter> items )
    {
        super( items );
    }

    public CQFieldFilter Item( long index ) throws CQException
    {
        return get( index );
    }

    public CQFieldFilter AddFieldFilter( String path, long compOp, String[] values, boolean unused ) throws CQException
    {
        if ( path == null || path.length() == 0 )
            throw new CQException( "A filter needs a field path" );
        CQFieldFilter f = new CQFieldFilter( path, 1, values );
        f.SetCompOp( compOp );
        items.add( f );
        return f;
    }
}

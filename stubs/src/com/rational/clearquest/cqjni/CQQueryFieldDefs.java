// Stand-in for the native client API of the record-tracking database: the display fields of a
// query.
package com.rational.clearquest.cqjni;

import java.util.ArrayList;

public class CQQueryFieldDefs extends Coll<CQQueryFieldDef>
{
    private final CQQueryDef query;

    CQQueryFieldDefs( CQQueryDef query )
    {
        super( new ArrayList<CQQueryFieldDef>() );
        this.query = query;
    }

    public CQQueryFieldDef Item( long index ) throws CQException
    {
        return get( index );
    }

    public CQQueryFieldDef AddNew() throws CQException
    {
        CQQueryFieldDef d = new CQQueryFieldDef( query );
        items.add( d );
        return d;
    }

    public void Remove( long index ) throws CQException
    {
        get( index );
        items.remove( (int) index );
    }
}

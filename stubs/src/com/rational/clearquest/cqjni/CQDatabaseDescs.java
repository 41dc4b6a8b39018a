// Stand-in for the native client API of the record-tracking database: a collection of CQDatabaseDesc objects.
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQDatabaseDescs extends Coll<CQDatabaseDesc>
{
    CQDatabaseDescs( List<CQDatabaseDesc> items )
    {
        super( items );
    }

    public CQDatabaseDesc Item( long index ) throws CQException
    {
        return get( index );
    }
}

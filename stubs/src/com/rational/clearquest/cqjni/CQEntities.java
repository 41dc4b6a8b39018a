// Stand-in for the native client API of the record-tracking database: a collection of CQEntity objects.
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQEntities extends Coll<CQEntity>
{
    CQEntities( List<CQEntity> items )
    {
        super( items );
    }

    public CQEntity Item( long index ) throws CQException
    {
        return get( index );
    }
}

// Stand-in for the native client API of the record-tracking database: a collection of CQHistory objects.
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQHistories extends Coll<CQHistory>
{
    CQHistories( List<CQHistory> items )
    {
        super( items );
    }

    public CQHistory Item( long index ) throws CQException
    {
        return get( index );
    }
}

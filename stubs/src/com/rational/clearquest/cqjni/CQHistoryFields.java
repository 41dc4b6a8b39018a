// Stand-in for the native client API of the record-tracking database: a collection of CQHistoryField objects.
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQHistoryFields extends Coll<CQHistoryField>
{
    CQHistoryFields( List<CQHistoryField> items )
    {
        super( items );
    }

    public CQHistoryField Item( long index ) throws CQException
    {
        return get( index );
    }
}

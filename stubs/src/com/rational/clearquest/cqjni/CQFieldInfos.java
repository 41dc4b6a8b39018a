// Stand-in for the native client API of the record-tracking database: a collection of CQFieldInfo objects.
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQFieldInfos extends Coll<CQFieldInfo>
{
    CQFieldInfos( List<CQFieldInfo> items )
    {
        super( items );
    }

    public CQFieldInfo Item( long index ) throws CQException
    {
        return get( index );
    }
}

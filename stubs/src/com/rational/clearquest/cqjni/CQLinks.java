// Stand-in for the native client API of the record-tracking database: a collection of CQLink objects.
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQLinks extends Coll<CQLink>
{
    CQLinks( List<CQLink> items )
    {
        super( items );
    }

    public CQLink Item( long index ) throws CQException
    {
        return get( index );
    }
}

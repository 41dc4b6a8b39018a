// Stand-in for the native client API of the record-tracking database: a collection of CQPermission objects.
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQPermissions extends Coll<CQPermission>
{
    CQPermissions( List<CQPermission> items )
    {
        super( items );
    }

    public CQPermission Item( long index ) throws CQException
    {
        return get( index );
    }

    public void Add( CQPermission permission ) throws CQException
    {
        items.add( permission );
    }
}

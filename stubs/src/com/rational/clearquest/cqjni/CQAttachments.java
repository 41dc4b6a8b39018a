// Stand-in for the native client API of the record-tracking database: a collection of CQAttachment objects.
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQAttachments extends Coll<CQAttachment>
{
    CQAttachments( List<CQAttachment> items )
    {
        super( items );
    }

    public CQAttachment Item( long index ) throws CQException
    {
        return get( index );
    }

    public boolean Exists( String displayName ) throws CQException
    {
        return ItemByName( displayName ) != null;
    }

    /** The attachment with the given display (database path) name, or null. */
    public CQAttachment ItemByName( String displayName ) throws CQException
    {
        for ( CQAttachment a : items )
            if ( a.GetDisplayName().equals( displayName ) )
                return a;
        for ( CQAttachment a : items )
            if ( a.GetFileName().equals( displayName ) )
                return a;
        return null;
    }
}

// Stand-in for the native client API of the record-tracking database: a collection of CQAttachmentField objects.
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQAttachmentFields extends Coll<CQAttachmentField>
{
    CQAttachmentFields( List<CQAttachmentField> items )
    {
        super( items );
    }

    public CQAttachmentField Item( long index ) throws CQException
    {
        return get( index );
    }
}

// Stand-in for the native client API of the record-tracking database: an attachment field of a
// record.
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.List;

public class CQAttachmentField extends Handle
{
    private final Rec rec;
    private final String name;

    CQAttachmentField( Rec rec, String name )
    {
        this.rec = rec;
        this.name = name;
    }

    public String GetFieldName() throws CQException
    {
        return name;
    }

    public CQAttachments GetAttachments() throws CQException
    {
        List<CQAttachment> l = new ArrayList<CQAttachment>();
        for ( Rec.Att a : rec.attachments( name ) )
            l.add( new CQAttachment( rec, a ) );
        return new CQAttachments( l );
    }
}

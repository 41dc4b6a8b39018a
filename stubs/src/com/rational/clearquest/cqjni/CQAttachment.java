// Stand-in for the native client API of the record-tracking database: one attached file of a
// record; its content is kept in the database and written out by Load.
package com.rational.clearquest.cqjni;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CQAttachment extends Handle
{
    private final Rec rec;
    private final Rec.Att att;

    CQAttachment( Rec rec, Rec.Att att )
    {
        this.rec = rec;
        this.att = att;
    }

    public String GetFileName() throws CQException
    {
        return att.fileName;
    }

    /** The name of the attachment in the database (unique per attachment). */
    public String GetDisplayName() throws CQException
    {
        return String.valueOf( att.dbid );
    }

    public String GetDescription() throws CQException
    {
        return att.description;
    }

    public long GetFileSize() throws CQException
    {
        return att.size;
    }

    /** Writes the attached file to the given path. */
    public boolean Load( String fileName ) throws CQException
    {
        byte[] data = rec.attachmentData( att );
        try
        {
            File f = new File( fileName );
            if ( f.getParentFile() != null )
                f.getParentFile().mkdirs();
            Files.write( f.toPath(), data );
            return true;
        }
        catch ( IOException e )
        {
            throw new CQException( "The attachment '" + att.fileName + "' could not be written to " + fileName + ": "
                    + e.getMessage() );
        }
    }
}

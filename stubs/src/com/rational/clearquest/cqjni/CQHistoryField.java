// Stand-in for the native client API of the record-tracking database: the history field of a
// record, one history row per committed action.
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.List;

public class CQHistoryField extends Handle
{
    static final String[] HEADER = { "dbid", "action_timestamp", "user_name", "action_name", "old_state", "new_state" };

    private final Rec rec;

    CQHistoryField( Rec rec )
    {
        this.rec = rec;
    }

    public String[] GetDisplayNameHeader() throws CQException
    {
        return HEADER.clone();
    }

    public String[] GetDisplayNameHeaderForExport() throws CQException
    {
        return HEADER.clone();
    }

    public CQHistories GetHistories() throws CQException
    {
        List<CQHistory> l = new ArrayList<CQHistory>();
        if ( rec.stored )
            for ( String[] row : rec.db.history( rec.dbid ) )
                l.add( new CQHistory( row ) );
        return new CQHistories( l );
    }
}

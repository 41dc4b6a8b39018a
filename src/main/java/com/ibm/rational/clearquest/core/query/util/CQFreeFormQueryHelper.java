package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

/**
 * Helper class for a CQ FreeFormQuery.
 */
public class CQFreeFormQueryHelper extends CQQueryHelper {

    /**
     * Initialize the helper with a free form query.
     * 
     * @param query the mapped query
     */
    public CQFreeFormQueryHelper(CQFreeFormQuery query) {

        super(query);
    }

    /**
     * Returns whether the user can save this query.
     * 
     * @return true if the user can save the query
     */
    public boolean canSave() {
        CQSession session = null;
        try {
            session = getCQSession();
        } catch (ProviderException ce) {
            // Without a session the query is reported as not saveable rather than failing.
            return false;
        }

        return canSave(session);
    }

    public boolean canSave(CQSession session) {
        try {
            // The user's privilege check decides whether the query can be saved, and any session
            // error counts as "cannot save".
            return session.HasUserPrivilege(Constants.LB_RAW_SQL_WRITER);
        }
        catch (CQException e) {
            return false;
        }
    }

    /**
     * Returns true if the user can edit this query.
     * 
     * @return true if the user is able to edit this query
     */
    public boolean canEdit() {
        // Editing needs both the save privilege and local mastering; canSave runs first, so it
        // looks up a session even when the query is not mastered locally.
        if (canSave() && queryResource_.isMasteredLocally())
            return true;
        return false;
    }

    public boolean canEdit(CQSession session) {
        if (canSave(session) && queryResource_.isMasteredLocally())
            return true;
        return false;

    }

}

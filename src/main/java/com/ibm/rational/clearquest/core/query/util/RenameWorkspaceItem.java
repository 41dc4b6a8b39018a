/*
 * Renames a saved query resource in the database workspace. The constructor captures the item, the
 * new name and the session, and renameObject passes the item's database id and the new name to the
 * session's workspace manager.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

public class RenameWorkspaceItem {

    private Object                objectToBeRenamed_;
    private CQProviderLocation  providerLocation_;
    private String                    value_;
    private CQSession               session_;

    public RenameWorkspaceItem(Object objectToBeRenamed,
                               String value, 
                               CQProviderLocation providerLocation,
                               CQSession session) {
        objectToBeRenamed_ = objectToBeRenamed;
        providerLocation_ = providerLocation;
        value_ = value;
        session_ = session;
    }
    
    /**
     * Returns true on every path, including the skipped cases; a failure shows only as a
     * CQException thrown by the workspace calls.
     */
    public boolean renameObject () throws CQException {
        // Only CQQueryResource items are renamed; any other object is left unchanged.
        if (!(objectToBeRenamed_ instanceof CQQueryResource)) {
            return true;
        }
        CQQueryResource cqquery = (CQQueryResource)objectToBeRenamed_;
        // without a database id there is nothing to rename in the database
        if (cqquery.getDbId() == 0) {
            return true;
        }
        // The workspace manager is fetched from the session when this method runs, not at
        // construction, so session_ must be non-null by then.
        CQWorkSpaceMgr workspacemgr = session_.GetWorkSpace();
        workspacemgr.RenameWorkspaceItemByDbId(cqquery.getDbId(), value_);
        
        return true;
    }
}

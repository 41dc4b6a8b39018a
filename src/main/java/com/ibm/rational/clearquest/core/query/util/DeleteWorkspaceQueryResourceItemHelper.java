/*
 * Deletes a query resource's workspace item on the server by database id, without any start-up
 * query handling; local resources return true with no server call.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

public class DeleteWorkspaceQueryResourceItemHelper extends DeleteWorkspaceItemHelper {

    public DeleteWorkspaceQueryResourceItemHelper(CQSession cqSession,
            CQQueryResource queryResource)
    {
        super(cqSession, queryResource);
    }

    public boolean deleteFromServer() throws CQException
    {
        if (isLocalResource())
            return true;

        CQWorkSpaceMgr workSpaceMgr = cqSession_.GetWorkSpace();

        // The returned boolean is the workspace manager's own result for the deletion.
        return workSpaceMgr.DeleteWorkspaceItemByDbId(queryResource_.getDbId());
    }

}

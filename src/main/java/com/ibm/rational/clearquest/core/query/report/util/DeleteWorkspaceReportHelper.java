package com.ibm.rational.clearquest.core.query.report.util;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.util.DeleteWorkspaceItemHelper;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

/**
 * Helper for deleting report workspace items.
 */
public class DeleteWorkspaceReportHelper  extends DeleteWorkspaceItemHelper { 
	
    public DeleteWorkspaceReportHelper(CQSession cqSession, CQQueryResource queryResource) {
    	super(cqSession, queryResource);
    }
    
    /**
     * Deletes the report from the server, removing it from the startup
     * queries first if it is the default.
     * 
     * @return true if successfully deleted on the server
     */
	public boolean deleteFromServer() throws CQException {
		// A resource that exists only locally has nothing to delete on the server, so it counts as
		// a success.
		if (isLocalResource())
			return true;
		
		CQWorkSpaceMgr workspace = cqSession_.GetWorkSpace();
		Report report = (Report)queryResource_;
		// The report is taken off the startup queries before deletion, because it is deleted next.
		if (report.isDefault())
			workspace.RemoveStartUpQueryByDbId(queryResource_.getDbId());
        // The server's result decides the return value; a failure in either call raises
        // CQException to the caller.
        return workspace.DeleteWorkspaceItemByDbId(queryResource_.getDbId());
	}

}

/*
 * Deletes a chart from the session's workspace by its database id, using the session and resource
 * held by the base delete helper.
 */
package com.ibm.rational.clearquest.core.query.chart.util;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.util.DeleteWorkspaceItemHelper;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

public class DeleteWorkspaceChartHelper extends DeleteWorkspaceItemHelper {

	public DeleteWorkspaceChartHelper(CQSession cqSession,
			CQQueryResource queryResource) {
		super(cqSession, queryResource);
	}

	public boolean deleteFromServer() throws CQException {

		// For a local resource the method returns true at once and makes no workspace call.
		if (isLocalResource()) {
			return true;
		}

		CQWorkSpaceMgr workSpaceMgr = cqSession_.GetWorkSpace();		
		Chart chart = (Chart) queryResource_;			
		// A default chart is first removed from the startup queries, then the workspace item is
		// deleted and that call's result returned.
		if (chart.isDefault())  {
			workSpaceMgr.RemoveStartUpQueryByDbId(queryResource_.getDbId());
		}
		return workSpaceMgr.DeleteWorkspaceItemByDbId(queryResource_.getDbId());
	}
}

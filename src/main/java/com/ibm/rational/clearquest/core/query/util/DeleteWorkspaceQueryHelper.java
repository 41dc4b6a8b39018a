/*
 * Deletes a saved query from the ClearQuest workspace reached through the session. When the query
 * is marked default, it is first removed from the start-up queries. The workspace item is then
 * deleted by its database id.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

public class DeleteWorkspaceQueryHelper extends DeleteWorkspaceItemHelper {
	
	public DeleteWorkspaceQueryHelper(CQSession cqSession, CQQueryResource queryResource) {
		super(cqSession, queryResource);
	}

	public boolean deleteFromServer() throws CQException
	{
		// Local resources skip the server and count as deleted.
		if (isLocalResource())
			return true;

		CQWorkSpaceMgr workSpaceMgr = cqSession_.GetWorkSpace();
		
		CQQuery query = (CQQuery) queryResource_;
		if(query.isDefault()){
		  workSpaceMgr.RemoveStartUpQueryByDbId(queryResource_.getDbId());
		}

		return workSpaceMgr.DeleteWorkspaceItemByDbId(queryResource_.getDbId());
	}

}

/*
 * Base for the helpers that delete a query resource from the server, holding the resource and the
 * session each subclass uses in deleteFromServer.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

public abstract class DeleteWorkspaceItemHelper
{
	protected CQQueryResource queryResource_;
	protected CQSession cqSession_;
	
	public DeleteWorkspaceItemHelper(CQSession cqSession, CQQueryResource queryResource)
	{
		queryResource_ = queryResource;
		cqSession_ = cqSession;
	}
	
	
	public abstract boolean deleteFromServer() throws CQException, ProviderException;
	
	public boolean isLocalResource()
	{
		// A resource counts as local only when its dbId is 0 and its workspace type is LOCAL;
		// either condition alone returns false.
		if ((queryResource_.getDbId() == 0) && (queryResource_.getWorkspaceType().equals(WorkspaceType.LOCAL_LITERAL)))
			return true;
		else
			return false;
	}
}

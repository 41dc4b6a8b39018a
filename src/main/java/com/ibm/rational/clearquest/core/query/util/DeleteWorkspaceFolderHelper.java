/*
 * Deletes a workspace folder from the server. It first deletes each child through a helper chosen
 * by DeleteWorkspaceItemConstructionUtil, which recurses for subfolders, and then deletes the
 * folder itself by its dbId.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.util.Iterator;

public class DeleteWorkspaceFolderHelper extends DeleteWorkspaceItemHelper
{
	public DeleteWorkspaceFolderHelper(CQSession session, CQQueryResource queryResource)
	{
		super(session, queryResource);
	}
	
	@Override
	public boolean deleteFromServer() throws CQException, ProviderException
	{
		boolean deletedFromServer_ = true;
		// A resource that exists only locally has nothing on the server, so it counts as deleted
		// without any call.
		if (isLocalResource())
			return true;
		
		CQQueryFolder queryFolder = (CQQueryFolder)queryResource_;
		Iterator iterator = queryFolder.getQueryResource().iterator();
		while (iterator.hasNext())
		{
			// Children are deleted in iteration order, and those deleted before a failure stay
			// deleted.
			DeleteWorkspaceItemHelper deleteWorkspaceItemHelper = DeleteWorkspaceItemConstructionUtil.createDeleteWorkspaceItemHelper(iterator.next());
			deletedFromServer_ &= deleteWorkspaceItemHelper.deleteFromServer();
			// The folder itself is kept if one of its children could not be deleted
			if (!deletedFromServer_)
				return false;
		}
			
		CQWorkSpaceMgr workSpaceMgr = cqSession_.GetWorkSpace();
		deletedFromServer_ &= workSpaceMgr.DeleteWorkspaceItemByDbId(queryResource_.getDbId());
		
		return deletedFromServer_;
	}
}

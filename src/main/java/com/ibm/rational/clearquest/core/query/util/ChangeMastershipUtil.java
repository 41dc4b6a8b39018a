/*
 * Moves mastership of a stored query resource to another replica. It resolves the resource's
 * provider location and asks that location's ClearQuest session workspace to set the item's master
 * replica by dbId. Only after that call returns does it mark the resource as not locally mastered
 * and record the new location.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

public class ChangeMastershipUtil 
{
	public static void setMastership(CQQueryResource queryResource, String newMasteredLocation) throws CQException
	{
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(queryResource);
		CQProviderLocation providerLocation = (CQProviderLocation)queryResourceDctHelper.getProviderLocation();
		CQWorkSpaceMgr workSpaceMgr = ((CQAuth)providerLocation.getAuthentication()).getCQSession().GetWorkSpace();
		workSpaceMgr.SetWorkspaceItemMasterReplica(newMasteredLocation, queryResource.getDbId());
		queryResource.setMasteredLocally(false);
		queryResource.setMastershipLocation(newMasteredLocation);
	}
}

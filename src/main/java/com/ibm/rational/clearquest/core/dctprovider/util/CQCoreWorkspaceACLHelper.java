/*
 * Answers workspace permission questions for a query folder. It resolves the folder to a
 * ClearQuest CQFolder through the session for its provider location, then asks that folder.
 * getCQSession and getCQFolder return null on failure, and the write and change-permission checks
 * turn a null folder or a ClearQuest error into false. A separate check gates the workspace ACL
 * feature on the database feature level.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFolder;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

public class CQCoreWorkspaceACLHelper 
{
    public static CQFolder getCQFolder( CQQueryFolder qFolder )
    {
        try
        {
            CQSession cqSession = getCQSession( qFolder );
            if(cqSession == null) return null;
            CQWorkSpaceMgr wsMgr = cqSession.GetWorkSpace();
            // The folder is looked up by the query folder's database id in the session's workspace
            // manager.
            return wsMgr.GetFolderByDbId( qFolder.getDbId() );
        }
        catch ( CQException e )
        {
            return null;
        }
    }
    
    public static CQSession getCQSession(CQQueryFolder qFolder)
    {
        try
        {
            CQQueryResourceHelper rHelper = new CQQueryResourceHelper( qFolder );
            // CQQueryResourceHelper derives the provider location from the folder, and that
            // location selects the session.
            return CQSessionHelper.getCQSession(rHelper.getProviderLocation());
        }
        catch(ProviderException pe)
        {
            pe.printStackTrace();
        }
        return null;
    }
    
    /**
     * Unlike the write checks, a CQException thrown by IsReadable is passed on to the caller
     * instead of being logged.
     */
    public static boolean isAllowsRead( CQQueryFolder qFolder ) throws CQException
    {
        // getCQFolder can return null, in which case the folder is treated as not readable.
        CQFolder cqFolder = getCQFolder( qFolder );
        if(cqFolder == null) return false;
        return cqFolder.IsReadable();
    }
    
    public static boolean isAllowsWrite( CQQueryFolder qFolder )
    {
        try
        {
            // A null folder is treated as not writable.
            CQFolder cqFolder = getCQFolder( qFolder );
            if(cqFolder == null) return false;
            return cqFolder.IsWritable();
        }
        catch ( CQException e )
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses a workspace manager supplied by the caller, so no session lookup is made. A ClearQuest
     * error is printed and the method returns false.
     */
    public static boolean isAllowsWrite( CQWorkSpaceMgr wsMgr, CQQueryFolder qFolder )
    {
        try
        {
            CQFolder cqFolder = wsMgr.GetFolderByDbId( qFolder.getDbId() );
            if(cqFolder == null) return false;
            return cqFolder.IsWritable();
        }
        catch ( CQException e )
        {
        	e.printStackTrace();
        }
        return false;
    }
    
    /**
     * @return true if current user has permissions to change queryfolder's permissions false otherwise 
     */
    public static boolean canChangePermissions(CQQueryFolder qFolder)
    {
    	try 
    	{
    		CQFolder cqFolder = getCQFolder(qFolder);
    		if(cqFolder == null )
    			return false;
    		return cqFolder.CanChangePermissions();
    	}
    	catch ( CQException e )
        {
            e.printStackTrace();
        }
        return false;    
    	
    }
    
    public static boolean shouldEnableWorkspaceACLFeature(ProviderLocation providerLocation)
    {
    	// Example: levels -1 and 5 return false, and 6 or any higher level returns true.
    	long featureLevel = FeatureLevelCheckerUtil.getInstance().getFeatureLevel(providerLocation);
    	// -1 means the feature level was not found
    	if(( featureLevel != -1L )
				&& ( featureLevel >= 6L  ))
		{
    		return true;
		}
    	return false;
    }
}

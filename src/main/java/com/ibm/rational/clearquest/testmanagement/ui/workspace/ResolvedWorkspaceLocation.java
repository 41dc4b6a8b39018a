/*
 * Extends a resolved location with an optional Eclipse workspace project. When that project is
 * present and has a location, it supplies the location and name in place of the stored asset
 * values. One constructor converts the path to UNC form when needed and looks up the ClearCase
 * view; the other stores its arguments as given.
 */
package com.ibm.rational.clearquest.testmanagement.ui.workspace;

import com.ibm.rational.clearquest.testmanagement.services.common.PathEx;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IResolvedLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.RepositoryException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.core.resources.IProject;

public class ResolvedWorkspaceLocation extends ResolvedLocation implements
		IResolvedLocation {
    /**
     * A non-null value makes isOpenInWorkspace report true.
     */
    IProject m_workspaceProject = null;
    
    
    ResolvedWorkspaceLocation( CQProject project, IProject workspaceProject, String sLocation, FileLocation location) {
    	m_location = location;
        m_sLocation = sLocation;
        // check if the location needs conversion to UNC path
        try {
			// Shared paths outside ClearCase are rewritten to UNC form; a RepositoryException is
			// logged and the unconverted path is kept.
			PathEx ppath = new PathEx(m_sLocation);
			if(ppath.isSharedAndNotInClearCase()) {
				PathEx unc = ppath.toUNC();
				m_sLocation = unc.toString();
			}
		} catch (RepositoryException e) {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);			
		}
        m_workspaceProject = workspaceProject;
        String sPath = m_sLocation;        
        // find the view this location belongs to using the ClearCase tools
        m_project = project;
        // m_project must be assigned first because findView reads its views; the lookup uses the
        // path after any UNC conversion.
        m_view = findView( sPath );
    }    
    ResolvedWorkspaceLocation( CQProject project, IProject workspaceProject, String sLocation,
    		String sMountPoint, FileLocation location) {
    	// No UNC conversion or view lookup happens here, so m_view stays null.
    	m_sMountPoint = sMountPoint;
    		m_location = location;	    	
    		m_sLocation = sLocation;
        	m_workspaceProject = workspaceProject;
    		m_project = project;   
    }    
    public String getLocation() {        
        // The project's own location wins when it has one; otherwise the resolved path is
        // returned.
        if(m_workspaceProject != null && m_workspaceProject.getLocation() != null) {
    		return m_workspaceProject.getLocation().toOSString();
        }
        return super.getLocation();
    }
    public String getName() {        
        if(m_workspaceProject != null && m_workspaceProject.getName() != null) {
        	return m_workspaceProject.getName().toString();
        }        
        return super.getName();
    }

    public boolean isOpenInWorkspace()
    {
        if( m_workspaceProject != null )
            return true;
        else
            return false;
    }

    
}

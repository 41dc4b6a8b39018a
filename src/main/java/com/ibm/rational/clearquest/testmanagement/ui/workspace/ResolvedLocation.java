/*
 * Resolves a test asset's FileLocation into a file-system path string. The path is built in one of
 * three ways: taken from the script or log path directly, made by joining a mount point with a
 * relative path, or made by appending the asset path to a view root. In the last case a ClearCase
 * OID lookup is used when that file is missing. Service failures are logged to files only and
 * leave fields unset. Equality and hashing rest only on the FileLocation's name.
 */
package com.ibm.rational.clearquest.testmanagement.ui.workspace;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IResolvedLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;

public class ResolvedLocation implements IResolvedLocation {
	/**
	 * Asset whose name drives getName, equals and hashCode; each constructor except the
	 * no-argument one stores it.
	 */
	FileLocation m_location;
    /**
     * Resolved path returned by getLocation; it can stay null when a path lookup throws.
     */
    String m_sLocation;
    String m_sMountPoint;
    View m_view;    
    
    /**
     * Project whose views findView searches; it must be set before findView runs, because its
     * views are read outside the try.
     */
    CQProject m_project;


	
    /**
     * this will attempt to find the view this location belongs to
     * it is called only as a last resort in constructors
     */
	public View findView( String sPath )
    {        
        View[] views = m_project.getViews();
        
        String sTag = null;
        try
        {
            // With no registered views nothing can match, so ClearCase is not queried.
            if( views.length == 0 ) return null;
            
            SourceControlManager scm = SourceControlManager.getInstance();
            
            // Paths outside any ClearCase view have no view tag to compare.
            if( !scm.isDirInView( sPath ) )
                return null;
            
            sTag = scm.getViewTag( sPath );
            if( sTag == null )
                return null;
            // Returns the first project view whose tag equals the path's tag exactly; a
            // ClearCaseException anywhere ends in null.
            for (int i=0;i<views.length;i++)
            {
                String sView = views[i].getTag();
                if( sTag.equals(sView) ) return views[i];                    
            }
        }
        catch( ClearCaseException e )
        {
            
        }
        return null;
    }
    
    /**
     * Hashes by name length, so locations that are equal by name also hash alike; for example, a
     * name "login" hashes to 5. A failed name lookup hashes to 0.
     */
    public int hashCode()
    {
        try {
			return m_location.getName().length();
		} catch (CQServiceException e) {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
        return 0;
    }
    public ResolvedLocation() {
    	
    }
    public ResolvedLocation( FileLocation fileLocation, int nType )
    {
    	try {
    		// FILE_TYPE_SCRIPT selects the script path; every other value selects the log path.
    		if( nType == IConsoleAdapter.FILE_TYPE_SCRIPT )
    			m_sLocation = fileLocation.getScriptPath();
    		else
    			m_sLocation = fileLocation.getLogPath();
    	} catch (CQServiceException e) {
        	// On failure m_sLocation stays null, while m_location is still stored below.
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
    	}
        m_location = fileLocation;
    }
    
    /*
     * this assumes that the sRelativeLocationPath does not exist, and sMountPoint does up to the last part of the path
     */
   public ResolvedLocation( FileLocation fileLocation, String sMountPoint, String sRelativeLocationPath, int nType )
    {      
    	m_sLocation = sMountPoint;
        // Joins with the platform separator, so on Unix "/mnt/vw" and "tests/a" give
        // "/mnt/vw/tests/a"; an empty relative path leaves just the mount point.
        if( sRelativeLocationPath.length() > 0 ) 
            m_sLocation += File.separator + sRelativeLocationPath;
        m_location = fileLocation;
        
        m_sMountPoint = sMountPoint;
    }

    /**
     * this will create a path inside the given view
     */
    public ResolvedLocation( View view, FileLocation fileLocation,
    		URI uri, int nType )
    {
        // The view root is the base, and the asset's script or log path is appended to it as a
        // relative path.
        String sLocation = view.getPath();

        try
        {
        	// get the location of the asset
        	Path locationPath = new Path( sLocation );
        	if( nType == IConsoleAdapter.FILE_TYPE_SCRIPT )
        		m_sLocation =locationPath.append(fileLocation.getScriptPath()).toString();
        	else
        		m_sLocation =locationPath.append(fileLocation.getLogPath()).toString();
        }
        catch (CQServiceException e) {        	
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
        
        // test if the saved path is correct
        File file = new File(m_sLocation);
        
        // The path is recomputed only when the built path does not exist and the URI carries a
        // non-empty ClearCase OID.
        if(!file.exists()) {
        	if(uri != null) {
        		// if the file doesn't exist, we'll use the OID to find it
        		// use uri to look for the real location.
        		String sOID = uri.getCCOid();
        		if( sOID != null && sOID.length() != 0 )
        		{
        			try
        			{        				
        				// OID2path's result is treated as relative to the view and joined onto the
        				// view root; if it throws, the unchecked path is kept.
        				m_sLocation = SourceControlManager.getInstance().OID2path( view.getPath(), sOID );
        				Path path = new Path(view.getPath());
        				path = path.append(m_sLocation);
        				m_sLocation = path.toString();
        			} catch( ClearCaseException cce )
        			{
                    	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cce, LoggingConstants.LOG_FILES_ONLY, null);
        			}
        		}
        	}
        }
        
        m_location = fileLocation;
        // Among this class's constructors, only this one sets m_view; the others leave it null.
        m_view = view;
    }
    
    public String getLocation()
    {
        return m_sLocation;
    }
    public String getName()
    {
    	try {
			return m_location.getName();
		} catch (CQServiceException e) {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);			
		}
		// An empty name signals that the name lookup failed.
		return "";
    }
    public View getView()
    {
        return m_view;
    }
    public boolean isOpenInWorkspace()
    {
        // A plain resolved location is never tied to an open workspace project.
        return false;
    }
	/**
	 * Equal only to another ResolvedLocation with the same name, compared case-sensitively. A null
	 * name on the other side, a null path on this side, or any service failure gives false.
	 */
	public boolean equals(Object obj) {
		// if names are equals (Case sensitive) return true
		try {
			if (!(obj instanceof ResolvedLocation)) {
				return false;
			}
			String sThisName = m_location.getName();
			ResolvedLocation other = (ResolvedLocation) obj;
			String sThatName = other.m_location.getName();

			if (sThatName == null) {
				return false;
			} else {
				if (m_sLocation == null) {
					return false;
		        } else {
		            return sThisName.equals( sThatName );
		        }
		    }
		} catch (CQServiceException e) {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return false;
	}
}

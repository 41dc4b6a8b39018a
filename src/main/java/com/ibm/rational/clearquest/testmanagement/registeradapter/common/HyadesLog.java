/*
 * Wraps a path to a TPTP execution log, recognized by the .execution or .executiondlr suffix, and
 * decides whether the log's content matches a test type. matches loads the file's EMF objects and
 * compares each TPFExecutionResult's type with the requested id, writing trace messages to a Log
 * as it goes.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.common;

import com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory.HyadesProxyFactory;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Log;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;

public class HyadesLog {
	  public static final String IMG_TEST_LOG =  "icons/obj16/log.gif"; //$NON-NLS-1$



    String m_sPath;

    /**
     * True when built from a File, whose absolute path is then loaded as a file URI; false for a
     * string path, which is loaded as a platform resource URI.
     */
    boolean m_bAbsolutePath;

    /**
     * @param path
     * @return
     */
    public static boolean isLog(String path) {
        // Only the suffix is checked, case-sensitively, so "run.EXECUTION" is not treated as a
        // log.
        String sExt = path; 
        return  sExt.endsWith(".execution") || sExt.endsWith(".executiondlr"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static boolean isLog(File file) {
        String sExt = file.getAbsolutePath(); 
        return sExt.endsWith(".execution") || sExt.endsWith(".executiondlr"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public HyadesLog(File file) {
    	m_bAbsolutePath = true;
    	m_sPath = file.getAbsolutePath();
    }

    public HyadesLog(String path) {
        m_bAbsolutePath = false;
        m_sPath = path;
    }

    public String getDisplayName() {

        String sPath = m_sPath;
        // strip off the extension,
        // so getDisplayName returns "c:\\X" if given "c:\\X.PCA"

        {
            // Cuts at the last dot of the whole path, so "logs/run1.execution" becomes
            // "logs/run1".
            int nIndex = sPath.lastIndexOf('.');
            if (nIndex != -1) {
                sPath = sPath.substring(0, nIndex);
            }
        }

        return sPath;
    }
    
    public boolean matches ( String sTestTypeId ) { 
    	
    	Log olog = new Log("c:\\log.txt");
    	try {
		    if (isLog(m_sPath)) {
		        
		        // Determine type from tptp content.
		        URI uri ;
		        olog.write("create platform uri"); //$NON-NLS-1$
		        uri = URI.createPlatformResourceURI(m_sPath);
		        // The platform URI built just above is replaced when the path came from a File.
		        if(m_bAbsolutePath == true) {
		            uri = URI.createFileURI(m_sPath);
		        }
		        olog.write("created"); //$NON-NLS-1$
		        
		        EObject [] eObjects = HyadesProxyFactory.createEMFUtilProxy().getEObjects(uri, true);
		        
		        olog.write("get eObjects"); //$NON-NLS-1$
		        if(eObjects.length == 0) {
		        	olog.write("there are none"); //$NON-NLS-1$
		        } else {
		        	olog.write("there are some"); //$NON-NLS-1$
		        }
		        
		        for (int i = 0; i < eObjects.length; i++) {
		            if (eObjects[i] instanceof TPFExecutionResult ) {
		                EObject parentElement = eObjects[i];
		                if (parentElement instanceof TPFExecutionResult) {
		                    TPFExecutionResult result = (TPFExecutionResult) parentElement;
		                    String sType = result.getType();
		                    olog.write("type is " + sType);  //$NON-NLS-1$ 
		                    olog.write("looking for type is " + sTestTypeId);  //$NON-NLS-1$
		                    // getType returns null if there is no type
		                    // this should be considered a match
		                    if(sType == null) {
		                   	 	return true;
		                    }
		                    
		                    // The first result whose type matches returns true; a non-matching
		                    // result does not stop the scan of later objects.
		                    if( sType.equals(sTestTypeId) ) {                        
		                        return true;
		                    }
		                }
		            }
		        }
		        // Reached when no object is a TPFExecutionResult or none matches; non-log paths
		        // return false without loading anything.
		        return false;
		    }
		    return false;
    	}
    	catch( Exception e ) {
    		// Any failure while loading or reading, such as an unreadable file, is logged and
    		// treated as no match.
    		olog.write("exception" + e.getMessage()); //$NON-NLS-1$
    		return false;
    	}
        
    }

}

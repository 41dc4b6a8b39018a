/*
 * Presents Excel files in the console tree. It picks icons, filters selectable elements by the log
 * or script mode inherited from HyadesConsoleAdapter, and opens scripts with the system program.
 * Scripts and logs are both recognized only by a case-sensitive ".xls" suffix, so the same file
 * can count as either one. Projects resolve to their root directory, which is valid only in log
 * mode.
 */
package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Project;
import com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter;

import java.io.File;
import java.util.Hashtable;

import org.eclipse.swt.program.Program;

public class ExcelConsoleAdapter extends HyadesConsoleAdapter
{
    private static final String IMG_SCRIPT = "icons/obj16/excelscript.gif";
    private static final String IMG_PROJECT = "icons/obj16/excellocation.gif";
    private static final String IMG_FOLDER = "icons/obj16/folder.gif";
    public static final String SCRIPT_EXT = ".xls";
	public static final String LOG_EXT = ".xls";
	
    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter#openScript(java.lang.String)
     */
    public void openScript(String sPath)
    {
    	// Opens the file with whatever program the operating system associates with it.
    	Program.launch(sPath);
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter#getImage(java.lang.Object)
     */
    public String getImage(Object element)
    {
    	// Checks are made in order: project, directory, script, log. Because SCRIPT_EXT and
    	// LOG_EXT are equal, every .xls file gets the script icon here.
    	if (element instanceof Project)
        {
    		return IMG_PROJECT;
        }
        else if (element instanceof File)
        {
            File file = (File)element;
            if (file.isDirectory())
            {
                return IMG_FOLDER;
            }
            
            if ( isTestSuite( file ) )
            {
            	return IMG_SCRIPT;
            }
            
            if ( isLogMatched( file ) )
            {
                return "icons/obj16/log.gif";
            }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter#getFileFromSelected(java.lang.Object, java.util.Hashtable)
     */
    public File getFileFromSelected( Object element, Hashtable hTable )
    {
    	// In log mode both .xls files and directories are returned; in script mode only .xls files
    	// are. A Project gives its root path, but only if that path is an existing directory.
    	// Everything else gives null.
    	if (element instanceof File)
        {
            File file = (File)element;

    		if ( mode == FILE_TYPE_LOG ) 
            {
    		    if ( isLogMatched( file ) )
    		    {
    		       return file;
    		    }
    		    else if ( file.isDirectory() )
    		    {
    		        return file;
    		    }            
    		}
    		else if ( mode == FILE_TYPE_SCRIPT )
    		{
    			if ( isTestSuite( file ) )
    			{
    				return file;
    			}            
    		}            
        }
		else if (element instanceof Project)
        {
            Project p = (Project)element;

            File root = new File(p.getPath()); 

            if ( root.isDirectory() )
            {
                return root;
            }
        }
		return null;
    }

    /**
     * Returns true if the parameter is a log that we recognize.
     * @param file
     * @return
     */
    protected boolean isLogMatched(File file)
    {
        // The suffix test is case-sensitive, so "RUN.XLS" does not match.
        String sPath = file.getPath();
        if (sPath.endsWith(LOG_EXT) )
        {
	       return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter#isValidElement(java.lang.Object)
     */
    public boolean isValidElement(Object element)
    {
    	if (element == null)
            return false;

        // A project is selectable only in log mode.
        if ( element instanceof Project && mode == FILE_TYPE_LOG )
        {
            return true;
        }
        
    	if ( element instanceof File )
    	{
    		// In script mode a plain file must end in ".xls", while directories stay valid so the
    		// user can navigate. In any other mode every File is accepted.
    		if (mode == FILE_TYPE_SCRIPT)
    		{
    			File file = (File)element;
    			if (!file.isDirectory())
    			{
    				return isTestSuite( file );
    			}
    		}
    		return true;
    	}
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter#getPropertyNames(java.io.File)
     */
    public Hashtable getPropertyNames(File file)
    {
    	// Excel files expose no extra properties.
    	return null;
    }

    /**
     * This method should be overridden by subclasses so that
     * we recognize the proper script file type ( eg. Excel, Web Load Test, Rational Test, etc. )
     * @param file
     * @return
     */
    protected boolean isTestSuiteMatched(File file)
    {
    	return isTestSuite(file);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter#isScriptOpenable()
     */
    public boolean isScriptOpenable()
    {
        return true;
    }

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter#isTestSuite(java.io.File)
	 */
	protected boolean isTestSuite(File file)
	{	
		return ( file.getPath().endsWith(SCRIPT_EXT));
	}    
}

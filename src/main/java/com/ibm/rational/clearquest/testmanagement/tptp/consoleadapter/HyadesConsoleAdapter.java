/*
 * Drives a project tree that shows either Hyades test-suite files of one chosen type or test logs
 * of that type, depending on the inherited mode field (2 for test suites, 1 for results).
 * enumSelectableObjects first turns a short type name into a Hyades suite-type id and stores it in
 * m_testType, then delegates. getChildren lists and name-sorts a directory, and filterFiles keeps
 * directories plus matching suites or logs. The label, icon, validity and file-selection methods
 * all read m_testType and mode, so the type must be set before the tree is shown.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory.HyadesProxyFactory;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.BaseConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.HyadesLog;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Project;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ConsoleAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileEx;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;

/**
 * Console adapter for Hyades.
 */
public class HyadesConsoleAdapter extends BaseConsoleAdapter 
{

    // Fields
    public static final String HTTP_TEST_SUITE_TYPE = 
        "org.eclipse.hyades.test.http.junit.testSuite";
    public static final String JUNIT_TEST_SUITE_TYPE = 
      "org.eclipse.hyades.test.java.junit.testSuite";
    public static final String MANUAL_TEST_SUITE_TYPE = 
      "org.eclipse.hyades.test.manual.testSuite";

    public static final String IMG_TEST_CASE = 
      "icons/obj16/testcase_obj.gif";
    public static final String IMG_FOLDER= "icons/obj16/folder.gif";
    public static final String JUNIT_IMAGE= "icons/obj16/jutestsuite.gif";
    public static final String HTTP_IMAGE = "icons/obj16/urltestsuite.gif";
    public static final String MANUAL_IMAGE = "icons/obj16/mantestsuite.gif";
    public static final String IMG_TEST_SUITE = "icons/obj16/testsuite_obj.gif";
    public static final String JUNIT_LOCATION_IMAGE = "icons/obj16/julocation.gif";
    public static final String HTTP_LOCATION_IMAGE = "icons/obj16/urllocation.gif";
    public static final String MANUAL_LOCATION_IMAGE = "icons/obj16/manlocation.gif";
    public static final String IMG_LOCATION = "icons/obj16/prj_obj.gif";
    public static final String SCRIPT_EXT = ".testsuite";
    private final String testType_http = "URL";
    private final String testType_junit = "JUnit";
    private final String testType_manual = "Manual";    

	/**
	 * Obtained once when the class is initialized and shared by every instance and subclass.
	 */
	protected static final IWorkspaceUI m_workspaceui = ServicesPlugin.getDefault().getWorkspaceUI();

    /**
     * Console Adapter constructor.
     */
    public HyadesConsoleAdapter() {
        super();
        // Initializes the Hyades models before any test-suite file is loaded through ModelUtil or
        // EMF.
        ModelUtil.initializeHyadesModels();
    }

	public boolean enumSelectableObjects(String testType, String[] projectName, String[] projectPath, int fileType) 
	{
		// Runs before delegation so that later filtering and labels compare against the mapped
		// suite-type id instead of the short name.
		getTestType(testType);
		return super.enumSelectableObjects(testType, projectName, projectPath, fileType);
	}
    
    /**
     * Stores its result in m_testType rather than returning it. The comparison is exact and
     * case-sensitive: "JUnit" becomes JUNIT_TEST_SUITE_TYPE, and "junit" or a full type id passes
     * through unchanged. testType must not be null.
     */
    protected void getTestType(String testType)
    {    
        if(testType.equals(this.testType_http))
        {
            m_testType = HTTP_TEST_SUITE_TYPE;
        }
        else if (testType.equals(this.testType_junit)) 
        {
            m_testType = JUNIT_TEST_SUITE_TYPE;
        }
		else if (testType.equals(this.testType_manual)) 
		{
            m_testType = MANUAL_TEST_SUITE_TYPE;
		}
        else
            m_testType = testType;
    }
        
    public Object[] getChildren(Object element) 
    {
  
        if (element instanceof Project) 
        {      
            Project p = (Project) element;
            // A project whose path is not a directory has no children.
            FileEx root = new FileEx(p.getPath());
            if (!root.isDirectory())
            {
                return new Object [] {};
            }
            FileEx [] files = root.listFilesEx(root);            
            // Children are ordered by String.compareTo on their names, which is case-sensitive, so
            // "Zeta" sorts before "alpha" because uppercase letters have lower code points.
            Arrays.sort(files, new Comparator()  
            {
                public int compare(Object o1, Object o2) 
                {
                    FileEx p1 = (FileEx) o1;
                    FileEx p2 = (FileEx) o2;                    
                    String name1 = null, name2 = null;

                    name1 = p1.getName();
                    name2 = p2.getName();                                        
                    return name1.compareTo(name2);
                }
            });

            // Sorting happens before filtering, and filtering keeps that order.
            return filterFiles(files);
        }
        else if (element instanceof FileEx) 
        {    
            FileEx node = (FileEx) element;
            if (node.isDirectory()) 
            {
					 	// Directories use the same listing, sort and filter steps as project
					 	// roots.
					 	FileEx [] files = node.listFilesEx(node);
            
					Arrays.sort(files, new Comparator()  
            {
                public int compare(Object o1, Object o2) 
                {
                    FileEx p1 = (FileEx) o1;
                    FileEx p2 = (FileEx) o2;                    
                    String name1 = null, name2 = null;
                    
                    name1 = p1.getName();
                    name2 = p2.getName();                      
                    return name1.compareTo(name2);
               
                    
                }
            });
               return filterFiles(files);
            } 
            else 
            {
                return new Object [] {};
            }
        }
        else
        {
            // Only Project and FileEx nodes are expanded. Any other element, including a plain
            // java.io.File, yields an empty array.
            return new Object [] {};
        }
    }

    /**
     * The files array must not be null because its length is read at once. Directories are always
     * kept so the user can descend into them, even when they hold no matches. In mode 2 a file is
     * kept only if it is a suite of the current type. In every other mode it is kept only if
     * HyadesLog accepts it as a log of that type.
     */
    public FileEx[] filterFiles(FileEx[] files) 
    {
       
        List children = new ArrayList(files.length);
        for (int i = 0; i < files.length; i++) 
        {
            if (isRightDir(files[i])){ 
             
                children.add(files[i]);
            }
            else if ( mode == 2) // test suite mode
            {
                // Each call may load the file as an EMF resource to read its type, so large
                // folders cost one parse per .testsuite file.
                if (isTestSuiteMatched(files[i])) 
                {
                    children.add(files[i]);
                }
            }
            else if (isLogMatched(files[i])) 
            {
                children.add(files[i]);
            }
        }
        // A new array is returned, and the input array is left unchanged.
        return (FileEx[])children.toArray(new FileEx[0]);
    }

    public Object getParent(Object element) 
    {
        if (element instanceof File) 
        {
            File f = (File)element;
            if (f == null) 
            {
                return null;
            }            
            File p = f.getParentFile();
            if (p == null) 
            {
                return null;
            }            
            // projFiles and projects are read as parallel arrays, so a parent equal to a project's
            // root file is replaced by the Project at the same index. That lets upward navigation
            // end at the project node rather than the raw folder.
            for (int i = 0; i < projFiles.length; i++) 
            {
                if ((projFiles[i] != null) && p.equals(projFiles[i])) 
                {
                    return projects[i];
                }
            }            
            // Any other parent is returned as a plain File, not as a FileEx.
            return p;
        }
        return null;
    }

    
    public Object[] getRoots(Object element)
    { 
        // Only a Project array is accepted as the root input, and it is returned as-is.
        if (element instanceof Project[]) 
        {
            return (Project[])element;  
        }
        else
        {   
          return new Object [] {};
        }
 
    }

    public String getImage(Object element) 
    {    
        boolean isDirectory = false;
      
		    if (element instanceof Project) 
        {
            // A project's icon depends on the selected test type, not on its contents.
            return getTestTypeLocationImage(m_testType);
        }
        else if (element instanceof File)  
        {            
            isDirectory = ((File)element).isDirectory();
			
        }
          // The directory check comes first, so a folder named like "x.testsuite" still gets the
          // folder icon.
          if ( isDirectory ) 
          {
                return IMG_FOLDER;
          }    
        else if (element instanceof File)  
        {
            if (isTestSuite((File)element)) 
            { 
                // The suite icon comes from m_testType, not from the type stored in the file.
                return getTestTypeImage(m_testType);
            } 
            else if (HyadesLog.isLog((File)element)) 
            {
                return "icons/obj16/log.gif";
            }
        }
        else if (element instanceof TPFTestCase) 
        {
            return IMG_TEST_CASE;
        }
        return null;
    }
  
    public String  getText(Object element) 
    {
    
        if (element instanceof Project) 
        {
            Project project = (Project) element;
            return project.getName();
        } 
        else if (element instanceof File) 
        {
            File file = (File) element;
            if (HyadesLog.isLog(file)) 
            {
                HyadesLog log = new HyadesLog(file);
                return log.getDisplayName();
            } 
			else if (!file.isDirectory()) 
			{
                String sPath = ((File) element).getName();
                // Only the last extension is removed: "login.testsuite" becomes "login" and
                // "a.b.testsuite" becomes "a.b". A name such as ".cfg" has its dot at index 0 and
                // becomes an empty string.
                int nIndex = sPath.lastIndexOf('.');
                if (nIndex != -1) 
                {
                    sPath = sPath.substring(0,nIndex);
                }
                return sPath;
            } 
            else 
            {
                // Directory names keep any dots they contain.
                return file.getName();
            }
        } 
        else if (element instanceof TPFTestCase) 
        {
            return ((TPFTestCase) element).getName();
        }
        return null;
    }
    public boolean isValidElement(Object element) 
    {
        if (element == null) return false; 
        // Outside mode 2, projects, directories and objects of any other kind are valid, and
        // ordinary files are valid only if they match as logs.
        if (mode != 2) // not test suite mode
        {   
            if (element instanceof Project) 
            {
                return true;
            }
            else if (element instanceof File) 
            { 
                File file = (File)element;
				if (!file.isDirectory()) 
				{
                    return isLogMatched(file);
				}
            }
			return true;
        } else 
        {   
			// In mode 2, only test cases and suite files of the current type are valid. Projects
			// and directories fall through to false.
			if (element instanceof TPFTestCase) 
			{
				
				return true;
			}
			else if (element instanceof File) 
			{ 
						    
				File file = (File)element;
						    
				if (!file.isDirectory()) 
				{
                    return isTestSuiteMatched(file);
				}
			}
        }            
        return false;
    }
    
    public File getFileFromSelected(Object element, Hashtable hTable) 
    {
        if (element instanceof File) 
        {              
            File file = (File)element;
            
            // In mode 2 only .testsuite files are returned, and their type is not checked. In mode
            // 1 logs and directories are returned. In any other mode a File gives null.
            if( mode == 2) // test suite mode
            {
                if (isTestSuite(file)) 
                { 
                    return  file;
                }
            }
            else if ( mode == 1) // test result mode
            {
                if (HyadesLog.isLog(file)) 
                {
                    return file;
                }
                else if( file.isDirectory())
                {
                    return file;
                }
            }
        }
        else if (element instanceof Project) 
        {
            Project p = (Project) element;
            File root=new File(p.getPath());
            // A project gives its root only when that root is an existing directory, and null
            // otherwise.
            if (root.isDirectory())return root;
        }
        return null;
    }
    
    public Hashtable getPropertyNames(File file) 
    {
        Hashtable option = new Hashtable();
        String[] sKeys = new String[2];        
        if( file.isDirectory() )
        { 
            return option;
        }
        // Reading the type loads the file as an EMF resource. Files that cannot be read as a suite
        // yield an empty string and get an empty table.
        String type= HyadesTestType.getTestType(file);
        if((type==null) || (type.length()==0)) 
            return option;
        
			  if (type.equals(HTTP_TEST_SUITE_TYPE)) 
        {
            sKeys[0]=Messages.getString("HyadesConsoleAdapter.numOfUser"); //$NON-NLS-1$
            sKeys[1] = Messages.getString("HyadesConsoleAdapter.Number.of.users"); //$NON-NLS-1$
            // The key is the two-element String array itself, and arrays compare by identity, so
            // callers must iterate the table rather than look the key up. The value 1 is the
            // default number of users for HTTP suites.
            option.put(sKeys, new Integer(1));
            return option;
        }
        else 
        { 
           return option;
        }
    }
    
    public boolean allowCustomizedPropertyNames() {
          return false;
    }

    protected boolean isTestSuite(File file) 
    {
        // This is a case-sensitive suffix test on the path only: "a.TESTSUITE" does not match, and
        // the contents are never read.
        return file.getPath().endsWith(SCRIPT_EXT);
    }
	
    protected boolean isTestSuiteMatched(File file) 
    {
        // The cheap suffix test runs first, so only .testsuite files are parsed. The parsed type
        // must then equal m_testType exactly.
        if(isTestSuite(file))
        { 
            String type = HyadesTestType.getTestType(file);
            if ((type != null) && (type.length()!=0)) 
            { 
                if(type.equals(m_testType)) 
                {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean isLogMatched(File file) 
    {
        HyadesLog log = new HyadesLog(file);
        // Whether a file counts as a log of the current type is decided entirely by
        // HyadesLog.matches.
        return (log.matches(m_testType));
    }

    protected boolean isRightDir(FileEx file) 
    {    
	    return (file.isDirectory());
    }		
		
	/**
	* For tptp rcp we allow opening a test suite in the Test Suite Editor
	*/
	public boolean isScriptOpenable() 
	{
		// True only outside the ClearQuest RCP and only when the Hyades test UI bundle is
		// installed.
		if (RCPUtil.isClearQuestRCP() == false && Platform.getBundle("org.eclipse.hyades.test.ui") != null) //$NON-NLS-1$
			return true;    
		else
			return false;
	}
	public void openScript(String filePath) throws ConsoleAdapterException 
	{
		// This test differs from isScriptOpenable: RMT is allowed even inside the ClearQuest RCP,
		// and bundle presence is not checked.
		if(filePath != null && (RCPUtil.isClearQuestRCP() == false || RCPUtil.isRMT()))
		{
			// A fresh resource set is used on each call, so each open reparses the file.
			Resource res = ModelUtil.open(new ResourceSetImpl(), filePath);
			if(res != null)
			{		
				HyadesProxyFactory.createTestUIProxy().openEditor(res, "org.eclipse.hyades.test.ui.editor.TestSuiteEditorPart",false); //$NON-NLS-1$
			}
		}		
	}
    
  /**
   * An unrecognized or custom type id falls back to the generic test-suite icon.
   */
  public String getTestTypeImage(String testType) 
    {
        if( testType.equals( HyadesConsoleAdapter.HTTP_TEST_SUITE_TYPE ))
        {
            return HTTP_IMAGE;
        }
        else if(testType.equals( HyadesConsoleAdapter.JUNIT_TEST_SUITE_TYPE ))
        {
            return JUNIT_IMAGE;
        }
        else if (testType.equals( HyadesConsoleAdapter.MANUAL_TEST_SUITE_TYPE ))
        {
            return MANUAL_IMAGE;
        }
        else
            return IMG_TEST_SUITE;
    }
    
    public String getTestTypeLocationImage(String testType) 
    {
        if( testType.equals( HyadesConsoleAdapter.HTTP_TEST_SUITE_TYPE ))
        {
            return HTTP_LOCATION_IMAGE;
        }
        else if(testType.equals( HyadesConsoleAdapter.JUNIT_TEST_SUITE_TYPE ))
        {
            return JUNIT_LOCATION_IMAGE;
        }
        else if (testType.equals( HyadesConsoleAdapter.MANUAL_TEST_SUITE_TYPE )) 
        {
            return MANUAL_LOCATION_IMAGE;
        }
        else
          return IMG_TEST_SUITE;
    }  

    public boolean hasChildren(Object element) 
    {    
        // No directory listing is done here, so an empty folder, or one whose files are all
        // filtered out, still reports children.
        if ((element instanceof Project) 
                || (element instanceof File && ((File)element).isDirectory())) 
        {
            return true;
        }
        return false;
    }
}

package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory.HyadesProxyFactory;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.HyadesLog;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Project;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileEx;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.OperatingSystem;
import com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public class RftConsoleAdapter extends HyadesConsoleAdapter {

	private final static String IMG_SCRIPT = "icons/obj16/rftscript.gif";
	private final static String IMG_PROJECT = "icons/obj16/rftlocation.gif";
	private final static String IMG_FOLDER = "icons/obj16/folder.gif";
	private final static String SCRIPT_EXT = ".testsuite";
	private final static String JAVA_SCRIPT_EXT = ".java";
	private final static String SCRIPT_DEFINITION_EXT = ".rftdef";
	private final static String RESOURCES = "resources";
	private final static String RFT_TEST_PERSPECTIVE_ID = "com.rational.test.ft.wswplugin.TestPerspective";
	private final static String TPTP_TEST_PERSPECTIVE_ID = "org.eclipse.hyades.ui.perspective.TestPerspective";
	private static final String[] specialFolders = { "templates", "resources", ".settings" , "workspace" };
	private static final String RFT_TYPE = "com.ibm.rational.test.ft.javaTestSuite";
	private static final String VSIDE = "devenv.exe";
	private static final String VB_SCRIPT_EXT = ".vb";
    public static final String JAVA_EXT = "java";
    private static final String RFT_VB_PROJECT = ".rftvs";
    public static final String SCRIPT_OPTIONS = "ScriptOptions";


	/**
	 * Overridden from base class, RFT isScriptOpenable
	 * RFT scripts are openable only if we are running
	 * in the full workbench.
	 * 
	 *  @return true if we are running within the full workbench and the RFT plugin is available,
	 *  otherwise false.
	 */	
	public boolean isScriptOpenable()
	{
		// Scripts can be opened only outside RCP and only when the RFT plugin bundle is installed.
		if (!RCPUtil.isRCP()) {
			//  check for the RFT plugin
			if (Platform.getBundle("com.rational.test.ft.wswplugin") != null)
				return true;
		}
		return false;
	}

	
	/**
	 * Overridden from base class
	 * 
	 * @param filePath The file path of the test suite to open
	 * 
	 * Process:
	 * 1. If the script is a Java script, open it in the RFT Test Perspective
	 * 2. Otherwise, if a *.vb exists for the .testsuite, open it in devenv.exe
	 *    and then in the TPTP Test Perspective
	 * 3. Otherwise open the test suite in the test suite editor
	 */
    public void openScript(String filePath) {

        if ((filePath != null) && !RCPUtil.isRCP())
		{
            Resource res = ModelUtil.open(new ResourceSetImpl(), filePath);
            if (res != null) 
			{
                // Assumes the first root object of the resource is the test suite; any other type
                // throws ClassCastException.
                TPFTestSuite ts = (TPFTestSuite) res.getContents().get(0);
				URI uri = getRFTscript(ts);

				IWorkbench workbench = PlatformUI.getWorkbench();

				// A Java script goes to the RFT perspective; everything else, including a null
				// URI, follows the VB path below.
				if ((uri!=null) && uri.fileExtension().equals("java"))
				{
					// switch to RFT TestPerspective for Java scripts
					try {
						workbench.showPerspective(RFT_TEST_PERSPECTIVE_ID, workbench.getActiveWorkbenchWindow());
					} catch (WorkbenchException e) {
						ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
					}
			
					try {
						m_workspaceui.openEditor(uri);
					} catch (PartInitException e) {
						ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
					}
				}
				else
				{
					//open in devenv.exe
					int i=filePath.lastIndexOf(SCRIPT_EXT);
					String scriptPath=filePath.substring(0,i);
					scriptPath= scriptPath.concat(VB_SCRIPT_EXT);
					File f = new File(scriptPath);
					if(f.exists()){ 
						
						//first open code in devenv.exe
						String installDir = OperatingSystem.getInstance().getRegistryValueForNetInstall();
					
						// If no devenv install directory is known, the IDE is not launched, but
						// the perspective steps below still run.
						if (installDir != null && installDir.length() > 0)
						{
							String rftProjPath=null;
							rftProjPath=getRFTProjectLocation(scriptPath);
							// .rftvs file found.
							String execParams[] = null;
							// When a project file is found, it is passed before the script, so the
							// IDE opens the project as well.
							if (rftProjPath != null && rftProjPath.length()>0) {
								execParams= new String[3];
								execParams[0] = installDir + File.separator + VSIDE;
								execParams[1] = rftProjPath;
								execParams[2] = scriptPath;
							}else{

								execParams= new String[2];
								execParams[0] = installDir + File.separator + VSIDE;
								execParams[1] = scriptPath;
							}
							
							try {
								Runtime.getRuntime().exec(execParams);
							} catch (IOException e) {
								ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
							}

						}// if (installDir != null
						
						
						// and now in tptp test perspective
						String tsWorkspaceLocation = null;
						tsWorkspaceLocation = m_workspaceui.getSuiteWorkspaceLocation(filePath, false);
						// A suite outside the workspace is loaded into its containing project
						// first, then its location is looked up again.
						if (tsWorkspaceLocation == null)
						{
							String vbName=getScriptName(ts,VB_SCRIPT_EXT);
							// Cuts filePath at the position of the .vb name found in scriptPath;
							// both paths share that prefix, so this gives the folder.
							int j = (vbName != null) ? scriptPath.lastIndexOf(vbName) : -1;
							if (j >= 0)
							{
							String fileLocation = filePath.substring(0, j);
							
							Path logPath = new Path(fileLocation);
							
							try{
								m_workspaceui.getProjectLoadProjectIfNecessary(fileLocation, 
										logPath.getSegment(logPath.getSegmentCount()-1), false, true, null);
								tsWorkspaceLocation = m_workspaceui.getSuiteWorkspaceLocation(filePath, false);
							}
							catch (CoreException e) {							
							}
							}
						}
						
//						switch to TPTP Test perspective
						if (tsWorkspaceLocation != null)
						{
							try {
								workbench.showPerspective(TPTP_TEST_PERSPECTIVE_ID, workbench.getActiveWorkbenchWindow());
							} catch (WorkbenchException e) {
								ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
							}
							
							if (uri != null)
							{
//								open this script in its default editor
								try {
									m_workspaceui.openEditor(uri);
								} catch (PartInitException e) {
									ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
								}
							}
							else
								HyadesProxyFactory.createTestUIProxy().openEditor(res, "org.eclipse.hyades.test.ui.editor.TestSuiteEditorPart", false);
						}
						else /* can't launch in TPTP* because there is no location info */
							HyadesProxyFactory.createTestUIProxy().openEditor(res, "org.eclipse.hyades.test.ui.editor.TestSuiteEditorPart", false);
				
					}
					else /* no .vb script */
						HyadesProxyFactory.createTestUIProxy().openEditor(res, "org.eclipse.hyades.test.ui.editor.TestSuiteEditorPart", false);
				}

            } // if (res != null) 
        } // if (filePath != null))
    }


	/**
	 * Gets the RFT java script URI for a test suite.
	 * Typical project:
	 * Script project
	 * (Test Datastore)
	 * Scripts folder
	 * 		test.testsuite
	 * 		test.java	<== here is the one that's important
	 * resources folder
	 * 		foobar.gif
	 * workspace
	 * 		foobar.txt		(favorites only)
	 * 		Test Resources (favorites only)
	 * 
	 * @param ts The test suite
	 * @return The script URI, or null if failure
	 */
	public static URI getRFTscript(TPFTestSuite ts) {
		URI scriptURI=null;

		if (ts != null) {

			Resource res = ts.eResource();	//get abstract URI
		
			if (res != null) {
			
			URI tsURI = res.getURI();
			String tsPath = tsURI.toFileString();

			// Returns null for a suite that has no workspace location.
			String tsWorkspaceLocation = m_workspaceui.getSuiteWorkspaceLocation(tsPath, false);
			if (tsWorkspaceLocation != null)
				{

				URI tsLocationURI = URI.createPlatformResourceURI(tsWorkspaceLocation);
				
				//get the java name for the given testsuite name
				String scriptname=getScriptName(ts,JAVA_SCRIPT_EXT);
				//will get the java name
				scriptURI = m_workspaceui.getPlatformURI(tsLocationURI, scriptname, true);

				// Falls back to the .testsuite file when no matching .java file is found.
				if(scriptURI==null){
					//alternate is to get the testsuite
					//get the testsuite name for the given testsuite name
					scriptname=getScriptName(ts,SCRIPT_EXT);
					//will get the testsuite name
					scriptURI = m_workspaceui.getPlatformURI(tsLocationURI, scriptname, true);
				}
			}
			}
		}

		return scriptURI;
	}
	
	
	/**
	 * This method determines the java/vb script name for the testsuite object
	 * @param ts - the test suite whose script name is required
	 * @param ext - implies what kind of script name needs to be retrieved
	 * @return the script name, or null if it fails
	 */
	private static String getScriptName(TPFTestSuite ts,String ext){
		// The name comes from the behavior resource: a name already ending in ext is returned as
		// is, "x.testsuite" becomes "x" plus ext, and anything else gives null.
		TPFBehavior behavior = ts.getBehavior();
		if(behavior!=null){
			String filename = behavior.getResource();
			filename = new Path(filename).toString();
			String scriptname = null;
			if (filename.endsWith(ext))
				return filename;
			else if(filename.endsWith(SCRIPT_EXT)){
				int i=filename.lastIndexOf(SCRIPT_EXT);
				filename=filename.substring(0,i);
				scriptname=filename.concat(ext);
				return scriptname;
			}
			else
				return null;
		}
		else 
			return null;
	}
    
    /** 
     * parse the project folder in the tree hierachy
     * to check whether there is one rftvs project file.
     * @param scriptPath script path file
     * @return the project path or null.
     */
    private String getRFTProjectLocation(String scriptPath) {
    	File file = new File(scriptPath);
    	File dir = file.getParentFile();
    	return visitAllFiles(dir);
    }

   /**
    * Accept one rftvs files.
    * @param dir the directory of the project
    * @return the absolute project path
    */
    private String visitAllFiles(File dir) {
      // Searches upward from dir toward the file system root and returns the first .rftvs file
      // found in the nearest directory.
      if (dir.isDirectory()) {
    	  FilenameFilter filter = new FilenameFilter() {
    	    public boolean accept(File dir, String name) {
    	      return name.endsWith(RFT_VB_PROJECT);
    	    }
    	  };    	  
    	  String[] children = dir.list(filter);
    	  if (children != null) {
    	    for (int i = 0; i < children.length; i++) {
    	      String filename = children[i];
    	      // Always true because of the filter; it only repeats that check.
    	      if(filename.endsWith(RFT_VB_PROJECT))
    	        	return dir.getAbsolutePath() + File.separatorChar + filename;
    	      };
    	   }
    	  File parentDir = dir.getParentFile();
    	  if (parentDir != null){
    		  return visitAllFiles(parentDir);
    	  }
      }
      return null;
    }

	private Project getProject(Object element) {
		Object current = element;
		// Loops until a Project ancestor is found; an element with no Project ancestor never ends
		// this loop.
		while (!(current instanceof Project)) {
			 current = getParent(current);
		}
		return (Project) current;
	}

	public String getImage(Object element) {
		if (element instanceof Project) {
			return IMG_PROJECT;
		} else if (element instanceof File) {
			File file = (File) element;
			if (file.isDirectory()) {
				return IMG_FOLDER;
			} else if (isTestSuiteMatched(file)) {
				return IMG_SCRIPT;
			} else if(HyadesLog.isLog((File) element)){
				return "icons/obj16/log.gif";
			}
		}
		return null;
	}

	public Hashtable getPropertyNames(File file) {
		Hashtable option = new Hashtable();
		if (file != null&&!file.isDirectory()) {
			if(isTestSuite(file))
				option.put(SCRIPT_OPTIONS, "");
		}
		return option;
	}

	protected boolean isRightDir(FileEx file) {
		// Folders directly under a project named templates, resources, .settings or workspace are
		// hidden.
		if (file.isDirectory()&&isNotSpecialFolder(file)) {	    
			return true;
		}
		return false;
	}

	protected boolean isTestSuiteMatched(File file) {
		// A suite counts as an RFT script only when a matching .rftdef exists under the project's
		// resources folder, e.g. P/s/t.testsuite maps to P/resources/s/t.rftdef.
		if (file.getPath().endsWith(SCRIPT_EXT)) {
			String prpath = getProject(file).getPath();
			String scriptDefName = prpath +File.separatorChar+ RESOURCES+File.separatorChar+
			file.getPath().substring(
					prpath.length(), file.getPath().lastIndexOf(SCRIPT_EXT))+ SCRIPT_DEFINITION_EXT;
			return new File(scriptDefName).exists();
		}
		return false;
	}
	
	protected boolean isLogMatched(File file) {
		HyadesLog log = new HyadesLog(file);
		return log.matches(RFT_TYPE);
	}
	
	private boolean isNotSpecialFolder(File file) {
		Object parent = getParent(file);
		if (parent instanceof Project) {
			for ( int j = 0; j < specialFolders.length; j++) {
				if (file.getName().equals(specialFolders[j])) {	    
					return false;
				}
			}
			return true;
		}
		return true;
	}		
}

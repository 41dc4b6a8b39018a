/*
 * Supplies the tree content, labels, icons and paths a console browser needs to pick either Robot
 * scripts or .xml log files. enumSelectableObjects must run first: it sets the inherited mode,
 * m_testType, projects and projFiles that every other method reads. getChildren, getParent,
 * getText, getImage and isValidElement then branch on that mode. Selecting a script through
 * getPathFromSelected also makes sure a .testsuite exists for it via HyadesTKit. resolveToFilePath
 * maps that selected path to the .rec file, and openScript goes from a .rec path back to its
 * .testsuite to open the script in Robot.
 */
package com.ibm.rational.clearquest.testmanagement.robot;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.BaseConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Project;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotIntegrationException;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotNative;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotUtils;
import com.ibm.rational.clearquest.testmanagement.robot.common.TestImplementorResourceInfo;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileEx;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.io.FileFilter;
import java.util.Hashtable;

import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.facades.behavioral.impl.HyadesFactory;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Console adapter that switches behaviour on the inherited mode: FILE_TYPE_SCRIPT mode browses
 * Robot projects and scripts, any other mode browses directories and .xml log files.
 */
public class RobotConsoleAdapter extends BaseConsoleAdapter {

    /**
     * Icon paths returned by getImage; in script mode every element that is not a Project gets the
     * script icon.
     */
    static final String IMG_SCRIPT = "icons/obj16/rbtscript.gif";
    static final String IMG_LOG = "icons/obj16/log.gif";
    static final String IMG_PROJECT = "icons/obj16/rbtlocation.gif";
    static final String IMG_FOLDER = "icons/obj16/folder.gif";

    /**
     * Suffix used by the getChildren filter and stripped from file labels by getText.
     */
    static final String ROBOT_LOG_EXT = ".xml";

    public RobotConsoleAdapter() {
    }

    /**
     * In FILE_TYPE_SCRIPT mode the selectable objects are Robot scripts.
     */
    public boolean enumSelectableObjects(String testType, String[] projectName, String[] projectPath, int fileType) {
        // Overwrites mode with fileType; the script tree is set up when the requested fileType
        // is FILE_TYPE_SCRIPT.
        if (fileType == FILE_TYPE_SCRIPT) {
            // Names and paths are paired by index, so both arrays must be non-empty and equal in
            // length; for example 2 names with 3 paths is rejected. On rejection mode and the
            // project arrays keep their earlier values.
            if (projectName == null || projectPath == null || projectName.length == 0
                                                           || projectPath.length == 0 || projectName.length != projectPath.length) {
                return false;
            } else {
                mode = fileType;
                m_testType = testType;

                // Both arrays are rebuilt on each call, replacing any projects from an earlier
                // enumeration; projects[i] pairs projectName[i] with projectPath[i].
                projects = new RobotProject[projectName.length];
                projFiles = new File[projectPath.length];
                for (int i = 0; i < projectPath.length; i ++) {
                    projects[i] = new RobotProject(projectName[i], projectPath[i]);
                    projFiles[i] = new File(projectPath[i]);
                }
                return true;
            }
        }
        return super.enumSelectableObjects(testType, projectName, projectPath,
                                           fileType);
    }

    public Object[] getChildren(Object element) {
        if (mode == FILE_TYPE_SCRIPT) {
            if (element instanceof RobotProject) {
                // In FILE_TYPE_SCRIPT mode only projects have children; scripts and anything else
                // are leaves.
                return ((RobotProject)element).getScripts();
            }
            // Returns an empty array rather than null, so leaves need no null check.
            return new FileEx[0];
        }

        // Directories are kept so the tree can descend into them. Files are kept only if the name
        // ends in ".xml"; the test is case-sensitive, so "run.XML" is hidden.
        FileFilter filter = new FileFilter() {
            public boolean accept(File f) {
                if (f.isDirectory() || f.getName().endsWith(ROBOT_LOG_EXT)) {
                    return true;
                }
                return false;
            }
        };

        File node = null;
        // A Project is listed through its path on disk; any other element type leaves node null
        // and yields no children.
        if (element instanceof Project) {
            Project p = (Project)element;
            node = new File(p.getPath());
        } else if (element instanceof File) {
            node = (File)element;
        }
        if (node != null && node.isDirectory()) {
            // listFiles returns null on an I/O error even for a directory; that yields no children.
            File[] l = node.listFiles(filter);
            if (l == null) {
                return new FileEx[0];
            }
            FileEx[] r = new FileEx[l.length];
            for (int i = 0; i < l.length; i ++) {
                r[i] = new FileEx(l[i]);
            }
            return r;
        }
        return new FileEx[0];
    }

    private boolean isScript(Object element) {
        return element instanceof RobotScript;
    }

    public Object getParent(Object element) {
        if (mode == FILE_TYPE_SCRIPT) {
            // In FILE_TYPE_SCRIPT mode only scripts have a parent; projects are roots and yield
            // null.
            return isScript(element) ?
                ((RobotScript)element).getProject() : null;
        }
        // Files returned by the base class are wrapped in FileEx so parents match the FileEx
        // objects that getChildren returns.
        Object p = super.getParent(element);
        if (p instanceof File) {
            return new FileEx((File)p);
        }
        return p;
    }

    public String getImage(Object element) {
        // Checked before the mode, so projects get the project icon in both modes.
        if (element instanceof Project) {
            return IMG_PROJECT;
        }

        if (mode == FILE_TYPE_SCRIPT) {
            return IMG_SCRIPT;
        } else {
            // Anything that is not a directory, including elements that are not Files, gets the
            // log icon.
            if (element instanceof File && ((File)element).isDirectory()) {
                return IMG_FOLDER;
            }
            return IMG_LOG;
        }
    }

    public String getText(Object element) {
        if (element instanceof Project) {
            return ((Project)element).getName();
        }

        if (mode == FILE_TYPE_SCRIPT) {
            if (isScript(element)) {
                return ((RobotScript)element).getName();
            }
        } else {
            if (element instanceof File) {
                File f = (File)element;
                if (f.isDirectory()) {
                    return f.getName();
                }
                // chop the .xml
                String n = f.getName();
                // Cuts at the last ".xml", so "run.xml" becomes "run" and "a.xml.xml" becomes
                // "a.xml".
                return n.substring(0, n.lastIndexOf(ROBOT_LOG_EXT));
            }
        }
        // Elements that match no branch, such as a Project-less non-script in script mode, get a
        // null label.
        return null;
    }

    public Hashtable getPropertyNames(File file) {
        return null;
    }

    public boolean allowCustomizedPropertyNames() {
        return false;
    }

    /**
     * Projects and other elements yield null; only scripts and plain files map to a file.
     */
    public File getFileFromSelected(Object element, Hashtable hTable) {
        if (isScript(element)) {
            RobotScript s = (RobotScript)element;
            return s.getFile();
        }
        if (element instanceof File) {
            return (File)element;
        }
        return null;
    }

    public Path getPathFromSelected(Object element, Hashtable hTable) {
        if (isScript(element)) {
            RobotScript s = (RobotScript)element;
            try {
            	// Side effect: creates the script's .testsuite if it does not exist yet. A
            	// RobotIntegrationException is ignored, so the path below is still returned.
            	HyadesTKit.getInstance().createTestSuite(new File(s.project.getPath()), s.scriptFile);
            } catch(RobotIntegrationException exc) {
            }
            // Built from the project path and the script name, not from the script file itself;
            // project "/proj" and name "Login" give "/proj/Login", which resolveToFilePath later
            // turns into the .rec path.
            return new Path(new File(s.getProject().getPath(), s.getName()).getAbsolutePath());
        }
        if (element instanceof Project) {
            return new Path(((Project)element).getPath());
        }
        if (element instanceof File) {
            return new Path(((File)element).getAbsolutePath());
        }
        return null;
    }

    public boolean isScriptOpenable() {
        try {
            // A failure while probing for Robot is sent to the console and log files and counts as
            // not installed.
            return RobotNative.isRobotInstalled();
        } catch (RobotIntegrationException e) {
            ProviderOutputEventConstructionFactory.fireMessageEvent(null, 0, e.getMessage(), LoggingConstants.CONSOLE_AND_LOG_FILES, null);
            return false;
        }
    }
    
    public boolean isValidElement(Object element) {
        // null is invalid in both modes.
        if (element == null) {
            return false;
        }
        if (mode == FILE_TYPE_SCRIPT) {
            if (element instanceof RobotScript || element instanceof RobotProject) {
                return true;
            }
            return false;
        }
        if (element instanceof Project || element instanceof File) {
            return true;
        }
        return false;
    }
    
    public Path resolveToFilePath(Path p) {
        if (mode == FILE_TYPE_SCRIPT) {
            // turn the scriptpath to recfilepath
            File f = new File(p.toString());
            // parent is project dir
            RobotProject rp = new RobotProject("dummy", f.getParent());
            /* for a true Robot project the script file is placed in the
    		 * Scripts folder under the project's test asset path.
    		 */
    		if (rp.trueRobotProject) {
    			// The project is looked up from the script's parent directory; "/proj/Login" in a
    			// true Robot project becomes testAssetPath/Scripts/Login.rec, otherwise the path
    			// is only made absolute.
    			f = new File(new File(new File(rp.projectDescriptor.testAssetPath), "Scripts"), //$NON-NLS-1$ 
    					f.getName()+".rec");
    		}    
            return new Path(f.getAbsolutePath());
        }
        return p;
    }
    
    /**
     * Opens a script in Robot.
     */
    public void openScript(String path) {
        // Outside script mode the call does nothing.
        if (mode != FILE_TYPE_SCRIPT) {
            return;
        }
        try {
        	// get the testsuite stored in the scriptpath.
        	String testsuitePath = path;
        	// Strips the last ".rec", so "/a/Scripts/Login.rec" maps to
        	// "/a/Scripts/Login.testsuite"; a path without ".rec" just gets ".testsuite" appended.
        	int idx = path.lastIndexOf(".rec"); //$NON-NLS-1$
			if( idx != -1) {
				testsuitePath = path.substring(0, idx);
			}
			testsuitePath += ".testsuite"; //$NON-NLS-1$
			
			ITestSuite suite = ((TPFTestSuite)(HyadesFactory.INSTANCE.loadTestSuite(testsuitePath)));
			if( suite == null ) {
				return ;
			}
			
			// The implementor resource is the EncodedScript text written by
			// HyadesTKit.createTestSuite, holding the project file path and the script name that
			// are passed to Robot.
			TestImplementorResourceInfo info = 
				RobotUtils.parseImplementorResource(suite.getImplementor().getResource());
            RobotUtils.openScript(info.projectPath, info.scriptName);
        } catch (Exception e) {
            // Any failure, including a bad cast or a missing implementor, is reported to the
            // console and log files instead of being thrown.
            ProviderOutputEventConstructionFactory.fireMessageEvent(null, 0, e.getMessage(), LoggingConstants.CONSOLE_AND_LOG_FILES, null);
        }
    }
}

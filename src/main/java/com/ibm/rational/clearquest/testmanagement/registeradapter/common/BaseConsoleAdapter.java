/*
 * Supplies a file-system tree for the console: enumSelectableObjects turns project names and paths
 * into parallel Project and File arrays whose Project objects are the tree roots. getChildren
 * lists directory contents, getParent climbs back and maps a project's root directory to its
 * Project, and getFileFromSelected and getPathFromSelected turn a selection into a file or
 * absolute path.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;

public abstract class BaseConsoleAdapter implements IConsoleAdapter {

    /**
     * Set only by the first enumSelectableObjects call that passes validation; later calls keep
     * that first test type.
     */
    protected String m_testType = null;
    
    protected int mode = FILE_TYPE_SCRIPT;
    
    /**
     * Parallel arrays: projects[i] and projFiles[i] come from the same projectName[i] and
     * projectPath[i], and getParent relies on this index match.
     */
    protected Project [] projects;
    protected File [] projFiles;
    
    public BaseConsoleAdapter() {
        super();

    }
            
    public boolean enumSelectableObjects(String testType, String [] projectName, String [] projectPath, int fileType) {
        // Rejects null or empty arrays and mismatched lengths and leaves the previous state
        // untouched; for example, two names with one path returns false.
        if (projectName != null && projectPath != null
                && projectName.length != 0 && projectPath.length != 0
                && projectName.length == projectPath.length) {

            mode = fileType;
            
            if(m_testType == null) {
                m_testType = testType;
            }
            
            projects = new Project[projectPath.length];
            projFiles = new File[projectPath.length];
            
            for (int i = 0; i < projectPath.length; i++) {
                projects[i] = new Project(projectName[i], projectPath[i]);
                projFiles[i] = new File(projectPath[i]);
            }

            return true;
        } else {
            return false;
        }
    }

    public Object[] getElements(Object element) {
        // An Object[] argument, such as the array from getRootObjects, is returned as is; anything
        // else yields an empty array.
        if (element instanceof Object[]) {
            return (Object[]) element;
        } else {
            return new Object[0];
        }
    }

    public Object[] getChildren(Object element) {

        if (element instanceof Project) {
            Project p = (Project) element;
            File root = new File(p.getPath());
            
            if(root.isDirectory()) {
                File [] files = root.listFiles();
                
                // Top-level entries under a project are ordered by case-sensitive String.compareTo
                // on their names, so "B.txt" comes before "a.txt"; deeper directories below are
                // returned unsorted, in listFiles order.
                Arrays.sort(files, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        File p1 = (File) o1;
                        File p2 = (File) o2;
                        
                        String name1 = null;
                        String name2 = null;
                        
                        name1 = p1.getName();
                        name2 = p2.getName();
                        
                        return name1.compareTo(name2);
                    }
                });
                
                return files;
            } else {
                return new Object[0];
            }
            
        } else if (element instanceof File) {
            File node = (File) element;
            if (node.isDirectory()) {                
                return node.listFiles();
            } else
                return new Object[0];
        }
        return new Object[0];
    }

    public File getFileFromSelected(Object element, Hashtable hTable) {
        if (element instanceof File)
            return (File) element;
        else if (element instanceof Project) {
            Project p = (Project) element;
            return new File(p.getPath());
        } else {
            return null;
        }
    }
    
    public Path getPathFromSelected(Object element, Hashtable hTable) {
        // The props table is not consulted; the Path is built from the selected file's absolute
        // path.
        File f = getFileFromSelected(element, null);
        if(f != null) {
            return new Path(f.getAbsolutePath());
        } else {
            return null;
        }
    }
    
    public Path resolveToFilePath(Path p) {
        return p;
    }

    // element should never be null, but callers are not trusted to ensure it
    public Object getParent(Object element) {
        if (element instanceof File) {
            File f = (File) element;
            if (f == null)
                return null;

            File p = f.getParentFile();

            if (p == null)
                return null;

            // A parent that is a project root is reported as its Project node rather than as a
            // File, so walking up the tree ends at the same roots getRootObjects returns.
            for (int i = 0; i < projFiles.length; i++) {
                if (projFiles[i] != null && p.equals(projFiles[i])) {
                    return projects[i];
                }
            }
            return p;
        } else
            return null;
    }

    public Object[] getRootObjects() {
        return projects;
    }

    public boolean hasChildren(Object element) {
        if (element instanceof Project
                || (element instanceof File && ((File) element).isDirectory()))
            return true;
        else
            return false;
    }

    public boolean isValidElement(Object element) {
        if (element instanceof Project || element instanceof File)
            return true;
        else
            return false;
    }
}

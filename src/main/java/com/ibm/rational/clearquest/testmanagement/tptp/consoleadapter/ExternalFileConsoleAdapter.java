/*
 * Supplies labels, icons and file lookups for a tree of projects and ordinary files, without the
 * test-type filtering its parent applies. Each Project node shows its name and maps to its root
 * path, and each File shows its plain name with a folder or file icon. Tree navigation (children,
 * parent, roots) is inherited. Because the inherited getChildren passes every listing through
 * filterFiles, overriding that method here is what lets all files appear. Opening a file hands its
 * path to the desktop's associated program.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Project;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileEx;

import java.io.File;
import java.util.Hashtable;

import org.eclipse.swt.program.Program;

/**
 * Console adapter for files.
 */
public class ExternalFileConsoleAdapter extends HyadesConsoleAdapter 
{

    // Fields
    private static final String IMG_FILE= "icons/obj16/file.gif";
    private static final String IMG_PROJECT= "icons/obj16/prj_obj.gif";
    private static final String IMG_FOLDER= "icons/obj16/folder.gif";
    
    /**
     * Constructor - an files Console adapter
     */
    public ExternalFileConsoleAdapter() {
        // The parent constructor initializes the Hyades models, so that work happens here too.
        super();
    }
    
    /**
     * Any file may be opened, since openScript defers to whatever program the desktop associates
     * with it.
     */
    public boolean isScriptOpenable() {
        return true;
    }
    
    public void openScript(String sPath) {
        // The boolean result of Program.launch is ignored, so a path with no associated program
        // does nothing and raises no error.
        Program.launch(sPath);
    }    
    
    public FileEx[] filterFiles(FileEx[] files) 
    {
        // The input array itself is returned, so directories and files of every kind reach the
        // tree; null input gives null.
        if (files != null) return files; 
        return null;
    }

    public String getImage(Object element) 
    {
        // Project is tested before File, so a project node always gets the project icon.
        if (element instanceof Project) 
        {   
            return IMG_PROJECT;
        } 
        else if (element instanceof File) 
        {
            File file = (File)element;
            if (file.isDirectory())
                return IMG_FOLDER;
            else 
                return IMG_FILE;

        }
        else return null;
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
            File file = (File)element;
            return file.getName();
        } else return null;
   
    }
    
    public boolean isValidElement(Object element) 
    {        
        // Every element is selectable here, including directories.
        return true;
    }
    
    public File getFileFromSelected(Object element, Hashtable hTable) 
    {
        if (element instanceof File) 
        {              
            return  (File)element;
        }
        else if (element instanceof Project) 
        {
            // A project maps to a File on its path whether or not that path exists.
            return new File(((Project)element).getPath());
        }
        return null;
    }
    
    public Hashtable getPropertyNames(File file) 
    {
         // Returns null rather than an empty table, so callers must handle null.
         return null; 
    }
    
}

package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ConsoleAdapterException;

import java.io.File;
import java.util.Hashtable;

/**
 * Contract between ClearQuest and a console adapter that lets the user browse and pick test
 * scripts, logs or external files.
 */
public interface IConsoleAdapter {

    // File Types
    public static final int FILE_TYPE_LOG = 1;
    /**
     * Default mode in BaseConsoleAdapter; the value passed as fileType to enumSelectableObjects
     * selects which kind of file is being browsed.
     */
    public static final int FILE_TYPE_SCRIPT = 2;
    public static final int FILE_TYPE_EXTERNAL = 3;
    
    /**
     * This method initiates a series of method calls to your Console Adapter.<br>
     * The following calls always occur in order:<br>
     * <br>
     *     1. enumSelectableObjects() <br>
     *     2. getText() to get the root text string for the selected root object <br>
     *     3. getElements() to get the first level elements for the selected root object. <br>
     <br>
     * Once enumSelectableObjects has been called, the following can occur any number <br>
     * of times and in any order: <br>
     * <br>
     *     getParent(), hasChildren(), getChildren(), getText(), <br>
     *     getImage(), getFileFromSelected(), and allowCustomizedPropertyNames()<br>
    * @param testType
    * @param projectName
    * @param projectPath
    * @param fileType
    * @return
    */
   public abstract boolean enumSelectableObjects(String testType,
            String[] projectName, String[] projectPath, int fileType);
    
    /**
     * Should agree with getChildren: true here means getChildren may return a non-empty array for
     * the same element.
     */
    public abstract boolean hasChildren(Object element);

    public abstract Object[] getChildren(Object element);

    /**
     * Returns null for a root or for an element the adapter does not recognise.
     */
    public abstract Object getParent(Object element);

    public abstract Object[] getElements(Object element);

    /**
     * Get the path of an image to display in ClearQuest for the given element.
     * 
     * @param element The element to be displayed.
     * @return Image path resolved relative to the package where these are stored.  If there is no image then return null.
     */
    public abstract String getImage(Object element);

    /**
     * Get the text value for this object.  This will be displayed in the Choose Test Script 
     * dialog in ClearQuest.
     * 
     * @param element
     * @return The display text or null if there is no text.
     */
    public abstract String getText(Object element);

    /**
     * The objects that enumSelectableObjects prepared; BaseConsoleAdapter returns null if
     * enumeration never succeeded.
     */
    public abstract Object[] getRootObjects();

    /**
     * Returns property names for the given file, for callers that allow customized names through
     * allowCustomizedPropertyNames.
     */
    public abstract Hashtable getPropertyNames(File file);

    public abstract boolean allowCustomizedPropertyNames();

    /**
     * Lets ClearQuest reject a selection that is not one of the adapter's own element types.
     */
    public abstract boolean isValidElement(Object element);

    /**
     * Get a File object from the selected element. Return null if the 
     * selected element cannot be translated into a File object.
     * 
     * @param selectedObject
     * @param props
     * @return
     */
    public abstract File getFileFromSelected(Object selectedObject, Hashtable props);

    /**
     * Get a ClearQuest Path object from the selected element. This should contain the path or 
     * URI to the element. A ClearQuest Path object may be an absolute path, a path relative to
     * the working directory, a path relative to the project, or a URI. Return null if the 
     * selection cannot be translated.
     * 
     * @param selectedObject
     * @param props
     * @return
     */
    public abstract Path getPathFromSelected(Object selectedObject, Hashtable props);

    /**
     * Resolve any ClearQuest path object (absolute, relative to the working directory, 
     * relative to the project) into a ClearQuest path type object that can be used to 
     * access a file on the file system. For adapters that support URIs, this allows
     * the adapter to better support local cache of remote test scripts.
     * 
     * @param path
     * @return
     */
    public abstract Path resolveToFilePath(Path path);
    
    /**
     * Determine if test scripts are openable by this adapter. If true than the 
     * Open Test Script button will be enabled by ClearQuest when the script can be 
     * opened.
     * @return true if the adapter supports script opening. false otherwise.
     */
    public abstract boolean isScriptOpenable();

    /**
     * @param script
     * @throws ConsoleAdapterException
     */
    public abstract void openScript(String script) throws ConsoleAdapterException;
    
}

/*
 * Checks once, in the constructor, whether both the core resources bundle and the Hyades test UI
 * bundle are installed; if either is missing the proxy stays in a fallback mode where openEditor
 * returns null and getSaveInterval returns a fixed default. With both present, calls go to
 * TestUIUtil and the UiPlugin preference store. The execution editor id is looked up in the editor
 * extension registry on first request and cached for later calls.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy42;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.ITestUIProxy;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.test.ui.UiPlugin;
import org.eclipse.hyades.test.ui.util.TestUIUtil;
import org.eclipse.ui.IEditorPart;

/**
* This proxy calls the Wstt formatted editor.  For doing so it opens resources and shows
* them in the Wstt formatted editor.  It returns the editor part, to be used for refreshing. 
*/
public class TestUIProxy42 implements ITestUIProxy {

	/**
	 * Starts true and is cleared only by the constructor, when both bundles are found.
	 */
	private boolean isRCP  = true;
	private long DEFAULT_SAVE_INTERVAL = 5000;
	private final String EDT_EXEC_TTL = "Execution Editor"; //$NON-NLS-1$
	private final String EDT_TST_LOG_TTL = "Test Log Viewer"; //$NON-NLS-1$
	/**
	 * Null until the first getExecutionEditorPartId call, then holds the found or default id for
	 * the life of the proxy.
	 */
	private String EXECUTION_EDITOR_PART_ID;
	
	public TestUIProxy42() {
		if(Platform.getBundle("org.eclipse.core.resources") != null //$NON-NLS-1$
				&& Platform.getBundle("org.eclipse.hyades.test.ui") != null) //$NON-NLS-1$
			isRCP = false;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.hyadesproxy.ITestUIProxy#openEditor(org.eclipse.emf.ecore.resource.Resource, java.lang.String, boolean)
	 */
	public IEditorPart openEditor(Resource resource, String editorId, boolean substring) 
	{
		// Callers must handle a null editor part in fallback mode.
		if(isRCP)
			return null;
		return TestUIUtil.openEditor(resource, editorId, substring);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.hyadesproxy.ITestUIProxy#getSaveInterval()
	 */
	public long getSaveInterval(){
		if(isRCP)
			return DEFAULT_SAVE_INTERVAL;
		return UiPlugin.getInstance().getPreferenceStore().getLong("saveInterval"); //$NON-NLS-1$
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.hyadesproxy.ITestUIProxy#getExecutionEditorPartId()
	 */
	public String getExecutionEditorPartId(){
		
		// Later calls skip the registry search and return the cached id.
		if(EXECUTION_EDITOR_PART_ID!=null)
			return EXECUTION_EDITOR_PART_ID;
		
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.editors"); //$NON-NLS-1$
        IConfigurationElement element;

        for ( int i = 0; i < elements.length; i++ )
        {
                element = elements[i];
                String name = element.getAttribute("name"); //$NON-NLS-1$
                // Titles match case-insensitively and the first matching editor wins; if that
                // editor has no id attribute, the value stays null and the default below is used.
                if((name!=null) &&((name.equalsIgnoreCase(EDT_EXEC_TTL)) || (name.equalsIgnoreCase(EDT_TST_LOG_TTL))) ){
                        EXECUTION_EDITOR_PART_ID = element.getAttribute("id"); //$NON-NLS-1$
                        break;
                }
        }
        // Also covers a registry with no editors, where the loop never runs.
        if(EXECUTION_EDITOR_PART_ID==null)
        	EXECUTION_EDITOR_PART_ID =  "org.eclipse.hyades.test.ui.forms.editor.TestLogViewer"; //$NON-NLS-1$
        		
        return EXECUTION_EDITOR_PART_ID;
		
	}

}

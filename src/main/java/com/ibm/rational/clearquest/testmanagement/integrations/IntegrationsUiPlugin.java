package com.ibm.rational.clearquest.testmanagement.integrations;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plugin activator; the constructor stores the instance for the static accessors.
 */
public class IntegrationsUiPlugin extends AbstractUIPlugin {

	private static IntegrationsUiPlugin plugin;
	
	public IntegrationsUiPlugin() {
		super();
		init();
		// Set after init(), so getDefault() returns null inside init and before construction.
		plugin = this;
	}

	/**
	 * Method to return a singleton instance of Integrations UI Plugin.
	 */
	public static IntegrationsUiPlugin getDefault(){
		return plugin;
	}

	/**
	 * Initialization hook; does nothing.
	 */
	public void init(){
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow()
	{
		return getDefault().getWorkbench().getActiveWorkbenchWindow();
	}
	/**
	 * Get the active shell.
	 * 
	 * @return the best guess at the active shell.
	 */
	public static Shell getShell() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		// With no active window, the first open window is used; with no windows at all the result
		// is null.
		if (window == null) {
			IWorkbenchWindow[] windows = getWorkbenchWindows();
			if (windows.length == 0) {
				return null;
			}
			window = windows[0];
		}
		return window.getShell();
	}

	/**
	 * Get an array of all workbench windows.
	 * 
	 * @return an array of window objects
	 */
	public static IWorkbenchWindow[] getWorkbenchWindows() {
		return getDefault().getWorkbench().getWorkbenchWindows();
	}
}

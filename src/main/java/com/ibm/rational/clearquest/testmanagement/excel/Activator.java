package com.ibm.rational.clearquest.testmanagement.excel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the spreadsheet test adapter plug-in.
 */
public class Activator extends AbstractUIPlugin {

	// The shared instance
	private static Activator plugin;

	public Activator() {
		// getShell reads this field from any thread.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getShell returns null from here on instead of
		// reaching a stopping workbench.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Shell of the first workbench window; callable from any thread (callers run dialogs on it
	 * with syncExec). Null when there is no window.
	 */
	public static Shell getShell() {
		if (plugin == null)
			return null;
		// Only the first window is used; with several windows open, dialogs always go to that one.
		IWorkbenchWindow[] windows = plugin.getWorkbench().getWorkbenchWindows();
		return (windows.length > 0) ? windows[0].getShell() : null;
	}
}

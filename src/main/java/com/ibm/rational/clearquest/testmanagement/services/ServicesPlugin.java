package com.ibm.rational.clearquest.testmanagement.services;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI;
import com.ibm.rational.clearquest.testmanagement.services.ui.IMessageDialog;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleContext;

/**
 * Activator of the test management services plug-in. The services layer has no user interface of
 * its own: the UI plug-in (or the command line) registers the message dialog, the Eclipse UI and
 * the workspace UI here, and the services reach them through getDefault().
 */
public class ServicesPlugin extends Plugin {

	/**
	 * Bundle symbolic name of this plug-in. It must match the bundle's manifest.
	 */
	public static final String PLUGIN_ID = "com.ibm.rational.clearquest.testmanagement.services"; //$NON-NLS-1$

	// The shared instance.
	private static ServicesPlugin plugin;

	/**
	 * These three stay null until the UI plug-in or the command line registers an implementation.
	 */
	private IEclipseUI m_eclipseUI;
	private IMessageDialog m_messageDialog;
	private IWorkspaceUI m_workspaceUI;

	public ServicesPlugin() {
		super();
		// The framework creates the activator, and that instance is the one getDefault() hands
		// out.
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static ServicesPlugin getDefault() {
		return plugin;
	}

	public IEclipseUI getEclipseUI() {
		return m_eclipseUI;
	}

	/**
	 * A later call replaces the earlier registration. Passing null clears it.
	 */
	public void registerEclipseUI(IEclipseUI eclipseUI) {
		m_eclipseUI = eclipseUI;
	}

	public IMessageDialog getMessageDialog() {
		return m_messageDialog;
	}

	public void registerMessageDialog(IMessageDialog messageDialog) {
		m_messageDialog = messageDialog;
	}

	/**
	 * Null when no workspace UI was registered (RCP mode).
	 */
	public IWorkspaceUI getWorkspaceUI() {
		return m_workspaceUI;
	}

	public void registerWorkspaceUI(IWorkspaceUI workspaceUI) {
		m_workspaceUI = workspaceUI;
	}

	/**
	 * The active workbench window, or the first one when none is active; null when there is none.
	 * Throws IllegalStateException when no workbench is running (command line mode).
	 */
	private static IWorkbenchWindow getWorkbenchWindow() {
		// PlatformUI.getWorkbench() throws IllegalStateException when no workbench is running. The
		// exception reaches the callers of getShell and getActivePage.
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			// Covers calls from outside the UI thread or while no window has focus.
			IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
			if (windows.length > 0)
				window = windows[0];
		}
		return window;
	}

	/**
	 * Returns the shell of the active workbench window (or of the first window); null when there is
	 * no window.
	 */
	public static Shell getShell() {
		IWorkbenchWindow window = getWorkbenchWindow();
		return (window != null) ? window.getShell() : null;
	}

	/**
	 * Returns the active page; throws when there is no workbench.
	 */
	public static IWorkbenchPage getActivePage() {
		IWorkbenchWindow window = getWorkbenchWindow();
		return (window != null) ? window.getActivePage() : null;
	}

	/**
	 * The shell's display, else the display of the calling thread, else the default display.
	 */
	public static Display getDisplay(Shell shell) {
		if (shell != null)
			return shell.getDisplay();
		Display d = Display.getCurrent();
		if (d == null)
			d = Display.getDefault();
		return d;
	}

	/**
	 * The Eclipse workspace, or null when the resources plug-in is not present.
	 */
	public static IWorkspace getWorkspace() {
		// The null result applies only inside a running platform that lacks the resources bundle.
		// When the platform is not running, the workspace is requested directly.
		if (Platform.isRunning() && Platform.getBundle("org.eclipse.core.resources") == null) //$NON-NLS-1$
			return null;
		return ResourcesPlugin.getWorkspace();
	}
}

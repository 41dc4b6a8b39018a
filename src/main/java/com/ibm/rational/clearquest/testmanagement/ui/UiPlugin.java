package com.ibm.rational.clearquest.testmanagement.ui;

import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.MTEmbeddedProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.common.LoginListener;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.UIMessageDlg;
import com.ibm.rational.clearquest.testmanagement.ui.options.CQTMGeneralPreferencePage;
import com.ibm.rational.clearquest.testmanagement.ui.workspace.WorkspaceUI;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the test management UI plug-in. It extends TestManagementUIPlugin, which claims the
 * same plug-in id, so the one activator instance also does that class's work (the Test Results
 * listener and the asset-caching flag) and both getDefault() methods answer it.
 */
public class UiPlugin extends TestManagementUIPlugin implements IStartup {
	private static UiPlugin plugin;

	private ResourceBundle resourceBundle;

	public static final String PLUGIN_ID = "com.ibm.rational.clearquest.testmanagement.ui";

	public UiPlugin() {
		super();
		// Registration with the services plug-in runs before the singleton is set, so getDefault()
		// still returns null while init() executes.
		init();
		plugin = this;
		try {
			// A missing UiPluginResources bundle is tolerated; getResourceString then falls back
			// to returning the key itself.
			resourceBundle = ResourceBundle.getBundle(PLUGIN_ID + ".UiPluginResources");
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	/**
	 * Empty on purpose: calling it only forces the class, and with it the plug-in, to load.
	 */
	public static void forceload() { // force load
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return getDefault().getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * Falls back to the first open window when none is active; returns null when there are no
	 * windows at all.
	 */
	public static IWorkbenchPage getActivePage() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		if (window == null) {
			IWorkbenchWindow[] windows = getWorkbenchWindows();
			if (windows.length > 0) {
				window = windows[0];
			}
		}

		return (window != null) ? window.getActivePage() : null;
	}

	/**
	 * With no shell, the calling thread's display is preferred, and the default display is used
	 * only off the UI thread.
	 */
	public static Display getDisplay(Shell shell) {
		Display d = null;
		if (shell == null) {
			d = Display.getCurrent();
			if (d == null) {
				d = Display.getDefault();

			}
		} else {
			d = shell.getDisplay();
		}
		return d;

	}

	/**
	 * Returns an array of all the workbench windows.
	 * 
	 * @return an array of workbench windows
	 */
	public static IWorkbenchWindow[] getWorkbenchWindows() {
		return getDefault().getWorkbench().getWorkbenchWindows();
	}

	/**
	 * Returns the currently active workbench window shell or if none, the first
	 * window shell
	 */
	public static Shell getShell() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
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
	 * This method is called upon the plug-in's activation.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);

		// Registers the general preference page with the embedded proxy each time the bundle
		// starts.
		MTEmbeddedProxy p = new MTEmbeddedProxy();
		p.registerCQTMPreferences(new CQTMGeneralPreferencePage());

	}

	/**
	 * This method is called when the plug-in is stopped.
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);

	}

	public static UiPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns a string from the resource bundle.
	 * 
	 * @param key
	 * @return the string
	 */
	public static String getResourceString(String key) {
		// Never throws for an unknown key or a missing bundle; the key is returned unchanged.
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public void init() {
		ServicesPlugin.getDefault().registerMessageDialog(new UIMessageDlg());
		ServicesPlugin.getDefault().registerEclipseUI(new EclipseUI());
		// The workspace UI is registered only outside RCP mode.
		if (!RCPUtil.isRCP()) {
			WorkspaceUI ui = new WorkspaceUI();
			ServicesPlugin.getDefault().registerWorkspaceUI(ui);
		}

		ProviderLocationChangeDispatcher.getInstance()
				.addProviderLocationChangeListener(new LoginListener());
	}

	/**
	 * Required by IStartup; all setup happens in the constructor and start().
	 */
	public void earlyStartup() {
		// Do nothing
	}
	
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
}

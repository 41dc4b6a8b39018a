/*
 * Plugin singleton: the constructor stores the instance in a static field that getDefault returns,
 * and the static workbench helpers go through it, so they work only after the platform has created
 * the plugin. getShell prefers the active window's shell.
 */
package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.MTFactoryProxy;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plugin class of the RFT/RMT adapter. On start it registers a standalone
 * RMT interface with the factory proxy if none is registered yet.
 */
public class RftRmtAdapterPlugin extends AbstractUIPlugin {
	
	private static RftRmtAdapterPlugin plugin;
	
	public RftRmtAdapterPlugin() {
		super();
		plugin = this;
	}
	
	public void start(BundleContext context) throws Exception{
		super.start(context);
		MTFactoryProxy pf = MTFactoryProxy.getInstance();
		// The check keeps repeated starts from adding a second standalone interface.
		if (pf.getStandAlone() == null) {
			pf.add(new MTStandalone(MTFactoryProxy.MT_STANDALONE));
		}
	}
	
    public static IWorkbenchWindow getActiveWorkbenchWindow() {
        return getDefault().getWorkbench().getActiveWorkbenchWindow();
    }

    public static IWorkbenchWindow[] getWorkbenchWindows()
    {
        return getDefault().getWorkbench().getWorkbenchWindows();
    }
    /**
     * With no active window, the first open window is used, and null is returned when no window is
     * open.
     */
    public static Shell getShell()
    {
        IWorkbenchWindow window = getActiveWorkbenchWindow();
        if(window == null)
        {
            IWorkbenchWindow windows[] = getWorkbenchWindows();
            if(windows.length == 0)
                return null;
            window = windows[0];
        }
        return window.getShell();
    }
	
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	public static RftRmtAdapterPlugin getDefault() {
		return plugin;
	}	
}

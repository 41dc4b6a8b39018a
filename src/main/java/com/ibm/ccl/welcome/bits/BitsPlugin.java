package com.ibm.ccl.welcome.bits;

import com.ibm.ccl.welcome.internal.brochures.loader.ExtensionPointManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * 
 * This class is the main plugin class for the Brochure Intro Template System (BITS) plugin.
 * 
 */
public class BitsPlugin extends AbstractUIPlugin {

    /** The BITS plugin id */
    public static final String PLUGIN_ID = "com.ibm.ccl.welcome.bits"; //$NON-NLS-1$

    // The shared instance
    private static BitsPlugin plugin;

    /**
     * The constructor
     */
    public BitsPlugin() {
        // The shared instance is set on construction, so getDefault returns this plugin even
        // before start runs.
        plugin = this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        // The superclass must start first so the bundle is active before brochure extensions are
        // loaded.
        super.start(context);

        // this will load all extension defined content brochures & pages
        ExtensionPointManager.getInst();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
        // Cleared after the superclass stops; getDefault returns null from here on.
        plugin = null;
    }

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static BitsPlugin getDefault() {
        return plugin;
    }

    /**
     * Returns an image descriptor for the image file at the given plug-in relative path
     * 
     * @param path the path
     * @return the image descriptor
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        // The path is resolved against this plugin's own bundle, not the caller's.
        return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
    }
}

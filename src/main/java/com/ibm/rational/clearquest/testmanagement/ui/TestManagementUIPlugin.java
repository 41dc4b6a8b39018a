/*
 * Serves as the plug-in's activator class. The constructor stores itself as the shared instance
 * and registers UncommittedLogResultsUpdateListener with the log manager. stop clears that shared
 * instance. A runtime flag, on by default, tells the asset browser cache whether to react to
 * provider output at all. Image paths are resolved against this plug-in's own bundle id.
 */
package com.ibm.rational.clearquest.testmanagement.ui;

import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogManager;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.UncommittedLogResultsUpdateListener;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class TestManagementUIPlugin extends AbstractUIPlugin {

    //The shared instance.
    private static TestManagementUIPlugin plugin;
    /**
     * Read by TestAssetBrowserCache.handleOutputEvent, where false makes it ignore every provider
     * output event.
     */
    private boolean cacheTestArtifactsInAssetBrowserView_ = true;

    /**
     * The constructor.
     */
   public TestManagementUIPlugin() {
      super();
      // Set in the constructor rather than in start, so getDefault already works while the bundle
      // is still activating.
      plugin = this;
      LogManager.getManager().addLogManagerListener(UncommittedLogResultsUpdateListener.getInstance());
   }

    /**
     * This method is called upon plug-in activation
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    /**
     * This method is called when the plug-in is stopped
     */
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
        // From here on getDefault returns null until another instance is constructed.
        plugin = null;
    }

    /**
     * Returns the shared instance.
     */
    public static TestManagementUIPlugin getDefault() {
        return plugin;
    }

    /**
     * Convenience method for lazy loading of images.
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        // The path is relative to the root of this bundle, and the call yields null when no such
        // image exists there.
        return AbstractUIPlugin.imageDescriptorFromPlugin(
                "com.ibm.rational.clearquest.testmanagement.ui",
                path);
    }

    public void enableCachingOfTestArtifacts(boolean enableCaching) {
        cacheTestArtifactsInAssetBrowserView_ = enableCaching;
    }

    public boolean isCachingOfTestArtifactsEnabled() {
        return cacheTestArtifactsInAssetBrowserView_;
    }
}

package com.ibm.rational.clearquest.importtool.ui;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class CQImportToolUIPlugin extends AbstractUIPlugin {
    //The shared instance.
    //We need to hold onto this plugin.
    private static CQImportToolUIPlugin plugin;
    
    /**
     * The constructor.
     */
    public CQImportToolUIPlugin() {
        // The platform creates this plugin once, and the constructor publishes it for getDefault.
        plugin = this;
    }
    
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }
    
    /**
     * @see org.eclipse.core.runtime.Plugin#stop(BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
        // Cleared after super.stop, so getDefault returns null once the bundle has stopped.
        plugin = null;
    }
    
    /**
     * Returns the shared instance.
     */
    public static CQImportToolUIPlugin getDefault() {
        return plugin;
    }
    
    /**
     * Resolves the path inside this plugin's bundle; the id must match the bundle's symbolic name.
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        return AbstractUIPlugin.imageDescriptorFromPlugin(
                "com.ibm.rational.clearquest.importtool.ui", path); //$NON-NLS-1$
    }
    
    /**
     * Defaults apply only when the store holds no user value for a key.
     */
    protected void initializeDefaultPreferences(IPreferenceStore prefStore) {        
        prefStore.setDefault("update_list_choice", "update_list_append"); //$NON-NLS-1$
        prefStore.setDefault("packet_size", "20"); //$NON-NLS-1$
        prefStore.setDefault("create_new_record", "true"); //$NON-NLS-1$
        prefStore.setDefault("update_attachment_choice", "update_attachment_append"); //$NON-NLS-1$
        prefStore.setDefault("log_enable", "false"); //$NON-NLS-1$
    }

}

/*
 * Works out the plug-in's state folder as an absolute path ending in a file separator and caches
 * it for building configuration file paths.
 */
package com.ibm.rational.clearquest.importtool.ui;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Plugin;

public class MetadataLocation 
{
    private static String pluginRootPath_ = null;
    
    /**
     * 
     * Get product root path.
     * 
     * @return absolute path of product root path.
     */
    public static String getPluginRootPath()
    {
        // The first call computes the path and caches it; later calls return the cached string
        // unchanged.
        if(pluginRootPath_ == null)
        {
            Plugin plugin = CQImportToolUIPlugin.getDefault();
            
            IPath pluginStateLocation = plugin.getStateLocation();
            String base = pluginStateLocation.toFile().getAbsolutePath();
            
            // The trailing separator lets callers append a file name directly, as getDefaultConfig
            // does.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            
            pluginRootPath_ = base;
        }
        
        return pluginRootPath_;
    }

}

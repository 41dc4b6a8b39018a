package com.ibm.rational.common.logging.core.eclipse;

import java.io.File;

import org.eclipse.core.runtime.IPath;

public class MetaDataLocation 
{
    //*
    //METHODS TO EXTRACT THE ROOT DATA DIRECTORY FROM THE PLUGIN
    //*
    
    private static String pluginRootPath_ = null;
    /**
     * Not read or written anywhere in this class.
     */
    private static String globalPrefsPath_ = null;
    private static String cqPrefsPath_ = null;
    
    /**
     * Get path of plugin root directory.
     * 
     * @return  path of plugin root directory, ending with a separator
     *    
     */
    public static String getPluginRootPath()
    {
        // The path is cached on first use; it requires a started plugin, because getDefault()
        // returns null otherwise and the call fails.
        if (pluginRootPath_ == null) 
        {
            LoggingCorePlugin plugin = LoggingCorePlugin.getDefault();
            IPath pluginRoot = plugin.getStateLocation();
            String root = pluginRoot.toFile().getAbsolutePath();
            // A separator is added at the end so callers can append a file name directly.
            if (!root.endsWith(File.separator))
            {
                root += File.separator;
            }
            pluginRootPath_ = root;   
        }
        
        return pluginRootPath_;
    }
  
}

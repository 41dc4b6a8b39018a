/*
 * Computes file locations inside the plug-in's state directory and caches each in a static field
 * on first use. Every path starts from getPluginRootPath, which guarantees a trailing separator so
 * names can be appended directly. The chart directory and user preference file are created on disk
 * if absent, while the two properties paths are only computed.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;

/**
 * Simple utility class that returns commonly-used preference store and chart storage file paths.
 * 
 */
public class MetaDataLocation {
    public static final String CHART_TEMP_STORAGE = "TempChartStore"; //$NON-NLS-1$
    
    public static final String USER_PREFERENCE_STORE = "UserPreferenceStore.xml"; //$NON-NLS-1$
    
    private static final String GLOBAL_PREFERENCE_FILENAME = ".globalprefs.properties"; //$NON-NLS-1$

    private static final String CQ_PREFERENCE_FILENAME = ".cquiprefs.properties"; //$NON-NLS-1$
    
    /**
     * Cached with a trailing separator; null until first requested.
     */
    private static String pluginRootPath_ = null;
    
    private static String chartTempDirectory_ = null;
    
    private static String userPreferenceXmlFile_ = null;
    
    private static String globalPrefsPath_ = null;
    
    private static String cqPrefsPath_ = null;
    
    private static String getPluginRootPath(){
    	if (pluginRootPath_ == null){
            EclipsePluginLoader plugin = EclipsePluginLoader.getDefault();
            IPath pluginStateLocation = plugin.getStateLocation();
        	String base = pluginStateLocation.toFile().getAbsolutePath();
        	// Ensures a separator, e.g. "/ws/state" becomes "/ws/state/", so appending
        	// "TempChartStore" yields "/ws/state/TempChartStore".
        	if (!base.endsWith(File.separator)){
        		base += File.separator;
        	}
    		pluginRootPath_ = base;
        }
        return pluginRootPath_;
    }

    public static String getChartTempDirectory(){
        if (chartTempDirectory_ == null){
        	// Because the value is cached before the existence check, later calls skip the check
        	// entirely.
        	chartTempDirectory_ = getPluginRootPath() + CHART_TEMP_STORAGE;
            File file = new File(chartTempDirectory_);
            if(!file.exists()){
                // mkdir creates only the final directory level, directly below the plug-in state
                // directory.
                file.mkdir();
            }
        }
        return chartTempDirectory_;
    }

    public static String getUserPreferenceStore(){
        if (userPreferenceXmlFile_ == null){
        	userPreferenceXmlFile_ = getPluginRootPath() + USER_PREFERENCE_STORE;
            File file = new File(userPreferenceXmlFile_);
        	if (!file.exists()){
        		try{
        			// Creates an empty file only when none exists, leaving any existing
        			// preferences untouched.
        			file.createNewFile();
        		}catch (IOException e){
        			// creation failure is ignored; the path is returned regardless
        		}
        	}
        }
        return userPreferenceXmlFile_;
    }

    public static String getGlobalPrefPath(){
        if (globalPrefsPath_ == null){
        	// Only the path is computed; no file is created here.
        	globalPrefsPath_ = getPluginRootPath() + GLOBAL_PREFERENCE_FILENAME;
        }
        return globalPrefsPath_;
    }

    public static String getCQPrefPath(){
        if (cqPrefsPath_ == null){
        	cqPrefsPath_ = getPluginRootPath() + CQ_PREFERENCE_FILENAME;
        }
        return cqPrefsPath_;
    }

}

/*
 * Computes and caches file paths under the plugin's state location, and points the
 * creator-template and find-record loaders at that directory. getPluginRootPath builds the root
 * once, with a trailing separator. Each other path getter appends a fixed file name to that root
 * and caches the result. Because of the caching, a state location that changes later is not seen.
 */
package com.ibm.rational.clearquest.ui;

import com.ibm.rational.clearquest.ui.findrecord.FindRecordSerializerAndLoader;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Plugin;

/**
 * Indicates the location that CQ jni metadata will be stored.
 */
public class MetadataLocation {

    private static final String GLOBAL_PREFERENCE_FILENAME = ".globalprefs.properties"; //$NON-NLS-1$
    private static final String CQUI_PREFERENCE_FILENAME = ".cquiprefs.properties"; //$NON-NLS-1$
    public static final String SETTINGS_FILENAME = ".projectLocations.xml"; //$NON-NLS-1$
    /**
     * A null value means not yet computed; once set, each path is reused for the life of the
     * class.
     */
    private static String pluginRootPath_ = null;
    private static String globalPrefsPath_ = null;
    private static String cquiPrefsPath_ = null;
    private static String settingFilePath_ = null;

    /**
     * @return The path of the save metadata plugin, this default is the state location of the plugin
     */
    public static String getPluginRootPath() {
        if (pluginRootPath_ == null) {
            Plugin plugin = CQUIPlugin.getDefault();
            IPath pluginStateLocation = plugin.getStateLocation();
            String base = pluginStateLocation.toFile().getAbsolutePath();
            // The trailing separator lets callers append names directly: "/ws/state" becomes
            // "/ws/state/", and getGlobalPrefPath then yields "/ws/state/.globalprefs.properties".
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            pluginRootPath_ = base;
        }

        return pluginRootPath_;
    }

    public static String getGlobalPrefPath() {
        if (globalPrefsPath_ == null) {
            globalPrefsPath_ = getPluginRootPath() + GLOBAL_PREFERENCE_FILENAME;
        }
        return globalPrefsPath_;
    }

    public static String getCquiPrefPath() {
        if (cquiPrefsPath_ == null) {
            cquiPrefsPath_ = getPluginRootPath() + CQUI_PREFERENCE_FILENAME;
        }
        return cquiPrefsPath_;
    }

    public static String getSettingsFilePath() {
        if (settingFilePath_ == null) {
            settingFilePath_ = getPluginRootPath() + SETTINGS_FILENAME;
        }
        return settingFilePath_;
    }

    public static void loadCreatorTemplates() throws ProviderException {
        // The location must be set before loading, because loadTemplateFile builds its file path
        // from it; a missing file simply loads nothing.
        SerializerAndLoader.getInstance().setXMIFileLocation(getPluginRootPath());
        SerializerAndLoader.getInstance().loadTemplateFile();
    }

    public static void loadFindRecordPersistInfo() throws ProviderException {
        // The same order applies here: set the location first, then load the
        // search-all-record-types value file from it.
        FindRecordSerializerAndLoader.getInstance().setXMIFileLocation(getPluginRootPath());
        FindRecordSerializerAndLoader.getInstance().loadSearchAllRecordTypesValueFile();
    }
}

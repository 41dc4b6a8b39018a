/*
 * Carries the data for one folder refresh: a provider location, a folder name and an optional
 * asset registry. ResourceChangedEventDispatcher.fireRefreshFolderEvent delivers it to each
 * IResourceChangedListener.
 */
package com.ibm.rational.clearquest.testmanagement.ui.cache;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

/**
* The event that is fired when a folder needs to be refreshed.
*/

public class FolderRefreshEvent {

    private ProviderLocation _location = null;
    private String _folderName = "";
    private String _assetRegistry = "";

    public FolderRefreshEvent(ProviderLocation location, String folderName, String assetRegistry) {
        _location = location;
        _folderName = folderName;
        _assetRegistry = assetRegistry;
    }

    public FolderRefreshEvent(ProviderLocation location, String folderName) {
        // Passing null replaces the "" field default, so events built with this form return null
        // from getAssetRegistry, not an empty string.
        this(location, folderName, null);
    }

    public String getAssetRegistry() {
        return _assetRegistry;
    }

    public String getFolderName() {
        return _folderName;
    }

    public ProviderLocation getProviderLocation() {
        return _location;
    }
}

package com.ibm.rational.clearquest.testmanagement.ui.cache;

/**
* An IResourceChangedListener is an object that knows how to update itself with respect to modified
* resources. This is used by the cache manager to update the test asset browser view
* after a folder is added/modified or an artifact is modified.
*/

public interface IResourceChangedListener {
    /**
     * Called once per listener for every resource change the dispatcher fires.
     */
    public void resourceChanged(ResourceChangedEvent e);

    /**
     * Called for every folder refresh the dispatcher fires.
     */
    public void refreshFolder(FolderRefreshEvent e);
}

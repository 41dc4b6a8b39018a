package com.ibm.rational.clearquest.testmanagement.ui.cache;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
* The dispatcher of events that are fired when a resource is changed. (Used by the 
* {@link TestAssetBrowserCache} to fire events when the {@link ResourceChangedEvent} or 
* {@link FolderRefreshEvent} are fired.
* <p>
* An IResourceChangedListener can be either added or removed.
*/

public class ResourceChangedEventDispatcher {

    private static ResourceChangedEventDispatcher _instance = null;
    /**
     * A Vector keeps listeners in registration order, so they are notified in the order added.
     */
    private List _listeners = new Vector();

    public static ResourceChangedEventDispatcher getInstance() {
        // Lazy creation without synchronization; concurrent first calls could each build a
        // separate dispatcher.
        if (_instance == null) {
            _instance = new ResourceChangedEventDispatcher();
        }
        return _instance;
    }

    protected ResourceChangedEventDispatcher() {
    }

    /**
      * Add an {@link IResourceChangedListener}
      * @param l The listener to add.
    */
    public void addListener(IResourceChangedListener l) {
        // Duplicates are rejected by equals, so a listener added twice is still notified once.
        if (!_listeners.contains(l)) {
            _listeners.add(l);
        }
    }

    /**
      * Remove an {@link IResourceChangedListener}
      * @param l The listener to remove.
    */
    public void removeListener(IResourceChangedListener l) {
        _listeners.remove(l);
    }

    /**
      * Fire an event in the case of a changed resource.
      * @param e The {@link ResourceChangedEvent} to be dispatched.
    */
    public void fireResourceChangedEvent(ResourceChangedEvent e) {
        // Iterating the live list: a listener that adds or removes listeners from inside its
        // callback triggers a ConcurrentModificationException.
        Iterator listenerIt = _listeners.iterator();
        while(listenerIt.hasNext()) {
            IResourceChangedListener listener = (IResourceChangedListener) listenerIt.next();
            // An exception from one listener stops delivery to the rest.
            listener.resourceChanged(e);
        }
    }

    /**
      * Fire an event when a folder needs to be updated.
      * @param e The {@link FolderRefreshEvent} to be dispatched.
    */
    public void fireRefreshFolderEvent(FolderRefreshEvent e) {
        Iterator listenerIt = _listeners.iterator();
        while(listenerIt.hasNext()) {
            IResourceChangedListener listener = (IResourceChangedListener) listenerIt.next();
            listener.refreshFolder(e);
        }
    }
}

/*
 * Keeps one shared list of output listeners and hands each ProviderOutputEvent to all of them in
 * the order they were added; the factory's static methods build events and pass them here through
 * getInstance.
 */
package com.ibm.rational.dct.core.util;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Maintains a list of IProviderOutputEventListeners and dispatches events 
 * 
 */
public class ProviderOutputEventDispatcher {
    private static ProviderOutputEventDispatcher instance_;
    private List providerOutputEventListeners_; 
    
    private ProviderOutputEventDispatcher() {
        providerOutputEventListeners_ = new Vector();
    }
    
    /**
     * Singleton instance
     * @return
     */
    public static ProviderOutputEventDispatcher getInstance() {
        // Created on the first call and returned unchanged afterwards.
        if (instance_ == null) {
            instance_ = new ProviderOutputEventDispatcher();
        } 
        return instance_;
    }
    
    /**
     * Adds a receiving listener
     * @param listener
     */
    public void addProviderOutputEventListener(IProviderOutputEventListener listener) {
        // The contains check stops a listener from being registered twice, so re-adding it does
        // not make it receive each event twice.
        if (!providerOutputEventListeners_.contains(listener)) {
            providerOutputEventListeners_.add(listener);
        }
    }
    
    /**
     * Removes a listener
     * @param listener
     */
    public void removeProviderOutputEventListener(IProviderOutputEventListener listener) {
        providerOutputEventListeners_.remove(listener);
    }
    
    /**
     * Sends event notifications to all listeners
     * @param providerOutputEvent
     */
    public void fireProviderOutputEvent(ProviderOutputEvent providerOutputEvent) {
        // Looping over a copy lets a listener add or remove listeners inside handleOutputEvent
        // without disturbing this loop; such changes take effect from the next event.
        List tempList = new Vector();
        tempList.addAll(providerOutputEventListeners_);
        Iterator i = tempList.iterator();
        IProviderOutputEventListener providerOutputEventListener;
        while(i.hasNext()) {
            providerOutputEventListener = (IProviderOutputEventListener)i.next();            
            // An exception from a listener is not caught here, so it skips the remaining listeners
            // and reaches the caller.
            providerOutputEventListener.handleOutputEvent(providerOutputEvent);
        }
    }
}

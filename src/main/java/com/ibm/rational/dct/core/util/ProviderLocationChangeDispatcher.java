package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Maintains a list of IProviderLocationChangeListeners and dispatches events when they occur.
 */
public class ProviderLocationChangeDispatcher {
    /**
     * Indicates pre or post provider location change events were handled successfully
     */
    public static final int CONTINUE_EXECUTION = 0;
    /**
     * Indicates pre or post provider location change events resulted in failure    
     */
    public static final int CANCEL_EXECUTION = 1;
    /**
     * Indicates to the dispatcher to remove the listener and continue executing
     */
    public static final int CONTINUE_AND_REMOVE_LISTENER = 2;
    /**
     * Created lazily by getInstance; there is no reset, so listeners registered here last for the
     * life of the class.
     */
    private static ProviderLocationChangeDispatcher instance_;
    /**
     * Vectors keep add, remove and contains synchronized individually; callers may add or remove
     * listeners while an event is being fired.
     */
    private List listeners_ = new Vector();
    private List cleanupOnLogoutListeners_ = new Vector();
    
    private ProviderLocationChangeDispatcher() {
    }
    
    /**
     * Singleton instance
     * @return
     */
    public static ProviderLocationChangeDispatcher getInstance() {
        
        // The null check and assignment are not synchronized together, so two threads racing on
        // first use could each build an instance.
        if (instance_ == null) {
            instance_ = new ProviderLocationChangeDispatcher();
        } 
        return instance_;
    }
    
    /**
     * Add a listener to be notified when provider location changes
     * @param listener
     */
    public void addProviderLocationChangeListener(IProviderLocationChangeListener listener) {
        // Adding the same listener twice is ignored, so each listener is notified at most once per
        // event.
        if (!listeners_.contains(listener)) {
            listeners_.add(listener);
        }
    }
    
    /**
     * Remove a listener from the receiving notifications    
     * @param listener
     */
    public void removeProviderLocationChangeListener(IProviderLocationChangeListener listener) {
        listeners_.remove(listener);
    }
    
    /**
     * Add a listener to clean up caches
     * @param listener
     */
    public void addCleanupOnLogoutListener(IProviderLocationChangeListener listener) {
        if (!cleanupOnLogoutListeners_.contains(listener)) {
            cleanupOnLogoutListeners_.add(listener);
        }
    }
    
    /**
     * Remove a cleanup listener
     * @param listener
     */
    public void removeCleanupOnLogoutListener(IProviderLocationChangeListener listener) {
        cleanupOnLogoutListeners_.remove(listener);
    }
    
    /**
     * Fires the ProviderLocationChangeEvent
     * @param event
     * @return One of CONTINUE_EXECUTION or CANCEL_EXECUTION
     */
    public int fireProviderLocationChangedEvent(ProviderLocationChangeEvent event) {
        // Listeners are iterated over a copy, so a listener that adds or removes listeners during
        // notification does not disturb this loop.
        List tempList = new Vector();
        tempList.addAll(listeners_);
        Iterator i = tempList.iterator();
        IProviderLocationChangeListener providerLocationChangeListener;
        int result = CONTINUE_EXECUTION;
        int listenerResult;
        while(i.hasNext()) {
            providerLocationChangeListener = (IProviderLocationChangeListener)i.next();
            // Reset per listener so a listener that throws counts as CONTINUE_EXECUTION rather
            // than reusing the previous listener's result.
            listenerResult = CONTINUE_EXECUTION;
            try {
                listenerResult = providerLocationChangeListener.providerLocationChanged(event);
            } catch (Exception e) {
                // A failing listener is logged and skipped; the remaining listeners are still
                // notified.
                LoggerTracingEventDispatcher.getInstance().fireLoggerTracingEvent(new LoggerTracingEvent(e.getMessage()));
            }
            
            if (listenerResult == CONTINUE_AND_REMOVE_LISTENER) {
                // The listener is removed from listeners_, so it is not notified of later events.
                listeners_.remove(providerLocationChangeListener);
                listenerResult = CONTINUE_EXECUTION;
            }
            
            // One CANCEL_EXECUTION from any listener makes the whole dispatch return
            // CANCEL_EXECUTION, but later listeners are still called.
            result = cumulateResults(result, listenerResult);
        }
        
        return result;
    }
    
    /**
     * Combines the flags, in order of decreasing priority:
     * 1. CANCEL_EXECUTION
     * 2. CONTINUE_EXECUTION
     * @param flag1   
     * @param flag2
     * @return
     */
    private int cumulateResults(int flag1, int flag2) {
        // Any value other than CONTINUE_EXECUTION, including unknown codes, is treated as a
        // cancel; for example (0, 1) gives 1 and (1, 0) gives 1.
        if (flag1 == CONTINUE_EXECUTION && flag2 == CONTINUE_EXECUTION) {
            return CONTINUE_EXECUTION;
        }
        
        return CANCEL_EXECUTION;
    }
    
    /**
     * Notifies each cleanup listener that it is time to cleanup the corresponding provider
     * @param providerLocation
     */
    public void fireCleanupOnLogout(ProviderLocation providerLocation) {
        // Iterates the live list, unlike fireProviderLocationChangedEvent, so a listener that adds
        // or removes cleanup listeners here can cause a ConcurrentModificationException. A
        // listener that throws stops the remaining cleanups.
        Iterator i = cleanupOnLogoutListeners_.iterator();
        IProviderLocationChangeListener providerLocationChangeListener;
        while(i.hasNext()) {
            providerLocationChangeListener = (IProviderLocationChangeListener)i.next();            
            providerLocationChangeListener.cleanupOnLogout(providerLocation);
        }
    }
}

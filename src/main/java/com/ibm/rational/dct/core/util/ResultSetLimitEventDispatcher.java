/*
 * Keeps one shared list of result-set listeners and passes each ResultSetLimitEvent to every one,
 * in the order they were added.
 */
package com.ibm.rational.dct.core.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResultSetLimitEventDispatcher {
    private static ResultSetLimitEventDispatcher instance;
    private List listeners;
    
    private ResultSetLimitEventDispatcher() {
        listeners = new ArrayList();
    }
    
    public static ResultSetLimitEventDispatcher getInstance() {
        if (instance == null) {
            instance = new ResultSetLimitEventDispatcher();
        }
        return instance;
    }
    
    public void addListener(IResultSetEventListener listener) {
        // No duplicate check, so a listener added twice receives each event twice; removeListener
        // drops one occurrence per call.
        listeners.add(listener);
    }
    
    public void removeListener(IResultSetEventListener listener) {
        listeners.remove(listener);
    }
    
    public void fireResultSetLimtedEvent(ResultSetLimitEvent event) {
        // Iterates the live ArrayList, so a listener that adds or removes listeners in handleEvent
        // makes the iterator throw ConcurrentModificationException.
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            IResultSetEventListener listener = (IResultSetEventListener)i.next();
            listener.handleEvent(event);
        }
    }
}

/*
 * Process-wide dispatcher of query data events to IQueryDataChangeListener instances. Listeners
 * are kept in registration order without duplicates or nulls. fireQueryDataChangeEvent and
 * fireQueryDataDeleteEvent call the matching method on each listener in that order.
 */
package com.ibm.rational.clearquest.core.query.util;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class QueryDataChangeDispatcher
{
    private List listeners_ = new Vector();

    private static QueryDataChangeDispatcher instance_;

    private QueryDataChangeDispatcher()
    {

    }

    /**
     * Created lazily on the first call and shared afterwards.
     */
    public static QueryDataChangeDispatcher getInstance()
    {
        if (instance_ == null)
            instance_ = new QueryDataChangeDispatcher();
        return instance_;
    }

    public void addListener(IQueryDataChangeListener queryDataChangeListener)
    {
        // Null and already-registered listeners are ignored, so each listener receives an event at
        // most once per fire.
        if (queryDataChangeListener != null
                && !listeners_.contains(queryDataChangeListener))
            listeners_.add(queryDataChangeListener);
    }

    public void removeListener(IQueryDataChangeListener queryDataChangeListener) {
        if (queryDataChangeListener != null)
            listeners_.remove(queryDataChangeListener);
    }

    /**
     * Empties the registry; later fires reach no one until listeners are added again.
     */
    public void removeAllListeners() {
        listeners_.clear();
    }

    /**
     * Returns the earliest registered listener still present, or null when none are registered.
     */
    public IQueryDataChangeListener getQueryDataChangeListener()
    {
        if (listeners_.size() > 0)
            return (IQueryDataChangeListener) listeners_.get(0);
        return null;
    }

    public void fireQueryDataChangeEvent(QueryDataChangeEvent event)
    {
        Iterator i = listeners_.iterator();
        while (i.hasNext()) {
            IQueryDataChangeListener listener = (IQueryDataChangeListener) i
                    .next();
            listener.fireQueryDataChangeEvent(event);
        }
    }

    public void fireQueryDataDeleteEvent(QueryDataChangeEvent event)
    {
        Iterator i = listeners_.iterator();
        while (i.hasNext()) {
            IQueryDataChangeListener listener = (IQueryDataChangeListener) i
                    .next();
            listener.fireQueryDataDeleteEvent(event);
        }
    }

}

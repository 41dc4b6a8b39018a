/*
 * Sends refresh-selection events to registered listeners on the display thread through one lazily
 * created instance. fireRefreshSelectedEvent runs the listeners synchronously via syncExec,
 * skipping each query result view except the given one. A flag drops calls made while a dispatch
 * is running.
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.core.util.IRefreshSelectionEventListener;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;

public class RefreshSelectionEventDispatcher
{
	private static RefreshSelectionEventDispatcher instance_;
	private List refreshSelectionEventListeners_  = null;
	private boolean refreshFired = false;
	
    private RefreshSelectionEventDispatcher()
    {
		refreshSelectionEventListeners_ = new Vector();
    }

    public static RefreshSelectionEventDispatcher getInstance()
	{
		if (instance_ == null)
		{
			instance_ = new RefreshSelectionEventDispatcher();
		}

		return instance_;
	}

    public void addRefreshSelectionEventListener(IRefreshSelectionEventListener listener)
    {
		// Null and already registered listeners are ignored, so each listener is notified at most
		// once per event.
		if (listener != null && !refreshSelectionEventListeners_.contains(listener))
		{
			refreshSelectionEventListeners_.add(listener);
		}
    }

    public void removeRefreshSelectionEventListener(IRefreshSelectionEventListener listener)
    {
		if( listener != null )
		{
			refreshSelectionEventListeners_.remove(listener);
		}
    }

    public void fireRefreshSelectedEvent( final QueryResultView resultView, final boolean force )
    {
        // Returns at once while a dispatch is running, so a listener that fires again from
        // refreshSelected is dropped.
        if( refreshFired ) return;
        refreshFired = true;
        Display.getDefault().syncExec(new Runnable()
		{
		    public void run()
		    {
		        // All listeners of this event receive the same reload id.
		        long reloadId = System.currentTimeMillis();
		        
		    	// among result views, only the given resultView is refreshed
			    for (Iterator i = refreshSelectionEventListeners_.iterator(); i.hasNext();)
				{
				    IRefreshSelectionEventListener listener = (IRefreshSelectionEventListener)i.next();
		    		
				    if (listener instanceof QueryResultView && listener != resultView)
		    		{
		    		    continue;
		    		}
		    		
				    listener.refreshSelected( force, reloadId );
				}
				// Cleared only after every listener has run, which allows the next dispatch.
				refreshFired = false;
		    }
		});
    }
}

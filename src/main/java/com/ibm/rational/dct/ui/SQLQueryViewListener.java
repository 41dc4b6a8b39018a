package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.query.ui.SQLQueryView;

import org.eclipse.swt.widgets.Display;

/**
 * Remembers the location (by name) whose query the SQL view shows, and empties the view when that
 * location logs out, so no query of a closed session stays on screen.
 */
public class SQLQueryViewListener implements IProviderLocationChangeListener
{
	private static SQLQueryViewListener instance_;

	private String location_;

	private SQLQueryViewListener()
	{
		// Listening starts with the first getInstance() call, and nothing here unregisters the
		// instance.
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(this);
	}

	public static SQLQueryViewListener getInstance()
	{
		if (instance_ == null)
		{
			instance_ = new SQLQueryViewListener();
		}
		return instance_;
	}

	/**
	 * @param serverLocation the name of the location of the query now in the SQL view
	 */
	public void setLocation(String serverLocation)
	{
		location_ = serverLocation;
	}

	public int providerLocationChanged(ProviderLocationChangeEvent event)
	{
		ProviderLocation location = event.getProviderLocation();
		// Locations are matched by name. A post-logout event without a location leaves the view as
		// it is.
		if (event.getEventType() == ProviderLocationChangeEvent.POST_LOGOUT_EVENT && location != null
				&& location.getName().equals(location_))
		{
			// Cleared first, so a repeated logout of the same location does nothing.
			location_ = null;
			// The event may come from another thread; the view is changed on the UI thread, and
			// the call waits for it.
			Display.getDefault().syncExec(new Runnable() {
				public void run()
				{
					SQLQueryView view = SQLQueryView.findInActivePerspective();
					if (view != null)
					{
						view.setQuery(null);
						// Clearing the query and its text and making the view editable leaves it
						// as if no query were loaded.
						view.setSQLQueryString(""); //$NON-NLS-1$
						view.setReadOnly(false);
					}
				}
			});
		}
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	public void cleanupOnLogout(ProviderLocation providerLocation)
	{
	}
}

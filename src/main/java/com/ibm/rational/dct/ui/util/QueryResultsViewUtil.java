package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.prefs.GlobalPreferencesUtil;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Utility class for handling the the Query Results
 * views
 *
 */
public class QueryResultsViewUtil extends GenericViewUtil{

	/** Store this object as singleton so that same instance can be used every time */
	private static QueryResultsViewUtil instance_;

	/**
	 * Returns the singleton instance of this util
	 */	
	public static QueryResultsViewUtil getInstance(){

		// Create an instance for this singleton class
		if (instance_ == null) instance_ = new QueryResultsViewUtil();

		return instance_;
	}

	/**
	 * Given a location, returns true if the primary view should
	 * be hidden, as un-needed because a different location is now being 
	 * viewed in a secondary view.  Check location of other existing
	 * views to determine if the primary view should remain. 
	 */
	protected boolean hidePrimaryView(ProviderLocation providerLocation) {
		boolean hide = false;

		// Keys are copied to an array; hides when any tracked location differs from the given one,
		// even if that one is also present.
		Object keys[] = viewsHashMap_.keySet().toArray();
		for (int i=0; i<keys.length; i++){
			// An empty map gives false, so the primary view stays.
			if (!keys[i].equals(providerLocation)){
				hide = true;
			}
		}
		return hide;
	}

	/**
	 * return the static String id for this view
	 */
	protected String getViewID() {
		return "com.ibm.rational.dct.ui.queryresult.QueryResultView";
	}

	/**
	 * Get user preference for multiple view
	 */
	protected boolean getMultipleViewPreference(){
		return GlobalPreferencesUtil.getBooleanPreference(
				"multipleViews");

	}

	/**
	 * Check the view class for this util
	 * This method will determine what type of view this util
	 * will be used for
	 * @return true if this is the correct view type, else false.
	 */
	protected boolean checkViewInstance(IViewPart view){
		return view instanceof QueryResultView;
	}

	/**
	 * Listener method for ProviderLocationChanges.  This method take appropriate
	 * action depending on the type of event.
	 * On login - every window with views for the location whose primary view
	 * 						is not in use gets its primary view set to the location.
	 */
	public int providerLocationChanged(ProviderLocationChangeEvent event) {

		ProviderLocation currentLocation;

		switch (event.getEventType()) {

		case ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT : // location login

			currentLocation = event.getProviderLocation();

			// Check each window looking for the appropriate primary view
			// to update
			Map locationViewHashMap 
			= (Map)viewsHashMap_.get(currentLocation);
			
			if (locationViewHashMap != null){

				Iterator iter = locationViewHashMap.keySet().iterator();
				while (iter.hasNext()){
					IWorkbenchWindow window = (IWorkbenchWindow)iter.next();
					// Only windows whose primary view is free are repointed, so a primary view
					// already showing something is not taken over.
					boolean setNull = !getPrimaryViewInUse(window);
					if (setNull){
						// Get the primary view instance
						// and update with the current location
						QueryResultView queryResultView = (QueryResultView)
						getPrimaryView(true,window);  //Activate it
						queryResultView.setCurrentLocation(currentLocation);
					}
				}
			}
			break;
		}
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	/**
	 * Get a QueryResultView instance to show the
	 * query query associated with the QueryResourceInfo object
	 * @param queryResourceInfo object containing query information
	 * @param location location associated with the providerResourceInfo
	 * @return QueryResultView view object to display the query
	 */
	public QueryResultView getQueryResultsView(QueryResourceInfo queryResourceInfo, ProviderLocation location){
		return (QueryResultView)this.getView(queryResourceInfo, location);
	}

	/**
	 * Resets the view id to view map by asking each of the query result views
	 * to register itself again, after restart.
	 */
	public void resetQueryAssociations(){
		// Rebuilt from scratch, so stale entries from before restart never survive.
		viewsHashMap_.clear();

		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			// Assumes each window has an active page; a window without one throws here.
			IWorkbenchPage workbenchPage = windows[i].getActivePage();

			IViewReference[] viewReferences = workbenchPage.getViewReferences();
			for (int j = 0; j < viewReferences.length; j++) {
				if (viewReferences[j].getId().equals(getViewID())) {
					// getView(false) does not restore the view, so this may be null for views not
					// yet created.
					QueryResultView queryResultView = (QueryResultView)viewReferences[j].getView(false);
					if (queryResultView == null) continue;
					ProviderLocation location = queryResultView.getCurrentLocation();
					QueryResourceInfo qri = queryResultView.getQueryInfo();					
					String id = queryResultView.getViewSite().getSecondaryId();
					// A null secondary id marks the primary view, which is tracked under id "0"
					// and flagged in use.
					if (id == null){
						id="0";
						this.setPrimaryViewInUse(windows[i], true);
					}
					this.addViewToHashMap(windows[i], location, id, qri);
				}
			}
		}
	}
	
	@Override
	protected boolean shouldHideView(IWorkbenchWindow window) {
		// For a query result view we hide a particular view if
		// we have at least 1 non-primary view for a location
		// in this window.
		Iterator locations = viewsHashMap_.keySet().iterator();
		while (locations.hasNext()) {
			ProviderLocation location = (ProviderLocation)locations.next();
			Map windows = (Map)viewsHashMap_.get(location);
			Map views = (Map)windows.get(window);
			// Any tracked view for this window in any location is enough to hide.
			if (views != null && views.size() >= 1) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void cleanupOnLogout(ProviderLocation location) {
		super.cleanupOnLogout(location);
		
		// if we have no views
		if (viewsHashMap_.size() == 0) {
			IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
			for (int i = 0; i < windows.length; ++i) {
				// check if the page has a query results view
				// if not, open one
				IWorkbenchPage page = windows[i].getActivePage();
				IViewReference[] viewReferences = page.getViewReferences();
				boolean needToOpen = true;
				for (int j = 0; j < viewReferences.length; ++j) {
					if (viewReferences[j].getId().equals(getViewID())) {
						needToOpen = false;
						break;
					}
				}
				if (needToOpen) {
					getPrimaryView(true, windows[i]);
				}
			}
		}
	}

	public List getViews(ProviderLocation location) {
		List allViews = getNonPrimaryViews();
		// The primary view of the active window may be null; the null check below filters it.
		allViews.add(getPrimaryView(false, getActiveWindow()));
		List viewsForLocation = new ArrayList();
		for (Iterator i = allViews.iterator(); i.hasNext(); ) {
			QueryResultView view = (QueryResultView)i.next();
			// Compares locations by identity, so an equal but different location object does not
			// match.
			if (view != null && view.getProviderLocation() == location) {
				viewsForLocation.add(view);
			}
		}
		return viewsForLocation;
	}

	public void initializeViews() {
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage workbenchPage = windows[i].getActivePage();
			IViewReference[] viewReferences = workbenchPage.getViewReferences();
			// Walks backwards so hiding a view does not disturb the references still to check.
			for (int j = viewReferences.length - 1; j >=0; --j) {
				// Primary views, with no secondary id or id "0", are kept; all others are hidden
				// at start-up.
				if (viewReferences[j].getId().equals(getViewID()) && 
					viewReferences[j].getSecondaryId() != null &&
					!viewReferences[j].getSecondaryId().equals("0")) {
					// hide secondary views
					workbenchPage.hideView(viewReferences[j]);
				}
			}
		}
	}
}

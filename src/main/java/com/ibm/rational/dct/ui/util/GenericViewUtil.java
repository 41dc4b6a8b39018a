package com.ibm.rational.dct.ui.util;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.ViewPartCloseEvent;
import com.ibm.rational.dct.ui.ViewPartCloseEventListener;
import com.ibm.rational.dct.ui.queryresult.IGenericView;
import com.ibm.rational.query.core.QueryResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/**
 * Abstract class for providing generic methods for integrating with different query result
 * views. Specific result view meta information like its viewID etc., are specified at the
 * concrete query result views.
 *
 */

public abstract class GenericViewUtil  implements IProviderLocationChangeListener, ViewPartCloseEventListener {
	// map of workbench window to whether its primary view is in use
	protected Map primaryViewInUseMap_ = null;

	// map to hold all other query result views that may be open
	protected Map viewsHashMap_ = null;

	// count used to generate a unique secondary id
	protected int viewCount_ = 0;

	// primary view used during creation of query results view
	private IViewPart viewPart_ = null;

	protected IWorkbenchWindow window_;


	/**
	 * Returns true when the primary view should be hidden after its queries from this location are
	 * cleared; callers still clear it either way.
	 */
	abstract protected  boolean hidePrimaryView(ProviderLocation pl);
	abstract protected  String getViewID();
	abstract protected  boolean getMultipleViewPreference();
	abstract protected  boolean checkViewInstance(IViewPart view);
	abstract public  int providerLocationChanged(ProviderLocationChangeEvent evt);
	protected abstract boolean shouldHideView(IWorkbenchWindow window);

	public GenericViewUtil(){
		viewsHashMap_ = new HashMap<ProviderLocation, Map>();
		primaryViewInUseMap_ = new HashMap<IWorkbenchWindow, Boolean>();
	}

	/**
	 * Generates a unique secondary id
	 * @return a secondaryId
	 */
	protected String generateSecondaryID(){
		// Incremented before use, so ids start at "1" and never collide with the primary view's
		// key "0"; for example, the first two calls return "1" and "2".
		viewCount_ ++;

		return String.valueOf(viewCount_);
	}

	/**
	 * @param showView If the query result view should be shown.
	 * @return The primary Query Result View part
	 */
	protected IViewPart getPrimaryView(final boolean showView, IWorkbenchWindow window){
		// The field carries the result out of the Runnable, since an anonymous class cannot assign
		// a local; syncExec blocks until run() has finished, so the value is set before the
		// return.
		viewPart_ = null;

		final IWorkbenchPage workbenchPage = window.getActivePage();
		if (workbenchPage != null){
			Display.getDefault().syncExec(new Runnable(){
				public void run(){
					try {
						if (showView){
							viewPart_ = workbenchPage.showView(getViewID());
						}else{
							viewPart_ = workbenchPage.findView(getViewID());
						}
					}catch(PartInitException e){
						// A view that cannot be created is reported as null, not as an exception.
						viewPart_ = null;
					}
				}
			});
		}

		return viewPart_;
	}


	/**
	 * @param secondaryId view's secondary id
	 * @param showView If the query result view should be shown.
	 * @param window the workbench window to find the view in
	 * @return The Query Result View part or null if the view is not found
	 */
	protected IViewPart getView(String secondaryId, boolean showView, IWorkbenchWindow window){
		if (window == null)
			window = getActiveWindow();

		// primary view
		if (secondaryId.equals("0")){
			return getPrimaryView(showView, window);
		}


		IWorkbenchPage workbenchPage = window.getActivePage();
		if (workbenchPage == null)
			return null;

		IViewReference viewReference = workbenchPage.findViewReference(getViewID(), secondaryId);
		if (viewReference == null)
			return null;
		// With showView false the view is returned only if it is already created; it is not
		// restored.
		return viewReference.getView(showView);
	}

	/**
	 * This method is used to close the view that is/are displaying queries from
	 * current provider location. This is called during logout or login failure
	 * @param pl the provider location
	 */
	public void cleanupOnLogout(final ProviderLocation pl){
        Map windowsMap = (Map)viewsHashMap_.get(pl);
        if (windowsMap == null) {
        	return;
        }
        // The keys are copied to an array because entries are removed from these maps inside the
        // loop; iterating the live key set would fail on the next step.
        Object[] keySetWindows = windowsMap.keySet().toArray();
        for (int i = 0; i < keySetWindows.length; i++) {
        	IWorkbenchWindow window = (IWorkbenchWindow) keySetWindows[i];
	        Map secondaryIdHashMap = (Map)windowsMap.get(window);
	        if (secondaryIdHashMap == null) {
	            // A window without an id map has only the primary view to close, and this returns
	            // at once, so later windows are not visited.
	            closePrimaryView(pl, window);
	        	return;
	        }
	        Object[] keySet = secondaryIdHashMap.keySet().toArray();

	        for (int j=0; j<keySet.length; j++) {
	            String secondaryId = (String)keySet[j];


	            final IGenericView viewPart = (IGenericView)getView(secondaryId, false, window);
	            // An id whose view is not found is skipped and the scan goes on with the next id;
	            // skipped ids stay in the map until the location entry is removed below.
	            if (viewPart == null)
	                continue;

	            viewPart.handleLoginFailure();

	            if (secondaryId.equals("0")) {
	                // The primary view is released even when it stays visible, so the next launch
	                // can reuse it.
	                setPrimaryViewInUse(window,false);
	        		if (hidePrimaryView(pl)){
	        			hideView(viewPart);
	        		}
	            }else{
	            	if (shouldHideView(window)){
	            		hideView(viewPart);
	            	}
	            }
	            secondaryIdHashMap.remove(secondaryId);
	        }
        }

        // The whole location entry is dropped after the loop, including any ids skipped above.
        viewsHashMap_.remove(pl);
	}

	/**
	 * Hides view in appropriate window
	 * @param viewPart the view to hide
	 */
	public void hideView(final IViewPart viewPart){
		final IWorkbenchPage workbenchPage = viewPart.getViewSite().getPage();
		if (workbenchPage != null){
			Display.getDefault().syncExec(new Runnable(){
				public void run(){
					workbenchPage.hideView(viewPart);
				}
			});
		}
	}

	/**
	 * Lets callers pass an IGenericView without casting at each call.
	 */
	private void hideView(IGenericView viewPart){
		hideView((IViewPart)viewPart);
	}


	/**
	 * The primary view is closed if it is showing queries from the current Provider location
	 * @param currentLocation current provider location being logged on/off
	 * @param window workbench window
	 */
	protected void closePrimaryView(ProviderLocation currentLocation, IWorkbenchWindow window){
		if (window == null)
			window = getActiveWindow();

		// Only an idle primary view is cleared; one in use by another launch is left alone.
		if (!getPrimaryViewInUse(window)){
			IGenericView viewPart = (IGenericView)getPrimaryView(false, window);

			if (viewPart == null)
				return;

			ProviderLocation pl = viewPart.getCurrentLocation();

			// Matched by location, so a primary view showing another provider keeps its results.
			if (pl != null && pl.equals(currentLocation)){
				viewPart.cleanupOnLogout(currentLocation);
			}
		}
	}

	/**
	 * This method is used to close the view that is/are displaying queries from
	 * the current provider location and currently refreshing a extact query resource.
	 * This is called during a login failure
	 * @param qr the query resource
	 */
	public void closeView(final QueryResource qr){
        QueryResourceDctHelper qrh = new QueryResourceDctHelper(qr);
        ProviderLocation providerLocation = qrh.getProviderLocation();

        Map windowsMap = (Map)viewsHashMap_.get(providerLocation);
        if (windowsMap == null) {
        	return;
        }

        Iterator iterWindows = windowsMap.keySet().iterator();
        while(iterWindows.hasNext()){
        	IWorkbenchWindow window = (IWorkbenchWindow) iterWindows.next();

	        Map secondaryIdsHashMap = (Map)windowsMap.get(window);
	        if (secondaryIdsHashMap == null) {
	        	return;
	        }

	        String secondaryId = null;
	        boolean viewClosed = false;
	        // At most one view per window is closed: the loop breaks on the first id whose path
	        // name and location both match.
	        for (Iterator i = secondaryIdsHashMap.keySet().iterator(); i.hasNext();) {
	        	secondaryId = (String)i.next();
	        	QueryResourceInfo queryInfo = (QueryResourceInfo) secondaryIdsHashMap.get(secondaryId);
		        QueryResourceDctHelper helper = new QueryResourceDctHelper(queryInfo.getQueryResource());
		        String pathName = queryInfo.getPathName();

		        // A null query resource matches nothing, so no view is closed.
		        if (qr != null && qr.getPathName().equals(pathName) && providerLocation.equals(helper.getProviderLocation())) {
		            final IGenericView viewPart = (IGenericView)getView(secondaryId, false, window);
		            if (viewPart == null)
		                break;
		            viewPart.handleLoginFailure();
		            viewClosed = true;

		            if (secondaryId.equals("0")) {
		        		if (hidePrimaryView(providerLocation)){
		        			hideView(viewPart);
		        		}
		                setPrimaryViewInUse(window, false);
		            }else{
		                hideView(viewPart);
		            }
		            break;
		        }
	        }

	        if (viewClosed){
	        	// The id is removed after the loop ends, because removing it while the key
	        	// iterator is live would break that iterator.
	        	secondaryIdsHashMap.remove(secondaryId);
	        }
        }
	}

	/**
	 * This method is used to remove non-primary views
	 */
	public void removeNonPrimaryViews(){
        Iterator iterProviderLocation = viewsHashMap_.keySet().iterator();
        while(iterProviderLocation.hasNext()){
        	ProviderLocation providerLocation = (ProviderLocation) iterProviderLocation.next();
	        Map windowsMap = (Map)viewsHashMap_.get(providerLocation);
	        if (windowsMap == null) {
	        	continue;
	        }

	        Iterator iterWindows = windowsMap.keySet().iterator();
	        while(iterWindows.hasNext()){
	        	IWorkbenchWindow window = (IWorkbenchWindow) iterWindows.next();

	        	Map secondaryIdHashMap = (Map)windowsMap.get(window);
	        	if (secondaryIdHashMap == null) {
	        		continue;
	        	}

	        	Iterator i = secondaryIdHashMap.keySet().iterator();
	        	// Ids are gathered first and removed after the scan, so the key set is not changed
	        	// while it is iterated.
	        	Vector secondaryIdsToRemove = new Vector();
	        	while (i.hasNext()) {
	        		String secondaryId = (String)i.next();
	        		if (!secondaryId.equals("0")) {
	        			IGenericView viewPart = (IGenericView)getView(secondaryId, false, window);
	        			// Passes false, unlike the logout paths, which call the no-argument form.
	        			if (viewPart != null) {
	        				viewPart.handleLoginFailure(false);
	        				hideView(viewPart);
	        			}
	        			secondaryIdsToRemove.add(secondaryId);
	        		}
	        	}
	        	Iterator k = secondaryIdsToRemove.iterator();
	        	while (k.hasNext()) {
	        		secondaryIdHashMap.remove((String) k.next());
	        	}
	        }
        }
	}


	/**
	 * This method is used to determine if the view already contains results for the
	 * specified query information
	 * @param queryInfo the query resource info containing the path and name of the query
	 * @param providerLocation the provider location that the query belongs to
	 * @return true if a view in the active window holds results for the query
	 */
	public boolean hasView(QueryResourceInfo queryInfo, ProviderLocation providerLocation) {

        Map windowsMap = (Map)viewsHashMap_.get(providerLocation);
        if (windowsMap == null) {
        	return false;
        }

        // Only the active window is searched; views of the same query in other windows are not
        // counted.
        Map secondaryIdsHashMap = (Map)windowsMap.get(getActiveWindow());
        if (secondaryIdsHashMap == null) {
        	return false;
        }

        String secondaryId = null;
        for (Iterator i = secondaryIdsHashMap.keySet().iterator(); i.hasNext();) {
        	secondaryId = (String)i.next();
            QueryResourceInfo qri = (QueryResourceInfo) secondaryIdsHashMap.get(secondaryId);
            // Queries are matched by path name alone within this location.
            if (queryInfo != null && queryInfo.getPathName().equals(qri.getPathName())) {
                return true;
            }
        }
        return false;
	}


	/**
	 * This method is used to get the view if one already exists for the specified
	 * query information
	 * @param queryInfo the query resource info containing the path and name of the query
	 * @param providerLocation the provider location that the query belongs to
	 * @return the view part containing the query results
	 */
	public IViewPart getView(QueryResourceInfo queryInfo, ProviderLocation providerLocation) {
		// When no views are tracked yet, pick up an already existing view instance
		// of this view id, register it and set its ProviderLocation.

		if (viewsHashMap_.size() == 0){

			// When nothing is tracked yet, the first open view with this view id in the active
			// window is adopted, registered and bound to the location, so views left open are
			// reused.
			final IWorkbenchWindow window = getActiveWindow();
			IWorkbenchPage workbenchPage = window.getActivePage();
			if (workbenchPage != null){
		        final IViewReference[] references = workbenchPage.getViewReferences();
		        for (int i = 0; i < references.length; i ++){
		        	if (references[i].getId().equals(this.getViewID())){
		        		String secondaryId = references[i].getSecondaryId();
		        		// A view without a secondary id is the primary one, stored under "0" and
		        		// marked in use.
		        		if (secondaryId == null){
		        			secondaryId = "0";
		        			setPrimaryViewInUse(window, true);
		        		}
		        		addViewToHashMap(window, providerLocation, secondaryId, queryInfo);

		        		// Final copies let the Runnable read these values.
		        		final ProviderLocation providerLocationfinal = providerLocation;
		        		final int count = i;

		        		Display.getDefault().syncExec(new Runnable(){
		        			public void run(){
		        				// getView(true) restores the view if it has not been created yet.
		        				viewPart_ = references[count].getView(true);
		        				((IGenericView)viewPart_).setCurrentLocation(providerLocationfinal);
		        			}
		        		});


		        		return viewPart_;
		        	}
		        }
			}
		}


		// no launch in multiple GenericView
		if (!getMultipleViewPreference()) {
			return  usePrimaryView(providerLocation, queryInfo);
		}

		// multiple GenericView
		if (providerLocation == null || queryInfo.isStartupQueryResource()) {
			return createNewView(providerLocation, queryInfo);
		}

		Map windowsMap = (Map)viewsHashMap_.get(providerLocation);
		if (windowsMap == null){
			viewsHashMap_.put(providerLocation, new HashMap());
			windowsMap = (Map)viewsHashMap_.get(providerLocation);
		}

		Map secondaryIdsHashMap = (Map)windowsMap.get(getActiveWindow());
		if (secondaryIdsHashMap == null) {
			return  usePrimaryViewOrCreateNewView(providerLocation, queryInfo);
		}

		QueryResource queryResource = queryInfo.getQueryResource();

		String secondaryId = null;
		for (Iterator i = secondaryIdsHashMap.keySet().iterator(); i.hasNext();) {
			secondaryId = (String)i.next();
			QueryResourceInfo qri = (QueryResourceInfo) secondaryIdsHashMap.get(secondaryId);

			QueryResourceDctHelper qrh = new QueryResourceDctHelper(qri.getQueryResource());
			// A tracked view is reused when its path name matches and its query either has no
			// container or belongs to the same location.
			if (queryResource != null && queryResource.getPathName().equals(qri.getPathName())
					&& (qri.getQueryResource().getContainer() == null ||
							providerLocation.equals(qrh.getProviderLocation()))){
				// true brings the existing view to the front.
				return getView(secondaryId, true, getActiveWindow());
			}
		}

		return  usePrimaryViewOrCreateNewView(providerLocation, queryInfo);
	}


	/**
	 * This method will use the primary view if it not in use. Otherwise, it will
	 * create a new query results view
	 * @param providerLocation the provider location of interest
	 * @param queryInfo the query resource info containing the path and name of the query
	 * @return the view part opened
	 */
	protected IViewPart usePrimaryViewOrCreateNewView(ProviderLocation providerLocation, QueryResourceInfo queryInfo){
		// null means the active window.
		if (!getPrimaryViewInUse(null)){
			return usePrimaryView(providerLocation, queryInfo);
		}else{
			return createNewView(providerLocation, queryInfo);
		}
	}

	/**
	 * This method is used to create a new query results view
	 * @param providerLocation the provider location of interest
	 * @param queryInfo the query resource info containing the path and name of the query
	 * @return the view part opened
	 */
	protected IViewPart createNewView(final ProviderLocation providerLocation, final QueryResourceInfo queryInfo) {

		viewPart_ = null;
		final IWorkbenchWindow window = getActiveWindow();
		final IWorkbenchPage workbenchPage = window.getActivePage();

		if (workbenchPage != null){
			// The id is registered before the view is shown, so the map already holds the entry
			// when the view opens.
			final String secondaryId = generateSecondaryID();

			addViewToHashMap(window, providerLocation, secondaryId, queryInfo);

			Display.getDefault().syncExec(new Runnable(){
				public void run(){
					try {
						// VIEW_CREATE creates the view without activating it, letting several
						// result views open side by side.
						viewPart_ = workbenchPage.showView(getViewID(), secondaryId, IWorkbenchPage.VIEW_CREATE);
						((IGenericView)viewPart_).setCurrentLocation(providerLocation);
					}catch(PartInitException e){
						e.printStackTrace();
					}
				}
			});
		}

		return viewPart_;
	}


	/**
	 * This method is used to add the view into the hash map
	 * @param window the workbench window the view belongs to
	 * @param providerLocation the provider location of interest
	 * @param secondaryId the secondary id of the query results view
	 * @param queryInfo the query resource info containing the path and name of the query
	 */
	protected void addViewToHashMap(IWorkbenchWindow window, ProviderLocation providerLocation, String secondaryId, QueryResourceInfo queryInfo){
		// primary view
		if (secondaryId == null){
			 // A null secondary id is the primary view, stored under "0" as everywhere else.
			 secondaryId = "0";
		}

		Map windowsMap = (Map)viewsHashMap_.get(providerLocation);
		if (windowsMap == null){
			viewsHashMap_.put(providerLocation, new HashMap());
			windowsMap = (Map)viewsHashMap_.get(providerLocation);
		}

		Map secondaryViewIdsHashMap = (Map) windowsMap.get(window);
		if (secondaryViewIdsHashMap == null){
			windowsMap.put(window, new HashMap());
			secondaryViewIdsHashMap = (Map) windowsMap.get(window);
		}

		// An existing entry for the same id is replaced with the new query info.
		secondaryViewIdsHashMap.put(secondaryId, queryInfo);
	}

	/**
	 * This method is used to get the primary query results view
	 * @param providerLocation the provider location of interest
	 * @param queryInfo the query resource info containing the path and name of the query
	 * @return the primary view part
	 */
	protected IViewPart usePrimaryView(final ProviderLocation providerLocation, QueryResourceInfo queryInfo) {
		IWorkbenchWindow window = getActiveWindow();

		// The map entry and the in-use flag are set before the view is shown, so a launch arriving
		// in the meantime creates a new view rather than taking this one.
		addViewToHashMap(window, providerLocation, "0", queryInfo);

		setPrimaryViewInUse(window, true);

		final IGenericView viewPart = (IGenericView)getPrimaryView(true, window);

		Display.getDefault().syncExec(new Runnable(){
		public void run(){
				// setCurrentLocation is called on the UI thread, as all view access here is.
				viewPart.setCurrentLocation(providerLocation);
			}
		});

		return (IViewPart)viewPart;
	}

	/**
	 * @return Retrieves the non-primary query results view
	 */
	public List getNonPrimaryViews(){
        List views = new ArrayList();
        Iterator iterProviderLocation = viewsHashMap_.keySet().iterator();
        while(iterProviderLocation.hasNext()){
        	ProviderLocation providerLocation = (ProviderLocation) iterProviderLocation.next();
	        Map windowsMap = (Map)viewsHashMap_.get(providerLocation);
	        if (windowsMap == null) {
	        	continue;
	        }

	        Iterator iterWindows = windowsMap.keySet().iterator();
	        while(iterWindows.hasNext()){
	        	IWorkbenchWindow window = (IWorkbenchWindow) iterWindows.next();

		        Map secondaryIdHashMap = (Map)windowsMap.get(window);
		        if (secondaryIdHashMap == null) {
	        		continue;
		        }
		        Iterator i = secondaryIdHashMap.keySet().iterator();
		        while (i.hasNext()) {
		        	String secondaryId = (String)i.next();
		        	// The primary view under "0" is skipped; every other tracked view is returned,
		        	// across all locations and windows.
		        	if (!secondaryId.equals("0")) {
		        		IGenericView viewPart = (IGenericView)getView(secondaryId, false, window);
		        		views.add(viewPart);
		        	}
		        }

	        }
        }
        return views;
	}

	/**
	 * Handles a View Part close event posted by a query results view being closed
	 * @param evt the event to be handled
	 */
	public void handleViewPartCloseEvent(ViewPartCloseEvent evt){
		IViewPart viewPart = evt.getViewPart();
		// Close events from other view types are ignored.
		if (viewPart == null || !checkViewInstance(viewPart))
			return;
		IWorkbenchPage page = viewPart.getViewSite().getPage();
		IWorkbenchWindow window = page.getWorkbenchWindow();

		ProviderLocation providerLocation = evt.getProviderLocation();
		if (providerLocation != null) {
			 Map windowsMap = (Map)viewsHashMap_.get(providerLocation);
			 if (windowsMap == null)
				 return;
			 Map secondaryViewIdsHashMap = (Map)windowsMap.get(window);
			 if (secondaryViewIdsHashMap != null) {
				 String secondaryId = evt.getSecondaryId();
				 String secondaryIdToBeUsed = secondaryId;

				 // A null secondary id is the primary view closing, so it is freed for the next
				 // launch as well as removed from the map.
				 if (secondaryId == null){
					 secondaryIdToBeUsed = "0";
					 setPrimaryViewInUse(window, false);
				 }

				 // remove the secondary id from hash map
				 secondaryViewIdsHashMap.remove(secondaryIdToBeUsed);
			 }
		}
	}


	public Map getViewsHashMap() {
		return viewsHashMap_;
	}

	/**
     * @return the active window
     */
    protected IWorkbenchWindow getActiveWindow(){
		// the active window must be read on the UI thread
		Display.getDefault().syncExec(new Runnable(){
			public void run(){
				// Read on the UI thread; the field carries the result back through the blocking
				// syncExec.
				window_ = WorkbenchUtils.getActiveWorkbenchWindow();
			}
		});

        return window_;
    }

    /**
     * @return if the primary view is been used by another query launch action
     */
    protected boolean getPrimaryViewInUse(IWorkbenchWindow window){
    	if (window == null){
    		window = getActiveWindow();
    	}

    	Boolean value = (Boolean)primaryViewInUseMap_.get(window);
    	// A window with no entry has never used its primary view, so it counts as free.
    	if (value == null)
    		return false;

        return value.booleanValue();
    }


    /**
     * Set the if the primary view is been used by another query launch action
     */
    protected void setPrimaryViewInUse(IWorkbenchWindow window, boolean value){
    	if (window == null){
    		window = getActiveWindow();
    	}

    	// Each window keeps its own flag, so one window's primary view can be busy while another's
    	// is free.
    	primaryViewInUseMap_.put(window, new Boolean(value));
    }
}

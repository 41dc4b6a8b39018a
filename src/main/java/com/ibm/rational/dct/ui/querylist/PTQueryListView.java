/*
 * Hosts a workbench view that shows query trees in one PTQueryTreeViewerPanel per provider. Panels
 * are created lazily, cached by provider name, and share one property sheet page and one set of
 * toolbar contributions. The view listens for provider-location login, pre-logout, session-expiry
 * and cleanup events and forwards each one to the panel for the location's provider. When the
 * saveFolderHierarchy preference is on, it records which query folders are expanded under each
 * location as LocationState entries in LoggedInProviderLocations. It writes these to the view
 * memento in saveState, reads them back in init, and re-expands them after a login or when the
 * view is built. Static helpers find, open and activate the view in the active workbench page.
 */
package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.common.core.internal.Logger;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.core.internal.settings.QueryReportChangedEvent;
import com.ibm.rational.dct.core.internal.settings.QueryReportChangedEventListener;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.InfopopExtension;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.actions.LoginToolbarActionContribution;
import com.ibm.rational.dct.ui.actions.LogoutAction;
import com.ibm.rational.dct.ui.prefs.GlobalPreferencesUtil;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener2;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Registered as a provider-location listener and a cleanup listener in the constructor, and as a
 * perspective listener in init; dispose removes all three registrations.
 */
public class PTQueryListView extends ViewPart implements QueryReportChangedEventListener, 
		IProviderLocationChangeListener, IPerspectiveListener2 {
	
	/**
	 * Used to find or open this view, to look up its help context, and to filter perspective
	 * change events.
	 */
	public static final String VIEW_ID = "com.ibm.rational.dct.ui.querylist.PTQueryListView"; //$NON-NLS-1$
	
	// Map of QueryTreeViewerPanels indexed by their Provider Name
	private HashMap queryTreeViewerPanels_ = new HashMap();
	// Property Sheet Page shared by all QueryTreeViewerPanels
	private PropertySheetPage propertySheetPage_;
	// Login contribution added to the view's toolbar
	private LoginToolbarActionContribution loginToolbarActionContribution_;

	/**
	 * The logout and remove-saved-password items are built once in the constructor and handed to
	 * every panel that getQueryTreeViewerPanel creates.
	 */
	private QueryListActionContributionItem removeSavedPasswordContributionItem_;

	// Save the parent for reuse
	private Composite parent_;

	private QueryListActionContributionItem logoutQueryContributionItem_;

	/**
	 * The contribution items are created here, before any panel exists, because
	 * getQueryTreeViewerPanel passes them to each new panel.
	 */
	public PTQueryListView() {		
		// Initialize the query extension points
		QueryExtensionUtil.getInstance();
		
		// add ourselves as a listener for login, logout and session changes
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(this);
		ProviderLocationChangeDispatcher.getInstance().addCleanupOnLogoutListener(this);
		
		loginToolbarActionContribution_ = new LoginToolbarActionContribution();
		
		createLogoutContributionItem();
		
		createRemoveSavedPasswordContributionItem();
	}

	/**
	 * The perspective listener is added first, so it is registered even when there is no memento
	 * to restore.
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException {
	    site.getPage().getWorkbenchWindow().addPerspectiveListener(this);
	    
	    if (memento == null) {
	        super.init(site, memento);
	        return;
	    }
	    
	    // Each location child becomes one LocationState appended to the shared list, and children
	    // with no name are skipped; for example, a location named X with two expandedPath children
	    // yields a state for X holding those two path strings in order.
	    IMemento[] list = memento.getChildren("location"); //$NON-NLS-1$
	    
	    for (int i = 0; i < list.length; i++) {
	        String locationName = list[i].getString("name"); //$NON-NLS-1$
	        
	        if (locationName != null) {
	            LocationState locState = new LocationState(locationName);
	            IMemento[] children = list[i].getChildren("expandedPath"); //$NON-NLS-1$
	            
	            for (int j = 0; j < children.length; j++) {
	                locState.expandedFolders.add(children[j].getString("path")); //$NON-NLS-1$
	            }
	            
	            LoggedInProviderLocations.getInstance().getLocationStates().add(locState);
	        }
	    }
	    
	    super.init(site, memento);
	}
	
	/**
	 * Replaces the stored LocationState for a location with one read from the live tree. It first
	 * removes nameless entries found before the match and the first entry with the location's
	 * name. It then scans the visible expanded elements in display order, finds the location, and
	 * collects the secure ids of the QueryFolder elements that follow it. If nothing is expanded,
	 * or the location itself is not expanded, the old entry is removed and no new one is added.
	 */
	public void saveProviderLocationHierarchy(ProviderLocation location) {
	    Iterator iter = LoggedInProviderLocations.getInstance().getLocationStates().iterator();
	    
	    while (iter.hasNext()) {
	        LocationState locState = (LocationState)iter.next();
	        if (locState.name == null) {
	        	iter.remove();
	        	continue;
	        }

	        if (locState.name.equals(location.getName())) {
	            iter.remove();
	            break;
	        }
	    }
	    
	    // Always reads the panel registered under the single hard-coded provider name, whatever
	    // provider the location belongs to.
	    PTQueryTreeViewerPanel panel = (PTQueryTreeViewerPanel)queryTreeViewerPanels_.get("ClearQuest"); //$NON-NLS-1$
	    Object[] visibleExpanded = panel.getTreeViewer().getVisibleExpandedElements();
	    
	    if (visibleExpanded.length == 0) {
	        return;
	    }
	    
	    // For example, expanded elements [L1, F1, F2, L2, F3] with location L1 give a state for L1
	    // holding the ids of F1 and F2, because the scan stops at L2.
	    for (int i = 0; i < visibleExpanded.length; i++) {
	        if (visibleExpanded[i] instanceof ProviderLocation) {
	            ProviderLocation currLoc = (ProviderLocation)visibleExpanded[i];
	            LocationState locState = new LocationState(currLoc.getName());
	            
	            if (location.getName().equals(currLoc.getName())) {
	                int j = i + 1;
	                
	                while (j < visibleExpanded.length) {
	                    Object res = visibleExpanded[j];
	                    
	                    if (res instanceof QueryFolder) {
	                        QueryFolder folder = (QueryFolder)res;
	                        // Secure ids are stored rather than the folder objects, so they can be
	                        // written to the memento and later resolved with
	                        // getFoldersUsingSecureIds.
	                        locState.expandedFolders.add(folder.getSecureId());
	                    }
	
	                    // This check comes after the folder check, so the next location ends this
	                    // location's run without itself being recorded.
	                    if (visibleExpanded[j] instanceof ProviderLocation) {
	                        break;
	                    }
	                    
	                    j++;
	                }
	                
	                LoggedInProviderLocations.getInstance().getLocationStates().add(locState);
	                return;
	            }
	        }
	    }
	}
	
	/**
	 * Holds the expansion state of one provider location: its name and the secure-id strings of
	 * the folders expanded under it, in the order they were added. Other code in this class also
	 * reads name and expandedFolders directly.
	 */
	private class LocationState {
	    private String name;
	    private List expandedFolders = new ArrayList();
	    
	    public LocationState(String locationName) {
	        name = locationName;
	    }
	    
	    public void addExpandedFolderPath(String path) {
	        expandedFolders.add(path);
	    }
	
	    public String getLocationName() {
	        return name;
	    }
	    
	    public Iterator getExpandedPathIterator() {
	        return expandedFolders.iterator();
	    }
	}
	
	/**
	 * Writes nothing unless saveFolderHierarchy is set. It first refreshes the stored state of
	 * every logged-in location from the tree. It then writes every stored LocationState, including
	 * any restored in init for locations that are not logged in now.
	 */
	public void saveState(IMemento memento) {
	    if (!GlobalPreferencesUtil.getBooleanPreference("saveFolderHierarchy")) { //$NON-NLS-1$
	        return;
	    }
	    
	    List locations = LoggedInProviderLocations.getInstance().getAllProviderLocations();
	    
	    if (locations != null && locations.size() > 0) {
	        Iterator iter = locations.iterator();
	        
	        while (iter.hasNext()) {
	            ProviderLocation loc = (ProviderLocation)iter.next();
	            saveProviderLocationHierarchy(loc);
	        }
	    }
	    
	    Iterator iter = LoggedInProviderLocations.getInstance().getLocationStates().iterator();
	    
	    while (iter.hasNext()) {
	        LocationState currLoc = (LocationState)iter.next();
	        // The child and key names must match those read in init, or the restored state will
	        // not be found.
	        IMemento locMemento = memento.createChild("location"); //$NON-NLS-1$
	        locMemento.putString("name", currLoc.getLocationName()); //$NON-NLS-1$
	        Iterator paths = currLoc.getExpandedPathIterator();
	        
	        while (paths.hasNext()) {
	            String expandedPath = (String)paths.next();
	            IMemento folderMemento = locMemento.createChild("expandedPath"); //$NON-NLS-1$
	            folderMemento.putString("path", expandedPath); //$NON-NLS-1$
	        }
	    }
	}

	private void createLogoutContributionItem() {
		LogoutAction logoutAction = new LogoutAction();
		logoutQueryContributionItem_ = new QueryListActionContributionItem(logoutAction);
		logoutAction.setText(Messages.getString("PTQueryListView.logout")); //$NON-NLS-1$
		logoutAction.setToolTipText(Messages.getString("PTQueryListView.logout")); //$NON-NLS-1$
	}

	private void createRemoveSavedPasswordContributionItem() {
        // The icon is loaded from a file resolved relative to this class.
        RemoveSavedPassAction removeSavedPassAction = new RemoveSavedPassAction(
        		Messages.getString("PTQueryListView.removesavedpassword"), ImageDescriptor.createFromFile(PTQueryListView.class, "removePassword.gif")); //$NON-NLS-1$
        removeSavedPassAction.setToolTipText(Messages.getString("PTQueryListView.removesavedpasswordhover")); //$NON-NLS-1$
		removeSavedPasswordContributionItem_ = new QueryListActionContributionItem(removeSavedPassAction);
	}

	/**
	 * parent_ must be set before updateQueryListView builds the first panel inside it. The
	 * property page must exist first too, because getQueryTreeViewerPanel gives it to the new
	 * panel and sets its property source provider.
	 */
	public void createPartControl(Composite parent) {
		// Save the parent for reuse
		this.parent_ = parent;
		// Create a property sheet
		createPropertyPage();
		// Add the login contribution to the toolbar
		getViewSite().getActionBars().getToolBarManager().add(loginToolbarActionContribution_);
		// Populate the view
		updateQueryListView("ClearQuest"); //$NON-NLS-1$

		// Layout and redraw are forced so the panel added to parent appears at once.
		parent_.layout(true);
		parent_.redraw();
	}

	/**
	 * Builds or reuses the panel for the named provider and refreshes its tree; nothing happens if
	 * ProviderFactory returns no such provider. When saveFolderHierarchy is on, it re-expands each
	 * stored LocationState whose name matches a logged-in location of the fixed provider, and
	 * states with no such location stay stored.
	 */
	private void updateQueryListView(String providerName) {
		Provider activeProvider = ProviderFactory.getProvider(providerName); 
		if (activeProvider != null) {
			PTQueryTreeViewerPanel queryTreeViewerPanel = getQueryTreeViewerPanel(parent_, activeProvider);
			queryTreeViewerPanel.refreshTreeViewer();
			
    	    if (GlobalPreferencesUtil.getBooleanPreference("saveFolderHierarchy")) { //$NON-NLS-1$
    	        Iterator iter = LoggedInProviderLocations.getInstance().getLocationStates().iterator();
    	        
    	        while (iter.hasNext()) {
    	            LocationState state = (LocationState)iter.next();
    	            // The location list is fetched again for each state, and the inner break stops
    	            // at the first name match.
    	            Iterator locs = LoggedInProviderLocations.getInstance().getProviderLocations("ClearQuest").iterator(); //$NON-NLS-1$
    	            
    	            while (locs.hasNext()) {
    	                ProviderLocation loc = (ProviderLocation)locs.next();
    	                
    	                if (state.name.equals(loc.getName())) {
    	                    expandLocationToSavedState(loc, state, queryTreeViewerPanel.getTreeViewer());
    	                    break;
    	                }
    	            }
    	        }
    	    }
		}
	}

	/**
	 * Sets the help context on parent_ from the provider's infopop handler. It falls back to a
	 * fixed id when there is no handler or the handler has no id for this view. It then gives
	 * focus to the provider's tree, creating the panel here if none exists yet.
	 */
	public void setFocus() {
		// Help
		//
		String providerName = "ClearQuest"; //$NON-NLS-1$

		InfopopExtension infopopHandler = ProblemTrackingUIPlugin.getDefault().getInfopopContextIdHandler(providerName);

		if (infopopHandler != null) {
			String contextId = infopopHandler.getContextId(VIEW_ID);
			
			if (contextId != null) {
				PlatformUI.getWorkbench().getHelpSystem().setHelp(parent_, contextId);
			} else {
				PlatformUI.getWorkbench().getHelpSystem().setHelp(parent_, "dummy"); //$NON-NLS-1$
			}
		} else {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent_, "dummy"); //$NON-NLS-1$
		}

		//
		// End Help

		Provider activeProvider = ProviderFactory.getProvider(providerName); 

		PTQueryTreeViewerPanel queryTreeViewerPanel = null;
		if (activeProvider != null) {
			queryTreeViewerPanel = getQueryTreeViewerPanel(parent_, activeProvider);
		}
		if (queryTreeViewerPanel != null) {
			queryTreeViewerPanel.getTreeViewer().getTree().setFocus();
		}
	}

	public void handleQueryReportChange(QueryReportChangedEvent event) {}

	/**
	 * Handles pre-logout, login and post-session-expired events.
	 * @see com.ibm.rational.dct.core.util.IProviderLocationChangeListener#providerLocationChanged(ProviderLocationChangeEvent)
	 */
	public int providerLocationChanged(ProviderLocationChangeEvent event) {
		// The expansion state is saved before handlePreLogoutEvent runs, so it is taken from the
		// tree as it stands before the panel acts on the logout; the panel's result goes back to
		// the dispatcher.
		if (event.getEventType() == ProviderLocationChangeEvent.PRE_LOGOUT_EVENT) {
			event.getProviderLocation();
			
	        if (GlobalPreferencesUtil.getBooleanPreference("saveFolderHierarchy")) { //$NON-NLS-1$
	            saveProviderLocationHierarchy(event.getProviderLocation());
	        }
	        
	        return this.handlePreLogoutEvent(event.getProviderLocation());
		} else if (event.getEventType() == ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT) {
			// Login has no result of its own and falls through to return CONTINUE_EXECUTION.
			providerLocationChanged( event.getProviderLocation(), event.getWindow());
		} else if (event.getEventType() == ProviderLocationChangeEvent.POST_SESSION_EXPIRED) {
			// Session expiry returns the panel's own result, and any other event type returns
			// CONTINUE_EXECUTION.
			return this.handlePostSessionExpiredEvent(event.getProviderLocation());
		}
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;		
	}
	
	/**
	 * Called by the dispatcher as a cleanup listener; it forwards to the panel of the location's
	 * provider and creates that panel if needed.
	 */
	public void cleanupOnLogout(ProviderLocation providerLocation) {
		Provider provider = providerLocation.getProvider();
		PTQueryTreeViewerPanel queryTreeViewerPanel = getQueryTreeViewerPanel(parent_, provider);
		queryTreeViewerPanel.cleanupOnLogout(providerLocation);
    }
	
	/**
	 * This handler and the session-expiry handler each look up or create the provider's panel and
	 * return its result unchanged.
	 */
	private int handlePreLogoutEvent(ProviderLocation providerLocation) {
		Provider provider = providerLocation.getProvider();
		PTQueryTreeViewerPanel queryTreeViewerPanel = getQueryTreeViewerPanel(parent_, provider);
		return queryTreeViewerPanel.handlePreLogoutEvent(providerLocation);		
	}

	private int handlePostSessionExpiredEvent(ProviderLocation providerLocation) {
		Provider provider = providerLocation.getProvider();
		PTQueryTreeViewerPanel queryTreeViewerPanel = getQueryTreeViewerPanel(parent_, provider);
		return queryTreeViewerPanel.handlePostSessionExpired(providerLocation);		
	}
	
	/**
	 * Handles Login 
	 * @see com.ibm.rational.dct.core.util.IProviderLocationChangeListener#providerLocationChanged(ProviderLocationChangeEvent)
	 */
	public void providerLocationChanged(ProviderLocation newProviderLocation, Object window) {
		// After a login it refreshes the provider's tree and selects the new location, then
		// re-expands only the first stored LocationState with the same name. The refresh comes
		// first so the location's folders are in the viewer before expandLocationToSavedState acts
		// on them.
		Provider provider = newProviderLocation.getProvider();
		
		PTQueryTreeViewerPanel queryTreeViewerPanel = getQueryTreeViewerPanel(parent_, provider);
		
		// Refresh the treeViewer first
		queryTreeViewerPanel.refreshTreeViewerAndChangeSelection(newProviderLocation);
		TreeViewer treeViewer = queryTreeViewerPanel.getTreeViewer();
	    if (GlobalPreferencesUtil.getBooleanPreference("saveFolderHierarchy")) { //$NON-NLS-1$
		    Iterator iter = LoggedInProviderLocations.getInstance().getLocationStates().iterator();
		    
		    while (iter.hasNext()) {
		        LocationState state = (LocationState)iter.next();
		        
		        if (state.name.equals(newProviderLocation.getName())) {
		            expandLocationToSavedState(newProviderLocation, state, treeViewer);
		            break;
		        }
		    }
	    }
		// Retarget the workbench's select provider to query view, 
		// because properties view wants to get hold of the emf model element.
		getViewSite().setSelectionProvider(treeViewer);

		// Startup actions run only when the event names this view's own workbench window; a null
		// window skips them.
		if (window != null && window.equals(getViewSite().getWorkbenchWindow())) {
			queryTreeViewerPanel.performActionOnStartup(newProviderLocation);
		}
	}
	
	/**
	 * Resolves the stored secure ids to query resources through the location. For each resolved
	 * resource it refreshes the container so the viewer has the child items, then expands the
	 * resource one level and refreshes it. Null entries are skipped, and any exception is logged
	 * with the location name instead of reaching the caller.
	 */
	private void expandLocationToSavedState(ProviderLocation location, LocationState state, TreeViewer viewer) {
        try {
            Object[] fldrs = state.expandedFolders.toArray();
            QueryResource[] resources = location.getFoldersUsingSecureIds(fldrs);
            
            for (int i = 0; i < resources.length; i++) {
                QueryResource res = resources[i];
                if (res != null && res.getContainer() != null) {
                    viewer.refresh(res.getContainer(), false);
                }

            	if (res != null) {
            		viewer.expandToLevel(res, 1);
                    viewer.refresh(res, false);
            	}
            }
        } catch (Exception e) {
            Logger.logError("Unable to auto-expand folders on " + location.getName(), e); //$NON-NLS-1$
        }
	}

	/**
	 * Returns the QueryTreeViewerPanel corresponding to this provider.
	 * 
	 * If the panel is not in the model then it creates a new Panel, populates the model and registers it for later reuse.
	 */
	private PTQueryTreeViewerPanel getQueryTreeViewerPanel(Composite parent, Provider provider) {
		// Panels are keyed by provider name, so each provider gets one panel for the view's
		// lifetime, and the given parent is used only on creation. A new panel gets the view's
		// action bars and the provider's query extension, becomes the site's selection provider,
		// and supplies the shared page's property source. propertySheetPage_ must already exist
		// here.
		PTQueryTreeViewerPanel treeViewerPanel = (PTQueryTreeViewerPanel) queryTreeViewerPanels_.get(provider.getName());

		if (treeViewerPanel == null) {
			treeViewerPanel = new PTQueryTreeViewerPanel(
				provider,
				getViewSite().getActionBars(),
				(IQueryExtension) QueryExtensionUtil.getInstance().getConfigurationElement(provider.getName())
			) ;
			treeViewerPanel.createTreeViewer(parent, 
					propertySheetPage_, 
					loginToolbarActionContribution_,
					logoutQueryContributionItem_,
					removeSavedPasswordContributionItem_);
			parent.layout(true);
			parent.redraw();
	
			getSite().setSelectionProvider(treeViewerPanel.getTreeViewer());
			propertySheetPage_.setPropertySourceProvider(treeViewerPanel.getAdapterFactoryContentProvider());
			
			queryTreeViewerPanels_.put(provider.getName(), treeViewerPanel);
		}

		return treeViewerPanel;
	}

	/**
	 * Returns the PTQueryListView of the active page. If forceOpen is true and
	 * the view isn't open, it will be opened and activated. 
	 */
	public static PTQueryListView findInActivePerspective(boolean forceOpen) {
		// Returns null when there is no active page, when the view is not open and forceOpen is
		// false, or when showView throws PartInitException. After opening the view it activates
		// the previously active part and then the new view.
		try {
			IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
			
			if (page == null) {
				return null;
			}
			
			IViewPart view = page.findView(VIEW_ID);
			
			if ((view == null) && (forceOpen == true)) {
				IWorkbenchPart activePart = page.getActivePart();
				view = page.showView(VIEW_ID);
				page.activate(activePart);
				page.activate(page.findView(VIEW_ID));				
			}
	
			return (PTQueryListView) view;
		}
		catch (PartInitException e) {
		}
		
		return null;
	}

	/**
	 * Defaults forceOpen to true, so this overload opens the view if it is not shown.
	 */
	public static PTQueryListView findInActivePerspective() {
		return findInActivePerspective(true);
	}
		
	/**
	 * Shows the PTQueryListView in the active page.
	 */
	public static PTQueryListView showInActivePerspective() {
		// page is fetched again here because findInActivePerspective does not return it; a null
		// view skips activation.
		PTQueryListView queryListView = findInActivePerspective();
			
		if (queryListView != null) {
			IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
			page.activate(queryListView);
		}
		
		return queryListView;
	}
	
	/**
	 * @see org.eclipse.ui.IWorkbenchPart#getAdapter
	 */
	public Object getAdapter(Class adapter) {
		// The property sheet asks for its page through this adapter and always receives the single
		// shared page.
		if (adapter.equals(IPropertySheetPage.class)) {
			return getPropertySheetPage();
		}

		return super.getAdapter(adapter);
	}
	
	private IPropertySheetPage getPropertySheetPage() {
		return createPropertyPage();
	}

	/**
	 * Creates the single page shared by all panels on the first call; later calls return the same
	 * instance.
	 */
	protected IPropertySheetPage createPropertyPage() {
		if (propertySheetPage_ == null) {
			propertySheetPage_ = new PropertySheetPage();
		}

		return propertySheetPage_;
	}

	/**
	 * Forwards to the panel for the location's provider, creating that panel if needed.
	 */
	public void changeSelectionAndRefresh(Object objectToBeRefreshed, Object objectToBeSelected, ProviderLocation providerLocation) {
		Provider provider = providerLocation.getProvider();

		PTQueryTreeViewerPanel queryTreeViewerPanel = getQueryTreeViewerPanel(parent_, provider);
		queryTreeViewerPanel.changeSelectionAndRefresh(objectToBeRefreshed, objectToBeSelected);
	}

	/**
	 * The provider location comes from the query resource through QueryResourceDctHelper.
	 */
	public void changeSelectionAndRefresh(Object container, QueryResource queryResource) {
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(queryResource);
		ProviderLocation providerLocation = queryResourceDctHelper.getProviderLocation();

		changeSelectionAndRefresh(container, queryResource, providerLocation);
	}	

	public void changeSelectionAndRefresh(QueryResource queryResource) {
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(queryResource);
		ProviderLocation providerLocation = queryResourceDctHelper.getProviderLocation();

		// This overload refreshes the resource's own container and selects the resource.
		changeSelectionAndRefresh(queryResource.getContainer(), queryResource, providerLocation);
	}
	
	
	public void changeSelection(Object objectToBeSelected, ProviderLocation providerLocation) {
		Provider provider = providerLocation.getProvider();

		PTQueryTreeViewerPanel queryTreeViewerPanel = getQueryTreeViewerPanel(parent_, provider);
		queryTreeViewerPanel.changeSelection(objectToBeSelected, providerLocation);
	}
	
	/**
	 * Lets each panel run its shutdown actions, drops all panels, then removes the listener
	 * registrations made in the constructor and init before calling the superclass dispose.
	 */
	public void dispose() {
		Iterator i = queryTreeViewerPanels_.keySet().iterator();

		while (i.hasNext()) {
			String providerName = (String)i.next();
			PTQueryTreeViewerPanel treeViewerPanel = (PTQueryTreeViewerPanel) queryTreeViewerPanels_.get(providerName);

			treeViewerPanel.performActionOnShutDown();
		}
		
		queryTreeViewerPanels_.clear();
			
		ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(this);
		ProviderLocationChangeDispatcher.getInstance().removeCleanupOnLogoutListener(this);
        getViewSite().getPage().getWorkbenchWindow().removePerspectiveListener(this);
		super.dispose();
	}
	
	public Object getConfigurationElement(Provider provider) {
		return QueryExtensionUtil.getInstance().getConfigurationElement(provider.getName());
	}
	
	public void perspectiveChanged(
			IWorkbenchPage page,
			IPerspectiveDescriptor perspective,
			IWorkbenchPartReference partRef,
			String changeId) {
		
		// When this view is hidden or shown, it snapshots the expansion state of every logged-in
		// location of the fixed provider, whatever the saveFolderHierarchy setting.
		if (partRef.getId().equals(VIEW_ID) && (changeId.equals("viewHide") || changeId.equals("viewShow"))) { //$NON-NLS-1$ //$NON-NLS-2$
			List locations = LoggedInProviderLocations.getInstance().getProviderLocations("ClearQuest"); //$NON-NLS-1$
			
            Iterator iter = locations.iterator();
            
            while (iter.hasNext()) {
                ProviderLocation loc = (ProviderLocation) iter.next();
                saveProviderLocationHierarchy(loc);
            }
		}
	}
	/**
	 * The other perspective callbacks take no action.
	 */
	public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {}
	public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {}

}

/*
 * Shows the test-asset browser as an Eclipse view with a planning tab and an execution tab, each
 * backed by an artifact viewer panel stored as the tab item's data. The view subscribes to
 * provider-location events when it is constructed. Location changes, session expiry and session
 * restore all funnel into updateArtifactViewerPanels, which refreshes every tab on the UI thread.
 * Control creation stops early when no ClearQuest provider is available, so the tabs and toolbar
 * exist only once that provider can be found.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel;
import com.ibm.rational.clearquest.testmanagement.ui.views.SelectionBasedActionContributionItem;
import com.ibm.rational.clearquest.testmanagement.ui.views.TabbedArtifactView;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.TestAssetExecuteTreeViewerPanel;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.TestAssetPlanningTreeViewerPanel;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserRefreshListener;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;
import com.ibm.rational.dct.ui.actions.LoginToolbarActionContribution;
import com.ibm.rational.dct.ui.actions.LogoutAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class TestAssetBrowserTreeView extends TabbedArtifactView implements
	IProviderLocationChangeListener {
    /**
     * Workbench identifier for this view.
     */
    public static final String VIEW_ID = "com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserTreeView";

    /**
     * Tab labels read from the message bundle; updatePartName matches tabs by comparing against
     * these same strings, so a tab's text must be set from one of them.
     */
    public static final String TM_ASSET_PLANNING_TAB = TestAssetBrowserMessages
	    .getString("TestAssetBrowserTreeView.planning");
    public static final String TM_ASSET_EXECUTION_TAB = TestAssetBrowserMessages
	    .getString("TestAssetBrowserTreeView.execution");
    public static final String TM_ASSET_RESULTS_TAB = TestAssetBrowserMessages
	    .getString("TestAssetBrowserTreeView.results");

    /**
     * Toolbar contributions created in createToolBar.
     */
    private ImportTestResultsAction importTestResultsAction_;
    private LoginToolbarActionContribution loginToolbarActionContribution_;
    private SelectionBasedActionContributionItem logoutToolbarActionContribution_;

    /**
     * Kept from createPartControl so setFocus can attach the help context; it is set even when the
     * rest of control creation is skipped.
     */
    private Composite parent_;

    /**
     * Registers this view for provider-location events and adds a refresh listener for provider
     * output events, both before any control exists.
     */
    public TestAssetBrowserTreeView() {
	super();
	ProviderLocationChangeDispatcher.getInstance()
		.addProviderLocationChangeListener(this);
	ProviderOutputEventDispatcher.getInstance()
		.addProviderOutputEventListener(
			new TestAssetBrowserRefreshListener());

    }

    /**
     * The parent is stored first so setFocus has a target even when no ClearQuest provider is
     * found and the method returns before building tabs.
     */
    public void createPartControl(Composite parent) {
	parent_ = parent;
	Provider provider = ProviderFactory
		.getProvider("ClearQuest");
	if (provider == null) {
	    // the rest of the control creation should not occur at startup until
	    // TM is installed on a client.
	    return;
	}
	super.createPartControl(parent);

	// so that nodes get displayed as soon as view is started
	updateArtifactViewerPanels(provider);
    }

    /**
     * Create the individual tab items and their underlying artifact viewer
     * panels
     */
    protected Collection createTabItems(CTabFolder folder) {
	// Each tab item carries its panel in setData; updateArtifactViewerPanels casts getData back to
	// ArtifactViewerPanel, so every tab added here must follow that pattern.
	Collection collection = new ArrayList();

	// create planning tab item
	CTabItem tabItem = new CTabItem(folder, SWT.NONE);
	tabItem.setText(TM_ASSET_PLANNING_TAB);

	// create artifact viewer panel for the tab
	ArtifactViewerPanel artifactViewerPanel = new TestAssetPlanningTreeViewerPanel(
		folder, getPropertySheetPage());
	Control control = artifactViewerPanel.getStructuredViewer()
		.getControl();
	tabItem.setControl(control);
	tabItem.setData(artifactViewerPanel);

	collection.add(tabItem);

	// create execution tab item
	CTabItem tabItem2 = new CTabItem(folder, SWT.NONE);
	tabItem2.setText(TM_ASSET_EXECUTION_TAB);

	// create artifact viewer panel for the tab
	ArtifactViewerPanel artifactViewerPanel2 = new TestAssetExecuteTreeViewerPanel(
		folder, getPropertySheetPage());
	Control control2 = artifactViewerPanel2.getStructuredViewer()
		.getControl();
	tabItem2.setControl(control2);
	tabItem2.setData(artifactViewerPanel2);

	collection.add(tabItem2);

	return collection;
    }

    /**
     * Returns a planning panel for callers that ask the base view for a single panel.
     */
    protected ArtifactViewerPanel createArtifactViewerPanel(Composite parent,
	    PropertySheetPage propertysheetpage) {
	return new TestAssetPlanningTreeViewerPanel(parent, propertysheetpage);
    }

    /**
     * Order on the toolbar: login, logout, separator, import results, the refresh action, then any
     * extension actions behind a separator, and finally the ADDITIONAL group marker as the last
     * slot for further contributions.
     */
    protected void createToolBar() {
	super.createToolBar();

	importTestResultsAction_ = new ImportTestResultsAction();
	// add login toolbar button
	loginToolbarActionContribution_ = new LoginToolbarActionContribution();

	// add logout toolbar button
	logoutToolbarActionContribution_ = new SelectionBasedActionContributionItem(
		new LogoutAction());
	// The logout item is registered with the viewers so it follows their selection.
	addSelectionListenerToViewers(logoutToolbarActionContribution_);
	getViewSite().getActionBars().getToolBarManager().add(
		loginToolbarActionContribution_);
	getViewSite().getActionBars().getToolBarManager().add(
		logoutToolbarActionContribution_);
	
	getViewSite().getActionBars().getToolBarManager().add(new Separator());
	getViewSite().getActionBars().getToolBarManager().add(
		importTestResultsAction_);

	addRefreshActionAndApply();

	// Extension actions are added only if they implement ISelectionChangedListener; each is
	// wrapped so it follows viewer selection, and other actions in the list are skipped. The
	// separator is added only when the list is non-null and not empty.
	List actions = ExtensionActionLoader.getActions();

	if (actions != null && !actions.isEmpty()) {
	    getViewSite().getActionBars().getToolBarManager().add(
		    new Separator());
	    for (int i = 0; i < actions.size(); i++) {
		Action action = (Action) actions.get(i);
		if (action instanceof ISelectionChangedListener) {
		    SelectionBasedActionContributionItem contributionItem = new SelectionBasedActionContributionItem(
			    action);
		    addSelectionListenerToViewers(contributionItem);
		    getViewSite().getActionBars().getToolBarManager().add(
			    contributionItem);
		}
	    }
	}

	getViewSite().getActionBars().getToolBarManager().add(
		new GroupMarker("ADDITIONAL"));
    }

    /**
     * PRE_LOGOUT_EVENT delegates to the pre-logout handler and returns its result;
     * POST_PROVIDER_LOCATION_CHANGE_EVENT rebuilds only when the location has an asset registry;
     * POST_SESSION_EXPIRED and SESSION_RESTORED always update panels. Every other type returns
     * CONTINUE_EXECUTION untouched.
     */
    public int providerLocationChanged(ProviderLocationChangeEvent event) {
	if (event.getEventType() == ProviderLocationChangeEvent.PRE_LOGOUT_EVENT) {
	    return handlePreLogoutEvent(event.getProviderLocation());
	} else if (event.getEventType() == ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT) {
	    // Delegates to the overload, which rebuilds only when the new location has an asset
	    // registry type.
	    providerLocationChanged(event.getProviderLocation(), event
		    .getWindow());
	} else if (event.getEventType() == ProviderLocationChangeEvent.POST_SESSION_EXPIRED
		|| event.getEventType() == ProviderLocationChangeEvent.SESSION_RESTORED) {
	    // The provider is taken from the event's location.
	    updateArtifactViewerPanels(event.getProviderLocation()
		    .getProvider());
	}

	return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
    }

    /**
     * Takes no action on logout.
     */
    public void cleanupOnLogout(ProviderLocation location) {
    }

    /**
     * Never blocks the logout; it always lets the dispatcher continue.
     */
    private int handlePreLogoutEvent(ProviderLocation providerLocation) {
	return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
    }

    public void providerLocationChanged(ProviderLocation newProviderLocation,
	    Object window) {
	// Locations without a TMAssetRegistry artifact type leave the panels as they are.
	ArtifactType assetRegistryAt = newProviderLocation
		.getArtifactType("TMAssetRegistry");
	if (assetRegistryAt != null) {
	    updateArtifactViewerPanels(newProviderLocation.getProvider());
	}
    }

    /**
     * The work is queued with asyncExec, so it runs later on the UI thread and callers on any
     * thread return at once. By then the folder or single tabs may have been disposed, so both are
     * checked before use. A viewer that already has input keeps it and only the null case gets the
     * provider; every live panel is then refreshed and expanded to depth 2.
     */
    protected void updateArtifactViewerPanels(final Provider provider) {
	final Display display = Display.getDefault();

	display.asyncExec(new Runnable() {
	    public void run() {
		if (tabFolder_.isDisposed()) {
		    return;
		}

		// update viewers for all items
		for (int i = 0; i < tabFolder_.getItemCount(); i++) {
		    CTabItem tabItem = tabFolder_.getItem(i);
		    if (tabItem.isDisposed()) {
			continue;
		    }
		    ArtifactViewerPanel artifactViewerPanel = (ArtifactViewerPanel) tabItem
			    .getData();
		    Object contentInput = artifactViewerPanel
			    .getStructuredViewer().getInput();
		    if (contentInput == null) {
			// no input yet, so use the provider as the viewer input
			artifactViewerPanel.setViewerInput(provider);
		    }
		    artifactViewerPanel.refreshViewer();
		    artifactViewerPanel.expandViewer(2);
		}
	    }
	});
    }

    /**
     * Sets the view title from the selected tab's label; a tab whose text matches neither constant
     * leaves the title unchanged.
     */
    protected void updatePartName(CTabItem tabItem) {
	if (tabItem.getText().equals(TM_ASSET_PLANNING_TAB)) {
	    setPartName(TestAssetBrowserMessages
		    .getString("TestAssetBrowserTreeView.planning.title"));
	} else if (tabItem.getText().equals(TM_ASSET_EXECUTION_TAB)) {
	    setPartName(TestAssetBrowserMessages
		    .getString("TestAssetBrowserTreeView.execution.title"));
	}
    }

    /**
     * Sets the help context on the stored parent composite on each focus.
     */
    public void setFocus() {
	// Let default processing happen
	super.setFocus();

	// Set the help context
	PlatformUI.getWorkbench().getHelpSystem().setHelp(parent_,
		"com.ibm.rational.clearquest.testmanagement.ui.view_test_manager");
    }
}

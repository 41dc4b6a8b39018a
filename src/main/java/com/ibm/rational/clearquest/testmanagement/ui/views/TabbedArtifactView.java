package com.ibm.rational.clearquest.testmanagement.ui.views;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.SchemaVersionManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Implement a view that contains tabs. This view supports
 * artifact selection, tab-based navigation, and property sheet.
 * 
 */
public abstract class TabbedArtifactView extends ViewPart
		implements ISelectionChangedListener, SelectionListener
{
	/**
	 * Set once in createPartControl; every accessor checks it for null because the workbench can
	 * call them before the part control exists.
	 */
	protected CTabFolder tabFolder_;
	
	// The property sheet for this view
	private PropertySheetPage propertySheetPage_;
	
	/**
	 * Return the artifact viewer panel for the selected tab of this view.
	 * 
	 * @return the artifact view panel for the selected tab
	 */
	public ArtifactViewerPanel getArtifactViewerPanel()
	{
		ArtifactViewerPanel artifactViewerPanel = null;
		
		// Index -1 means no tab is selected, which happens when createTabItems made no tabs, so
		// null is returned then.
		if (tabFolder_ != null && tabFolder_.getSelectionIndex() != -1)
		{
			CTabItem tabItem = tabFolder_.getSelection();
			// Each tab's data must be its ArtifactViewerPanel; createToolBar,
			// addSelectionListenerToViewers and widgetSelected all rely on this cast.
			artifactViewerPanel = (ArtifactViewerPanel) tabItem.getData();
		}
		
		return artifactViewerPanel;
	}
	
	/**
	 * Create the tabbed artifact view.
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent)
	{
		// Creates the page before any tab is built, so panels made in createTabItems and the first
		// widgetSelected see the same instance.
		getPropertySheetPage();						// create the property sheet page
		tabFolder_ = new CTabFolder(parent, SWT.BOTTOM); 	// create the tab folder
		tabFolder_.addSelectionListener(this);
		
		// Create tab items in the tab folder
		Collection tabItems = createTabItems(tabFolder_);
		
		// Runs before the empty check, so with no tabs it adds nothing.
		createToolBar();							// create the toolbar associated with each page
		
		// With no tabs the folder stays empty: no viewer listeners, no selection, and
		// widgetSelected never runs.
		if (tabItems == null || tabItems.size() == 0)
			return;
		
		// Add this class as a selection changed listener to each of the structured viewers
		// so that we can update the property sheet
		addSelectionListenerToViewers(this);
				
		// Make the first tab active
		tabFolder_.setSelection(0);
		
		// Force a "tab change" event for the first tab to get things in sync
		Event e = new Event();
		// setSelection does not fire SelectionListener, so the event is sent by hand to run
		// widgetSelected for the first tab.
		e.item = tabFolder_.getSelection();
		tabFolder_.notifyListeners(SWT.Selection, e);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#setFocus()
	 */
	public void setFocus()
	{
		// give the artifact viewer of the active page the focus
		StructuredViewer structuredViewer = getStructuredViewer();
		// Null when there is no selected tab; then focus is not moved and no schema warning is
		// shown.
		if (structuredViewer != null)
		{
			structuredViewer.getControl().setFocus();
			
			// Warn users if cqtm is imported and not supported in the schema
			SchemaVersionManager.getInstance().warnIfCQTMPackageNotSupported();
		}
	}
	
	/**
	 * Return the artifact structured viewer for the selected tab of this view.
	 * 
	 * @return the artifact structured viewer for the selected tab
	 */
	public StructuredViewer getStructuredViewer()
	{
		StructuredViewer structuredViewer = null;
		
		if (tabFolder_ != null && tabFolder_.getSelectionIndex() != -1)
		{
			CTabItem tabItem = tabFolder_.getSelection();
			ArtifactViewerPanel artifactViewerPanel = (ArtifactViewerPanel) tabItem.getData();
			// Calls the panel without a null check, so a selected tab must always carry its panel
			// as data.
			structuredViewer = artifactViewerPanel.getStructuredViewer();
		}
		
		return structuredViewer;
	}
	
	/**
	 * Return the property sheet page for this view.
	 * 
	 * @see org.eclipse.ui.IWorkbenchPart#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter)
	{
		// Throws NullPointerException if adapter is null.
		if (adapter.equals(IPropertySheetPage.class))
			return getPropertySheetPage();
		else
			return super.getAdapter(adapter);
	}
	
	/**
	 * Return the property sheet page for this view.
	 * 
	 * @return the property sheet page
	 */
	protected PropertySheetPage getPropertySheetPage()
	{
		// Only need one page; save it for future calls
		if (propertySheetPage_ == null)
			propertySheetPage_ = new PropertySheetPage();
		
		// One page is shared by all tabs; widgetSelected only swaps its property source provider.
		return propertySheetPage_;
	}
	
	/**
	 * Creates the toolbar for this view.
	 */
	protected void createToolBar()
	{
		// Toolbar items from every tab are added up front; switching tabs only refreshes the
		// toolbar and never removes items.
		for (int i = 0; i < tabFolder_.getItemCount(); i++)
		{
			// For each tab item, add its toolbar contribution items to the
			// toolbar manager.
			CTabItem tabItem = tabFolder_.getItem(i);
			ArtifactViewerPanel panel = (ArtifactViewerPanel) tabItem.getData();
			
			List contributionItems = panel.getToolBarContributionItems();
			if (contributionItems != null && !contributionItems.isEmpty())
			{
				Iterator iteratorContributionItem = contributionItems.iterator();
				while (iteratorContributionItem.hasNext())
				{
					IContributionItem contributionItem = (IContributionItem) iteratorContributionItem.next();
					// Item order follows tab order, then each panel's list order.
					getViewSite().getActionBars().getToolBarManager().add(contributionItem);
				}
			}
		}
	}
	
	/**
	 * Add the given selection listener to listen on selection changes for all
	 * viewers in this view.
	 * 
	 * @param listener
	 */
	protected void addSelectionListenerToViewers(ISelectionChangedListener listener)
	{
		// For all tab items, add the selection listener to the structured viewer.
		for (int i = 0; i < tabFolder_.getItemCount(); i++)
		{
			CTabItem tabItem = tabFolder_.getItem(i);
			ArtifactViewerPanel artifactViewerPanel = (ArtifactViewerPanel) tabItem.getData();
			artifactViewerPanel.getStructuredViewer().addSelectionChangedListener(listener);
		}
	}
	
	/**
	 * Add the refresh action to the toolbar and apply it to each viewer in
	 * this view.
	 */
	protected void addRefreshActionAndApply()
	{
		// Add a separator
		getViewSite().getActionBars().getToolBarManager().add(new Separator());
		
		// Create the refresh action and add it to each viewer
		ArtifactStructuredViewerRefreshAction refreshAction = new ArtifactStructuredViewerRefreshAction();
		// The same action listens to every tab's viewer, so it tracks the selection in whichever
		// tab changed.
		addSelectionListenerToViewers(refreshAction);
		
		// Add the refresh action to the toolbar
		getViewSite().getActionBars().getToolBarManager().add(refreshAction);
		
		// Add a separator
		getViewSite().getActionBars().getToolBarManager().add(new Separator());
	}
	
	/**
	 * Update the toolbar.
	 */
	protected void updateToolBar()
	{
		// The true argument forces the toolbar to update item state even if its structure is
		// unchanged.
		getViewSite().getActionBars().getToolBarManager().update(true);
	}
	
	/**
	 * Create the tab items for this view. This method is called from createPartControl.
	 * 
	 * @param tabFolder the CTabFolder to add the tab items to
	 * 
	 * @return a <code>Collection</code> of the CTabItems that were created
	 */
	protected abstract Collection createTabItems(CTabFolder tabFolder);

	/**
	 * Create a new ArtifactViewerPanel.
	 * 
	 * @param parent the composite into which to place the viewer
	 * @param propertySheetPage the PropertySheetPage where the content of this viewer
	 * will be reported for viewing
	 * 
	 * @return the new ArtifactViewerPanel
	 */
	protected abstract ArtifactViewerPanel createArtifactViewerPanel(Composite parent, PropertySheetPage propertySheetPage);

	/**
	 * Update the part name in a manner specific to the particular view type.
	 * 
	 * @param tabItem the tab that was selected so that the part name
	 * can be updated appropriately based on selected tab
	 */
	protected abstract void updatePartName(CTabItem tabItem);

	/**
	 * Returns the view, opening it if it is not open yet. Returns null when there is no active
	 * page or the view cannot be created.
	 */
	public static IViewPart findView(String viewId)
	{
		IWorkbenchPage page;

		try
		{
			page = WorkbenchUtils.getActiveWorkbenchPage();
			if (page == null)
			{
				return null;
			}

			IViewPart part = page.findView(viewId);
			if (part == null)
			{
				IWorkbenchPart activePart = page.getActivePart();
				// showView activates the new view; the previous part is reactivated first and then
				// the new view again, which leaves it active.
				part = page.showView(viewId);
				// Reset back the active part, then activate the shown view
				page.activate(activePart);

				page.activate(page.findView(viewId));
			}
			return part;

		}
		catch (PartInitException e)
		{
			return null;
		}

	}
	
	/**
	 * Refreshes only the selected tab's viewer; the other tabs are not touched.
	 */
	public void refresh()
	{
		if (tabFolder_ != null && tabFolder_.getSelectionIndex() != -1)
		{
			CTabItem tabItem = tabFolder_.getSelection();
			ArtifactViewerPanel artifactViewerPanel = (ArtifactViewerPanel) tabItem.getData();
			artifactViewerPanel.refreshViewer();
		}
	}
	
	/**
	 * Notify the property sheet of changes to this viewer's artifact
	 * selections.
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
	    // Notify the property sheet, if it is open
	    PropertySheet propertySheet =
	        (PropertySheet) WorkbenchUtils.getActiveWorkbenchPage().findView("org.eclipse.ui.views.PropertySheet");  //$NON-NLS-1$
	    // Attributes are only loaded while the Properties view is open, so selecting does no extra
	    // loading otherwise.
	    if (propertySheet != null)
	    {
	    	// Assumes the viewer always gives a StructuredSelection; any other ISelection throws
	    	// ClassCastException.
	    	StructuredSelection strSelection = (StructuredSelection)event.getSelection();
	    	/**
	    	 * Load all attributes of the object
	    	 */
	    	List selList = strSelection.toList();
			// Must come before propertySheet.selectionChanged so the sheet reads the refreshed
			// attribute values.
			loadAttributes(selList);
	        propertySheet.selectionChanged(this, event.getSelection());
	    }

	}
	
	/**
	 * Marks each ClearQuest artifact in the list as fully loaded and refreshes it.
	 * 
	 * @param artifacts the selected objects
	 */
	private void loadAttributes(List artifacts)
	{
		if(artifacts == null)
			return;
		Iterator ii = artifacts.iterator();
		while(ii.hasNext())
		{
			Object selObj = ii.next();
			if(selObj instanceof CQArtifact)
			{
				CQArtifact cqArt = (CQArtifact) selObj;
				// The status is set before doRefresh so the refresh loads every attribute. A
				// ProviderException is ignored and the status is kept.
				cqArt.setLoadedAttributeStatus(LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
				try {
					cqArt.doRefresh();
				} catch (ProviderException e) {
				}
			}
		}
		
	}
	
	public void widgetDefaultSelected(SelectionEvent e) { }


	/**
	 * Runs for user tab switches and for the synthetic event from createPartControl.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		// Update the toolbar (each tab item has different actions)
		updateToolBar();
		
		// Update the part name due to the tab that was just selected
		CTabItem selectedTabItem = tabFolder_.getSelection();
		updatePartName(selectedTabItem);
		
		// Update the property sheet page with the new structured viewer
		ArtifactViewerPanel apl = (ArtifactViewerPanel) selectedTabItem.getData();
		// The selected tab's content provider must implement IPropertySourceProvider, or this cast
		// throws.
		propertySheetPage_.setPropertySourceProvider((IPropertySourceProvider) apl.getStructuredViewer().getContentProvider()); 
		
		// Update the base SelectionProvider
		getViewSite().setSelectionProvider(apl.getStructuredViewer());
		
		// When the tab is switched, update the property sheet if it is open
		String viewID = getViewSite().getId();
		IWorkbenchPage wb = WorkbenchUtils.getActiveWorkbenchPage();
		if(wb != null )
		{
			PropertySheet propertySheet = (PropertySheet) wb.findView("org.eclipse.ui.views.PropertySheet");  //$NON-NLS-1$
		    if (propertySheet != null)
		    {
		    	IViewPart ivp = WorkbenchUtils.getActiveWorkbenchPage().findView(viewID);
		    	if(ivp != null)
		    	{
		    		// Closing and then activating the part makes the Properties view bind to this
		    		// view's new selection provider and page source.
		    		propertySheet.partClosed(ivp);
		    		propertySheet.partActivated(ivp);
		    	}
		    }
		}
		
	}
}

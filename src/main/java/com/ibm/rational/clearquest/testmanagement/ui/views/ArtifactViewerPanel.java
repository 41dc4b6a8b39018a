package com.ibm.rational.clearquest.testmanagement.ui.views;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.EditFileLocationAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetRefreshUtil;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * This class encapsulates a common panel for viewing a collection of Artifacts to facilitate the code re-use.
 */
public abstract class ArtifactViewerPanel {

	protected StructuredViewer structuredViewer_;
	protected PropertySheetPage propertySheetPage_;
	protected ComposedAdapterFactory composedAdapterFactory_;
	protected BasicCommandStack basicCommandStack_;
	protected EditingDomain editingDomain_;
	protected IArtifactMenuHelper artifactMenuHelper_;
	
	
	/**
	 * Creates the panel and its viewer
	 * @param parent
	 * @param propertySheetPage
	 */
	public ArtifactViewerPanel(Composite parent, PropertySheetPage propertySheetPage){
		this.propertySheetPage_ = propertySheetPage;
		
		// The constructor calls overridable methods before any subclass field initializers have
		// run, so subclass overrides of constructViewer and the other hooks must not rely on
		// subclass fields.
		createViewer(parent, propertySheetPage_);
	}
	
	
	/***
	 * Gets the structured viewer
	 * @return
	 */
	public StructuredViewer getStructuredViewer() {
		return structuredViewer_;
	}

	
	/**
	 * Constructs the viewer by delegating to concrete implementation
	 * @param parent
	 * @param propertySheetPage
	 */
	public void createViewer(Composite parent, PropertySheetPage propertySheetPage){
		// Order matters: the viewer must exist before providers are set on it, the adapter factory
		// must exist before the providers wrap it, and the menu helper must exist before
		// setViewerAttributes builds the context menu.
		constructViewer(parent);
		constructAdapterFactory();
		setContentAndLabelProviders();
		artifactMenuHelper_ = createArtifactMenuHelper();
		setViewerAttributes();
	}
	
	/**
	 * Construct the adapter factory
	 * 
	 */
	protected void constructAdapterFactory() {
		Collection factories = new ArrayList();
		
		//additional factories
		Collection otherAdapterFactories = getOtherItemProviderFactories();
		// A null or empty result from getOtherItemProviderFactories is allowed and simply adds
		// nothing.
		if(otherAdapterFactories != null && otherAdapterFactories.size() != 0){
			factories.addAll(otherAdapterFactories);
		}
		
		//simple artifact adapter.		
		factories.add(createArtifactItemProviderAdapterFactory());
		
		//resource item provider adapter
		factories.add(new ResourceItemProviderAdapterFactory());
		// Subclass factories are added first, so ComposedAdapterFactory consults them before the
		// default artifact and resource factories when more than one supports a type.
		composedAdapterFactory_ = new ComposedAdapterFactory(factories);
		
		//command stack
		basicCommandStack_ = new BasicCommandStack();
		
		//command stack listener.
		basicCommandStack_.addCommandStackListener(new CommandStackListener() {
			public void commandStackChanged(EventObject event) {
				// Listeners may be notified off the UI thread, so fireCommandStackChanged defers
				// its viewer work with asyncExec.
				fireCommandStackChanged(event);
			}
		});
		//editing domain.
		editingDomain_ = new AdapterFactoryEditingDomain(composedAdapterFactory_, basicCommandStack_);
	}
	
	
	
	/***
	 * Returns the factory for the underlying artifact.
	 * @return
	 */
	protected AdapterFactory createArtifactItemProviderAdapterFactory() {
		return new DctproviderItemProviderAdapterFactory();
	}
	
	/**
	 * Sets the {@link AdapterFactoryContentProvider} and {@link AdapterFactoryLabelProvider}
	 * on viewer
	 */
	protected void setContentAndLabelProviders() {
		final AdapterFactoryContentProvider adapterFactoryContentProvider = new AdapterFactoryContentProvider(
				composedAdapterFactory_) {
			// Only passes through to the superclass.
			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
			}

			// This overload does not call the superclass, so changes reported through it refresh
			// only the property sheet and not the viewer.
			public void notifyChanged(Object object, int eventType, Object feature, Object oldValue, Object newValue,
					int index) {
				//ensure UI update in UI thread
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						propertySheetPage_.refresh();
					}
				});
			}
		};

		structuredViewer_.setContentProvider(adapterFactoryContentProvider);
		propertySheetPage_.setPropertySourceProvider(adapterFactoryContentProvider);
		structuredViewer_.setLabelProvider(new AdapterFactoryLabelProvider(composedAdapterFactory_));
	}	
	
	
	/**
	 * Makes a {@link ArtifactMenuHelper}. Derived classes can override this method
	 * to supply a different helper.
	 * @return
	 */
	protected IArtifactMenuHelper createArtifactMenuHelper(){
		return new ArtifactMenuHelper();
	}
	
	/**
	 * Sets Common properties on all viewer-s.
	 */
	protected void setViewerAttributes() {

		//add filter support
		createAndAddFilter();
		
		//Add sorter
		createAndAddSorter();

		//add context menu items.
		addContextMenuItems();
		
		//add double click listener
		addDoubleClickListener();
		
		//Add key listener
		addKeyListener();
	}
	
	/**
	 * Creates the filter for the viewer.
	 */
	protected abstract void createAndAddFilter();
	
	/**
	 * Creates the sorter for the viewer.
	 */
	protected abstract void createAndAddSorter();

	/**
	 * Adds the context menu items to the structuredViewer_.
	 */
	protected void addContextMenuItems() {
		MenuManager mgr = new MenuManager();
		// The menu is rebuilt from scratch each time it opens, so addContextMenuActions must add
		// every item again and actions always reflect the current selection.
		mgr.setRemoveAllWhenShown(true);
		mgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				addContextMenuActions(manager);
			}
		});
		Menu menu = mgr.createContextMenu(structuredViewer_.getControl());
		structuredViewer_.getControl().setMenu(menu);
	}
	
	/**
	 * Add double click listener for the viewer
	 *
	 */
	private void addDoubleClickListener() {
		structuredViewer_.addDoubleClickListener( new IDoubleClickListener() 
		{
			public void doubleClick(DoubleClickEvent event)
			{
				ISelection selection = event.getSelection();
				if (!(selection instanceof IStructuredSelection))
				{
					return;
				}

				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				// Multi-element selections are ignored, so double-clicking inside a
				// multi-selection does nothing.
				if (structuredSelection.size() != 1){
					return;
				}
					
				Object obj = structuredSelection.getFirstElement();
				// Both the built-in handling and the subclass hook run for the same element, first
				// the dialog or file-location editor and then handleDoubleClickEvent.
				showDoubleClickedArtifact(obj);
				handleDoubleClickEvent(obj);
			}
		});		
	}
	
	protected void showDoubleClickedArtifact(Object selectedObject)
	{
		if (selectedObject instanceof Artifact){
			if(TestAssetBrowserUtil.isFileLocation(((Artifact) selectedObject))){
				// This cast assumes every file-location artifact is a CQArtifact; any other
				// Artifact type here raises ClassCastException.
				new EditFileLocationAction(((CQArtifact) selectedObject)).run();
			}
			else{
				try {					
					if(selectedObject instanceof CQArtifact){
						// A refresh failure is swallowed, so the dialog still opens with whatever
						// data the artifact already holds.
						TestAssetRefreshUtil.refreshArtifact(((CQArtifact) selectedObject));
					}					
				} 
				catch (ProviderException e) {
                    //Do Nothing
				}

				// Passing null as the last argument leaves the rest of the dialog setup to
				// DialogManager.
				DialogManager.openActionableDialog(WorkbenchUtils.getDefaultShell(),(Artifact)selectedObject,null);

			}
		
		}

	}
		

	/**
	 * Adds a drag and drop support on the viewer
	 *
	 */
	protected void addDragAndDropSupport(){
		// Only move operations are offered; drops go through the editing domain, so they land on
		// basicCommandStack_ and trigger fireCommandStackChanged.
		int dndOperations = DND.DROP_MOVE;
		 Transfer[] transfers = new Transfer[] {LocalTransfer.getInstance()};
		 structuredViewer_.addDragSupport(dndOperations, transfers, new ViewerDragAdapter(structuredViewer_));
		 structuredViewer_.addDropSupport (dndOperations,transfers, new EditingDomainViewerDropAdapter(editingDomain_,structuredViewer_)); 

	}
	
	/**
	 * Add the key listener to the control
	 *
	 */
	protected void addKeyListener(){
		structuredViewer_.getControl().addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent event) {
				handleKeyPressed(event);
			}

			public void keyReleased(KeyEvent event) {			
				
			}
			
		});
	}
	
	protected abstract void handleKeyPressedEvent(KeyEvent event, Object selectedObject);
	
	protected void handleKeyPressed(KeyEvent event){
		ISelection selection = structuredViewer_.getSelection();
		if (!(selection instanceof IStructuredSelection))
		{
			return;
		}

		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		// Unlike double click, any non-empty selection is accepted and only its first element is
		// passed on.
		if (structuredSelection.size() == 0){
			return;
		}
		
		Object object = structuredSelection.getFirstElement();
		handleKeyPressedEvent(event, object);
		

	}
	
	protected void fireCommandStackChanged(final EventObject event) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				//get the most latest command in the command stack.
				Command mostRecentCommand = ((CommandStack) event.getSource()).getMostRecentCommand();
				// An empty stack, for example after a flush, yields no command, so nothing is
				// selected.
				if (mostRecentCommand == null) {
					return;
				}
				
				Collection affectedObjects = mostRecentCommand.getAffectedObjects();
				if (affectedObjects == null || affectedObjects.size() == 0) {
					return;
				}
				
				//select the first object.
				changeSelectionAndRefresh(affectedObjects.iterator().next());
			}
		});
	}
	
	/**
	 * Refresh the given object and set the given object to be the selected object.
	 * 
	 * @param objectToBeRefreshed the object to refresh
	 * @param objectToBeSelected the object to select and reveal.
	 */
	public void changeSelectionAndRefresh(Object objectToBeRefreshed, Object objectToBeSelected) {
		structuredViewer_.refresh(objectToBeRefreshed);
		structuredViewer_.setSelection(new StructuredSelection(objectToBeSelected));
		structuredViewer_.reveal(objectToBeSelected);
	}
	
	/**
	 * Refresh the given object and select it
	 * @param objectToBeRefreshed the object to refresh and select
	 */
	public void changeSelectionAndRefresh(Object objectToBeRefreshed) {
		changeSelectionAndRefresh(objectToBeRefreshed, objectToBeRefreshed);
	}
	
	/**
	 * Clears the viewer's input
	 */
	protected void clearViewerInput(){
		structuredViewer_.setInput(null);
	}
	
	/**
	 * Handles a double click on the given object.
	 * 
	 * @param selectedObject
	 */
	protected abstract void handleDoubleClickEvent(Object selectedObject);
	
	
	/**
	 * Adds context menu actions for the artifacts selected by the user. <p>
	 * 
	 * This method is called when a "Right mouse click" is done on the list presenter.
	 *  
	 * Sub-class can implement this method to add context menu items to be displayed when a right
	 * mouse click is performed on the list presenter
	 * 
	 * @param menuManager
	 */
	protected void addContextMenuActions(IMenuManager menuManager){
		ISelection selection = structuredViewer_.getSelection();
		// The cast assumes the viewer always returns a StructuredSelection; a different ISelection
		// implementation raises ClassCastException.
		StructuredSelection structuredSelection = (StructuredSelection)selection;
		artifactMenuHelper_.addActionsToContextMenu(structuredSelection.toList(), menuManager);
	}
	
	/**
	 * Refresh the structured viewers
	 */
	public void refreshViewer(){
		structuredViewer_.refresh();
	}
	
	/**
	 * Refresh the structured viewers
	 */
	public void refresh(Object element){
		// The second argument also updates labels of the element and its descendants, not just
		// their structure.
		structuredViewer_.refresh(element, true);
	}

	
	/**
	 * Sets this viewer input
	 */
	public void setViewerInput(Object input){
		structuredViewer_.setInput(input);
	}
	
	public void update(Object element)
	{
		// A null property list makes the viewer update every label of the element.
		structuredViewer_.update(element, null);
	}


	/***
	 * Constructs the viewer
	 * @param tabFolder
	 */
	protected abstract void constructViewer(Composite tabFolder);
	
	/**
	 * Gets additional (in addition to the default artifact adapter factory) Item Providers Factories 
	 * that is suitable for this panel.
	 * 
	 * @return Collection of additional Factories. 
	 */
	protected abstract Collection getOtherItemProviderFactories();
	
	/**
	 * Returns the contribution items to be added to the toolbar.
	 *  
	 * @return List of toolbar contribution items.
	 */
	protected abstract List getToolBarContributionItems();
	
	/**
	 * Returns {@link ToolBar} item for creating a vertical separator on the toolbar.
	 * 
	 * @return {@link IContributionItem}
	 */
	protected IContributionItem getSeparatorToolBarContributionItem() {
		return new Separator();
	}
	
	/**
	 * Accessor of the {@link ComposedAdapterFactory} for the viewer
	 * @return
	 */
	public ComposedAdapterFactory getComposedAdapterFactory(){
		return composedAdapterFactory_;
	}
	
	public abstract void expandViewer(int level); 

	public PropertySheetPage getPropertySheetPage() {
		return propertySheetPage_;
	}

	/** 
	 * CustomTreeView helps us determine when a TreeItem has previously been expanded.
	 * This is done by overriding the setExpanded(Item node, boolean expand) function
	 * and listening to tree expansion events.
	 */
	
	public static class CustomTreeView extends TreeViewer
	{
		/**
		 * Elements are compared by equals and hashCode and kept for the viewer's lifetime, so
		 * entries are never removed, even after collapse or removal.
		 */
		Map item_ever_expanded = new HashMap();
		
		public CustomTreeView(Composite parent, int style)
		{
			super(parent,style);
		}

		
		
		public boolean hasItemEverBeenExpanded(Object element)
		{
			if (element == null)
				return false;
			if (item_ever_expanded.get(element) != null)
				return true;
			return false;
		}
				
		/**
		 * Covers programmatic expansion, which does not fire SWT tree events.
		 */
		protected void setExpanded(Item node, boolean expand) 
		{
			super.setExpanded(node, expand);
			if (expand)
			{
				TreeItem ti = (TreeItem) node;
				Object element = ti.getData();
				if(element != null)
					item_ever_expanded.put(element, "1");	
			}
		}
		
		/**
		 * Covers expansion by the user, which reaches the tree listener rather than setExpanded.
		 */
		protected void hookControl(Control control) 
		{
			super.hookControl(control);
			final Tree treeControl = (Tree) control;
			addTreeListener(treeControl, new TreeListener() 
			{
				public void treeCollapsed(TreeEvent e) {}
				public void treeExpanded(TreeEvent e) 
				{
					TreeItem ti = (TreeItem) e.item;
					Object element = ti.getData();
					if(element != null)
						item_ever_expanded.put(element, "1");	
				}
			});
		}
	}
	
}

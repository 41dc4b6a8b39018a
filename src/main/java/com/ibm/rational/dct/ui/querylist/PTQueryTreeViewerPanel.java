/*
 * Builds the provider explorer tree: a JFace tree viewer backed by EMF item providers that shows a
 * Provider's contents, with its view menu, toolbar, context menu, drag and drop, keyboard and
 * accessibility handling. After construction, createTreeViewer must be called once; it creates the
 * viewer, composes the adapter factory and editing domain, sets the providers and input, then
 * builds the actions and registers them as selection listeners so they enable themselves. An
 * optional IQueryExtension supplies factories, actions, filters and handlers, and when it is null
 * the PT defaults are used and several steps are skipped. Command stack changes come back
 * asynchronously to refresh the tree, the undo/redo state and the property sheet.
 */
package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.emfcommandhelper.PropertyAction;
import com.ibm.rational.common.ui.internal.emfcommandhelper.TreeViewActionBarContributor;
import com.ibm.rational.common.ui.internal.tree.RenameObjectAction;
import com.ibm.rational.common.ui.internal.tree.TextActionHandler;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.provider.CoreItemProviderAdapterFactory;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.ui.actions.LoginToolbarActionContribution;
import com.ibm.rational.dct.ui.actions.LogoutAction;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.operandconstraint.provider.OperandconstraintItemProviderAdapterFactory;
import com.ibm.rational.query.core.provider.IAccessibleItemProvider;
import com.ibm.rational.query.core.sqloperandconstraint.provider.SqloperandconstraintItemProviderAdapterFactory;
import com.ibm.rational.query.ui.action.ExecuteQueryAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * This class is responsible for creating tree menu and context menu for provider explorer tree in query perspective.
 */
public class PTQueryTreeViewerPanel {
	/**
	 * Source of the data for the provider explorer tree, i.e. the provider object.
	 */
	private Provider provider_;

	/**
	 * Tree viewer to show the provider explorer.
	 */
	private TreeViewer queryTreeViewer_; 

	/**
	 * Editing domain adapter factory
	 */
	private ComposedAdapterFactory adapterFactory_;

	/**
	 * Editing domain for emf edit utilities
	 */
	private EditingDomain editingDomain_;

	/**
	 * Basic command stack for emf editing domain
	 */
	protected BasicCommandStack basicCommandStack_;

	/**
	 * Table view actions handler for emf model.
	 */
	protected TreeViewActionBarContributor treeViewActionBarContributor_;

	/**
	 * List of actions to be contributed to the menu bar
	 */
	private List menuActions_;

	/**
	 * List of actions to be contributed to the Local menu
	 */
	private List contextMenuActionContributionItemsBeforeEditingActions_;

	/**
	 * Entries placed after the editing actions in the context menu; filled only when an extension
	 * exists, and may include submenus whose items also become selection listeners.
	 */
	private List contextMenuActionContributionItemsAfterEditingActions_;

	/**
	 * List of actions to be contributed to the toolbar
	 */
	private List toolBarActions_;

	/**
	 * ActionContributionItem custom menu manager.
	 */
	private QueryListActionContributionItem executeQueryActionContributionItem_;

	/**
	 * Apply command to rename the selected provider explorer tree item.
	 */
	private RenameObjectAction renameQueryListAction_;

	/**
	 * Apply command to see property of selected provider.
	 */
	private PropertyAction propertyAction_;

	/**
	 * Used for showing provider specific actions in menu and toolbar.
	 */
	private IQueryExtension queryExtension_;

	private boolean treeViewerCreated_ = false;

	/**
	 * Workbench action bars. Used to get the selection of global retarget actions.
	 */
	private IActionBars actionBars_;

	/**
	 * Adapter factory content provider for property's
	 */
	private AdapterFactoryContentProvider adapterFactoryContentProvider_;

	/**
	 * Property sheet page instance: used to refresh the property sheet page when a property changes from the tree viewer.
	 */
	private PropertySheetPage propertySheetPage_;

	/**
	 * Login contribution item reference used of Login/Logout operations.
	 */
	private LoginToolbarActionContribution loginToolbarActionContribution_;

	/**
	 * Reference to the logout contribution item on the context menu for the logout command.
	 */
	private QueryListActionContributionItem logoutQueryContributionItem_;

	/**
	 * Reference to the logout contribution item on the toolbar for the logout command.
	 */
	private QueryListActionContributionItem logoutToolBarQueryContributionItem_;

	/**
	 * Reference to the Remove Saved Password action on the context menu for the Remove Saved Password command.
	 */
	private QueryListActionContributionItem removeSavedPasswordQueryContributionItem_;

	/**
	 * Listener fired when execute sql query must be enabled. See  SQLQuerySelectionChangeListener for more info.
	 */
	private SQLQuerySelectionChangeListener sqlQuerySelectionChangeListener_;

	/**
	 * Handles the delete, undo ... text actions.
	 */ 
	private TextActionHandler textActionHandler_;

	/**
	 * 
	 * @param provider The provider resource used to populate the tree
	 * @param actionBars The eclipse workbench action bars
	 * @param queryExtension The current provider specific content/command(s).
	 */
	public PTQueryTreeViewerPanel(Provider provider, IActionBars actionBars, IQueryExtension queryExtension) {
		// The lists start empty here so later methods can iterate them without null checks, even
		// when no extension adds anything; the viewer itself does not exist until createTreeViewer
		// runs.
		provider_ = provider;
		actionBars_ = actionBars;
		queryExtension_ = queryExtension;
		menuActions_ = new Vector();
		contextMenuActionContributionItemsBeforeEditingActions_ = new Vector();
		contextMenuActionContributionItemsAfterEditingActions_ = new Vector();
		toolBarActions_ = new Vector();
		// Created up front so that addSelectionListener can register it on the viewer along with
		// the actions.
		sqlQuerySelectionChangeListener_ = new SQLQuerySelectionChangeListener();
	}

	/**
	 * Called after the viewer provider is created in the view.
	 * Used to populate and initialize.
	 * @param parent
	 */
	public void createTreeViewer(final Composite parent,
			final PropertySheetPage propertySheetPage,
    		final LoginToolbarActionContribution loginToolbarActionContribution,
    		final QueryListActionContributionItem logoutQueryContributionItem,
    		final QueryListActionContributionItem removeSavedPasswordContributionItem) {

    	// These items are stored before anything is built because the toolbar fill and the context
    	// menu creation read them later in this same call.
    	this.loginToolbarActionContribution_ = loginToolbarActionContribution;
    	this.logoutQueryContributionItem_ = logoutQueryContributionItem;
    	this.removeSavedPasswordQueryContributionItem_ = removeSavedPasswordContributionItem;
    	// The toolbar logout item has to exist before updateMenuItems puts it on the toolbar and
    	// addSelectionListener registers it.
    	this.createLogoutContributionItem();
		constructTreeViewer(parent);
        // The editing domain made here is needed by the actions, rename handling and drop support
        // created in setAttributesOnTreeViewer, so this step must come before that one.
        constructAdapterFactory();
        setContentAndLabelProviders();
        addAccessibilityListener();
        // The input is set only after the content and label providers exist, because the viewer
        // asks the content provider for the provider's children as soon as it has an input.
        queryTreeViewer_.setInput(provider_); 
        // Builds all actions and menus; it must run before addSelectionListener, which registers
        // the objects created here.
        setAttributesOnTreeViewer(actionBars_);
        addSelectionListener();
        this.propertySheetPage_ = propertySheetPage;
        createPropertySourceProvider(propertySheetPage);
        addKeyListener();
        // Expands the first two levels below the provider input so the initial view is not fully
        // collapsed.
        queryTreeViewer_.expandToLevel(2);
	}

	/**
	 * Supplies the screen reader name from the first selected element: an empty string when
	 * nothing is selected, the accessible text when the item provider implements
	 * IAccessibleItemProvider, its plain label otherwise, and the control's tooltip when no label
	 * provider adapts the element.
	 */
	protected void addAccessibilityListener() {
		queryTreeViewer_.getControl().getAccessible().addAccessibleListener(new AccessibleAdapter(){
			public void getName(AccessibleEvent e) {
				IItemLabelProvider itemLabelProvider = null;
				Object selectedObject = (getSelectedObject());
				if (selectedObject == null) {
					e.result = "";
					return;
				}
				// The composed factory returns null when none of its factories supports the
				// element's type, which sends this method to the tooltip fallback.
				itemLabelProvider = (IItemLabelProvider) adapterFactory_.adapt(selectedObject, IItemLabelProvider.class);

				if (itemLabelProvider != null) {
					// fall back to the plain label text if no accessible text is provided
					if (itemLabelProvider instanceof IAccessibleItemProvider) {
						e.result = ((IAccessibleItemProvider) itemLabelProvider).getAccessibleText(selectedObject);
					} else {
						e.result = itemLabelProvider.getText(selectedObject);
					}
				} else {
				    //default tooltip for control
				    e.result = queryTreeViewer_.getControl().getToolTipText();
				}
			}
			
		});
	}


	/**
	 * Returns the first selected element, or null before the viewer exists; any exception, such as
	 * a selection that cannot be cast to IStructuredSelection, also yields null.
	 */
	protected Object getSelectedObject() {
		IStructuredSelection selection;
		try {
			if (queryTreeViewer_ == null)
				return null;
			selection = (IStructuredSelection) queryTreeViewer_.getSelection();
			return selection.getFirstElement();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * This is called by createTreeViewer
	 */
	private void createLogoutContributionItem() {
		// NOTE: there are two Logout entries: one in the context menu (passed in),
		// and this one for the toolbar.
		LogoutAction logoutAction = new LogoutAction();
		// This toolbar entry wraps its own LogoutAction, separate from the context menu item
		// passed into createTreeViewer; the labels are set on the action after wrapping.
		logoutToolBarQueryContributionItem_ = new QueryListActionContributionItem(logoutAction, true);
		logoutAction.setText(Messages.getString("PTQueryListView.logout"));
		logoutAction.setToolTipText(Messages.getString("PTQueryListView.logout"));
	}

	/**
	 * Single selection is the default; only an extension that answers true to
	 * allowMultiSelectInTreeViewer gets a multi-select tree.
	 */
	private void constructTreeViewer(Composite parent) {
		//only allow single select unless the extension allows multi select
		int style = SWT.SINGLE;
		if (queryExtension_ != null) {
			if (queryExtension_.allowMultiSelectInTreeViewer()) {
				style = SWT.MULTI;
			}
		}
		queryTreeViewer_ = new TreeViewer(parent, style);
	}

	/**
	 * Without an extension the default PTExecuteQueryAction is used; otherwise whatever the
	 * extension creates is wrapped by createContextMenuItems.
	 */
	private ExecuteQueryAction createExecuteQueryAction() {
		if (queryExtension_ == null) {
			return new PTExecuteQueryAction();
		}
		return queryExtension_.createExecuteQueryAction();
	}

	/**
	 * Construct the adapter factory from the Composed Factory for the model view.
	 */
	private void constructAdapterFactory() {
		// Factories are composed in list order, with the resource factory first and any extra
		// extension factories appended last.
		ArrayList factories = new ArrayList();
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(createProviderItemProviderFactory());
		factories.add(createQueryItemProviderFactory());
		factories.add(createFilterItemProviderFactory());
		factories.add(createOperandConstraintItemProviderFactory());
		factories.add(createSqlOperandConstraintItemProviderFactory());
		if (queryExtension_ != null) {
			factories.addAll(queryExtension_.getOtherItemProviderFactories());
		}
		adapterFactory_ = new ComposedAdapterFactory(factories);
		basicCommandStack_ = new BasicCommandStack();
		// Every command stack change is forwarded to fireCommandStackChanged, which defers the
		// tree and property sheet updates to the UI thread.
		basicCommandStack_.addCommandStackListener(new CommandStackListener() {

			public void commandStackChanged(final EventObject event) {
				fireCommandStackChanged(event);
			}
		});
		// Commands executed through this domain land on basicCommandStack_, so edits, drops and
		// renames all trigger the listener above.
		editingDomain_ = new AdapterFactoryEditingDomain(adapterFactory_, basicCommandStack_);
	}

	/**
	 * Each factory method follows the same rule: a built-in factory when there is no extension,
	 * otherwise the extension's factory.
	 */
	protected AdapterFactoryImpl createProviderItemProviderFactory() {
		if (queryExtension_ == null) {
			return new CoreItemProviderAdapterFactory();
		}
		return queryExtension_.createProviderItemProviderFactory();
	}

	protected AdapterFactoryImpl createQueryItemProviderFactory() {
		if (queryExtension_ == null) {
			return new PTQueryItemProviderAdapterFactory();
		}
		return queryExtension_.createQueryItemProviderFactory();
	}

	protected AdapterFactoryImpl createFilterItemProviderFactory() {
		if (queryExtension_ == null) {
			return new PTFilterItemProviderAdapterFactory();
		}
		return queryExtension_.createFilterItemProviderFactory();
	}

	protected AdapterFactoryImpl createOperandConstraintItemProviderFactory() {
		if (queryExtension_ == null) {
			return new OperandconstraintItemProviderAdapterFactory();
		}
		return queryExtension_.createOperandConstraintItemProviderFactory();
	}

	protected AdapterFactoryImpl createSqlOperandConstraintItemProviderFactory() {
		if (queryExtension_ == null) {
			return new SqloperandconstraintItemProviderAdapterFactory();
		}
		return queryExtension_.createSqlOperandConstrainItemProviderFactory();
	}

	/**
	 * Sets general attributes on the Tree Viewer.
	 */
	private void setAttributesOnTreeViewer(IActionBars actionBars) {
		// Filter and sorter are set before the menus; the text action handler must exist before
		// createMenuItems gives it the cut, copy, paste and delete actions and before the rename
		// action is handed it; context items must exist before addContextMenuItems reads them.
		createAndAddFilter();
		createAndAddSorter();
		addDoubleClickListener();
		this.textActionHandler_ = new TextActionHandler(actionBars);
		createMenuItems();

		createContextMenuItems();
		updateMenuItems();
		addContextMenuItems();
		addDragAndDropSupportOnViewers(queryTreeViewer_);
		addTreeExpandListener();
	}

	protected void createAndAddFilter() {
		if (queryExtension_ == null) {
			return;
		}
		// The extension may return null, in which case the tree is not filtered.
		ViewerFilter viewerFilter = queryExtension_.createViewerFilter();
		if (viewerFilter != null) {
			queryTreeViewer_.addFilter(viewerFilter);
		}
	}

	/**
	 * Creates and sets the viewer sorter.
	 */
	protected void createAndAddSorter() {
		// With no extension QueryListViewerSorter is used; an extension returning null leaves the
		// viewer unsorted.
		ViewerSorter viewerSorter = null;
		if (queryExtension_ == null) {
			viewerSorter = new QueryListViewerSorter();
		} else {
			viewerSorter = queryExtension_.createViewerSorter();
		}
		if (viewerSorter != null) {
			queryTreeViewer_.setSorter(viewerSorter);
		}
	}

	/**
	 * Sets the content and label provides based on the composed factory created.
	 */
	protected void setContentAndLabelProviders() {
		// Both providers use the same composed factory, so tree structure and labels come from the
		// same item providers.
		queryTreeViewer_.setContentProvider(new AdapterFactoryContentProvider(adapterFactory_));
		queryTreeViewer_.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory_));

	}

	/**
	 * Adds a double click listener onto the tree viewer
	 */
	protected void addDoubleClickListener() {
		// Acts only on a structured selection of exactly one element: an enabled execute action
		// runs for a Query; otherwise, with an extension, a QueryFolder toggles its expansion and
		// the extension gets the element, while without one nothing happens.
		queryTreeViewer_.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(final DoubleClickEvent event) {
				ISelection selection = event.getSelection();

				if (!(selection instanceof IStructuredSelection)) {
					return;
				}

				IStructuredSelection structuredSelection = (IStructuredSelection) selection;

				if (structuredSelection.size() != 1) {
					return;
				}

				Object obj = structuredSelection.getFirstElement();
				// This item is created in createContextMenuItems during setAttributesOnTreeViewer,
				// before the user can double-click.
				IAction executeAction = executeQueryActionContributionItem_.getAction();
				if ((obj instanceof Query) && (executeAction) != null && (executeAction.isEnabled())) {

					executeQueryActionContributionItem_.run();
				} else {
					if (queryExtension_ != null) {
						if (obj instanceof QueryFolder) {
							if (queryTreeViewer_.getExpandedState(obj)) {
								queryTreeViewer_.collapseToLevel(obj, 1);
							} else {
								queryTreeViewer_.expandToLevel(obj, 1);
								// Refreshing after expanding makes the folder re-read its children
								// from the model.
								queryTreeViewer_.refresh(obj);
							}
						}
						// Called for every element reaching this branch, including a Query whose
						// execute action is disabled, after any folder toggling.
						queryExtension_.handleDoubleClickEvent(obj);
					}
				}

			}
		});
	}

	/**
	 * Sets the menu items on the menu bar items.
	 */
	private void createMenuItems() {
		// The contributor's editing actions are handed to the text action handler so the global
		// cut, copy, paste and delete commands reach them.
		treeViewActionBarContributor_ = createTreeViewActionBarContributor(this.editingDomain_, actionBars_);
		textActionHandler_.setCutAction(treeViewActionBarContributor_.getCutAction());
		textActionHandler_.setCopyAction(treeViewActionBarContributor_.getCopyAction());
		textActionHandler_.setPasteAction(treeViewActionBarContributor_.getPasteAction());
		textActionHandler_.setDeleteAction(treeViewActionBarContributor_.getDeleteAction());

		createProviderMenuActions();
		createToolBarProviderMenuActions();
	}

	private void createToolBarProviderMenuActions() {
		if (queryExtension_ == null) {
			return;
		}
		// The extension's list may mix actions and separators; other entry types are ignored when
		// the toolbar is filled.
		toolBarActions_.addAll(queryExtension_.createProviderToolBarActions(editingDomain_));
	}

	/**
	 * Updates menu items dynamically as appropriate.
	 */
	public void updateMenuItems() {
		// The toolbar is cleared and refilled on each call, while the view menu manager is only
		// appended to here, not cleared.
		IMenuManager mgr = actionBars_.getMenuManager();
		IToolBarManager toolMgr = actionBars_.getToolBarManager();
		addProviderMenuActions(mgr);
		addToolBarMenuActions(toolMgr);
		actionBars_.updateActionBars();
	}

	private void addToolBarMenuActions(IToolBarManager toolBarManager) {
		// Resulting layout: login, logout, separator, extension entries, trailing separator; for
		// example two extension actions give six toolbar entries.
		toolBarManager.removeAll();
		toolBarManager.add(loginToolbarActionContribution_);
		toolBarManager.add(logoutToolBarQueryContributionItem_);
		toolBarManager.add(new Separator());
		for (Iterator i = toolBarActions_.iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof IAction) {
				toolBarManager.add((IAction) obj);
			} else if (obj instanceof Separator) {
				toolBarManager.add((Separator) obj);
			}
		}
		toolBarManager.add(new Separator());
	}

	/**
	 * Sets all the Actions that will be displayed in the Local menu.
	 */
	private void createContextMenuItems() {
		// Execute, rename and property actions are always created; logout, remove saved password
		// and extension items are added only when an extension exists.
		executeQueryActionContributionItem_ = new QueryListActionContributionItem(createExecuteQueryAction());
		createRenameAndPropertyActions();
		if (queryExtension_ == null) {
			return;
		}
		contextMenuActionContributionItemsBeforeEditingActions_.add(logoutQueryContributionItem_);
		contextMenuActionContributionItemsBeforeEditingActions_.add(removeSavedPasswordQueryContributionItem_);
		contextMenuActionContributionItemsBeforeEditingActions_.addAll(queryExtension_.createContextMenuContributionItemsBeforeEditingActions(editingDomain_));
		contextMenuActionContributionItemsAfterEditingActions_.addAll(queryExtension_.createContextMenuContributionItemsAfterEditingActions());
	}

	/**
	 * Adds contributed actions for the table view to the tree viewer's context menu.
	 */
	private void addContextMenuItems() {
		MenuManager mgr =  new MenuManager();
		// With remove-all-when-shown the menu is emptied each time it opens, and the listener
		// rebuilds it in a fixed order: execute and leading items, the contributor's editing
		// actions, rename and a separator, trailing items, then properties.
		mgr.setRemoveAllWhenShown(true);
		mgr.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				addContextMenuContributionItemsBeforeEditingActions(manager);
				treeViewActionBarContributor_.menuAboutToShow(manager);
				addOtherContextMenuActions(manager);
				addContextMenuContributionItemsAfterEditingActions(manager);
				manager.update();
			}

		});
		Menu menu = mgr.createContextMenu(queryTreeViewer_.getControl());
		queryTreeViewer_.getControl().setMenu(menu);
        // Registers the selection listeners now that the context items exist; the empty selection
        // set next fires a change event so each listener starts disabled for no selection.
        addSelectionListener();
		this.getTreeViewer().setSelection(StructuredSelection.EMPTY);

	}

	/**
	 * The execute item always comes first; contribution items, actions and separators from the
	 * list are then added, and other types are skipped.
	 */
	private void addContextMenuContributionItemsBeforeEditingActions(IMenuManager manager) {
		addExecuteQueryContributionItem(manager);
		for (Iterator i = contextMenuActionContributionItemsBeforeEditingActions_.iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof IContributionItem) {
				manager.add(((IContributionItem) obj));
			}
			if (obj instanceof IAction) {
				manager.add((IAction) obj);
			} else if (obj instanceof Separator) {
				manager.add((Separator) obj);
			}
		}
	}

	private void addExecuteQueryContributionItem(IMenuManager manager) {
		manager.add(executeQueryActionContributionItem_);
	}

	private void addOtherContextMenuActions(IMenuManager manager) {
		manager.add(renameQueryListAction_);
		manager.add(new Separator());
	}

	/**
	 * Entries may be submenus, contribution items, actions or separators; the property action is
	 * always added last.
	 */
	private void addContextMenuContributionItemsAfterEditingActions(IMenuManager manager) {
		for (Iterator i = contextMenuActionContributionItemsAfterEditingActions_.iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof IMenuManager) {
				manager.add((IMenuManager) obj);
			}
			if (obj instanceof IContributionItem) {
				manager.add((IContributionItem) obj);
			}
			if (obj instanceof IAction) {
				manager.add((IAction) obj);
			} else if (obj instanceof Separator) {
				manager.add((Separator) obj);
			}
		}
		manager.add(propertyAction_);
	}

	/**
	 * Sets all the Actions that will be displayed in the menu bar.
	 */
	private void createProviderMenuActions() {
		// Without an extension the empty list from the constructor stays in place; otherwise it is
		// replaced with a fresh list of the extension's actions.
		if (queryExtension_ == null) {
			return;
		}
		menuActions_ = new Vector();
		menuActions_.addAll(queryExtension_.createProviderMenuActions());
	}

	/**
	 * Adds contributed actions for the table view to the menu bar.
	 */
	private void addProviderMenuActions(IMenuManager manager) {
		if (menuActions_ == null) {
			return;
		}
		// Only Action instances and separators are added; any other entry is skipped.
		for (Iterator i = menuActions_.iterator(); i.hasNext();) {
			Object object = i.next();
			if (object instanceof Action) {
				manager.add((IAction) object);
			} else if (object instanceof Separator) {
				manager.add((Separator) object);
			}
		}
	}

	protected void addDragAndDropSupportOnViewers(StructuredViewer viewer) {
		// Only move is offered, with local transfer; the drop adapter works through the editing
		// domain, so a drop becomes a command on the command stack and triggers
		// fireCommandStackChanged.
		int dndOperations = DND.DROP_MOVE;
		Transfer[] transfers = new Transfer []{LocalTransfer.getInstance()};
		viewer.addDragSupport(dndOperations, transfers, new ViewerDragAdapter(viewer));
		viewer.addDropSupport(dndOperations, transfers, new EditingDomainViewerDropAdapter(editingDomain_, viewer));
	}

	protected TreeViewActionBarContributor createTreeViewActionBarContributor(EditingDomain editingDomain, IActionBars actionBars) {
		// Without an extension the default PTQueryListViewActionBarContributor is used; otherwise
		// the extension's contributor provides the editing and undo/redo actions.
		if (queryExtension_ == null) {
			return new PTQueryListViewActionBarContributor(editingDomain, actionBars);
		}
		return queryExtension_.createTreeViewActionBarContributor(editingDomain, actionBars);
	}

	private void createRenameAndPropertyActions() {
		createRenameObjectAction();
		propertyAction_ = new PropertyAction(WorkbenchUtils.getActiveWorkbenchPage());
		// Both stay disabled until a selection event from the viewer enables them, since
		// addSelectionListener registers them as listeners.
		renameQueryListAction_.setEnabled(false); //disabled by default.
		propertyAction_.setEnabled(false);//disabled by default.
	}

	private void createRenameObjectAction() {
		if (queryExtension_ == null) {
			// Both branches build the rename action on the SWT tree and the editing domain; the
			// extension may return null, in which case no text handler is attached.
			renameQueryListAction_ = new PTRenameQueryListAction(queryTreeViewer_.getTree(), editingDomain_);
		} else {
			renameQueryListAction_ = queryExtension_.createRenameObjectAction(queryTreeViewer_.getTree(), editingDomain_);
		}
		if ((renameQueryListAction_ != null)) {
			renameQueryListAction_.setTextActionHandler(this.textActionHandler_);
		}

	}

	/**
	 * Does nothing here.
	 * 
	 * @param menuManager
	 *            menu manager to which the appropriate actions should be added.
	 */
	public void updateMenuManager(IMenuManager menuManager) {
	}

	public int handlePreLogoutEvent(ProviderLocation providerLocation) {
		// The extension decides whether logout proceeds; with no extension the logout always
		// continues.
		if (queryExtension_ == null) {
			// CONTINUE_EXECUTION is returned when there is no extension.
			return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
		}
		return queryExtension_.handlePreLogoutEvent(providerLocation);
	}

	public int handlePostSessionExpired(ProviderLocation providerLocation) {
		// Discards the undo/redo history and any clipboard contents, so no copied or undoable
		// objects from the expired session remain.
		if ((editingDomain_) != null) {
			editingDomain_.getCommandStack().flush();
			if ((editingDomain_.getClipboard()) != null) {
				editingDomain_.getClipboard().clear();
			}
		}
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	public void cleanupOnLogout(ProviderLocation providerLocation) {
		// After the session cleanup the selection is emptied, which notifies every registered
		// listener, and the whole tree is refreshed.
		handlePostSessionExpired(providerLocation);
		queryTreeViewer_.setSelection(new StructuredSelection(Collections.EMPTY_LIST));
		queryTreeViewer_.refresh();

	}

	/**
	 * On expansion, the expanded item's children are scanned in order and each child with no data
	 * is disposed until the first child that carries a model element; for example [empty, query,
	 * empty] loses only the first item.
	 */
	protected void addTreeExpandListener() {
		queryTreeViewer_.getTree().addListener(SWT.Expand, new Listener() {
			public void handleEvent(final Event event) {
				TreeItem root = (TreeItem) event.item;
				TreeItem[] items = root.getItems();
				for (int i = 0; i < items.length; i++) {
					if (items[i].getData() != null) {
						return;
					}
					items[i].dispose();
				}
			}
		});
	}

	// GET/SET METHODS

	/**
	 * Get the viewer for the explorer
	 */
	public TreeViewer getTreeViewer() {
		return queryTreeViewer_;
	}

	public void refreshTreeViewerAndChangeSelection(Object object) {
		// Refreshing first ensures the object has a tree item before it is selected and expanded
		// one level.
		queryTreeViewer_.refresh();
		queryTreeViewer_.setSelection(new StructuredSelection(object));
		queryTreeViewer_.expandToLevel(object, 1);
	}

	public void refreshTreeViewer() {
		queryTreeViewer_.refresh();
	}

	public void refreshTreeViewer(Object object) {
		queryTreeViewer_.refresh(object);
	}

	public void updateTreeViewer(Object object) {
		// Passing null properties asks the viewer to re-render that element's label without
		// restructuring the tree.
		queryTreeViewer_.update(object, null);
	}

	/**
	 * Must run after createMenuItems and createContextMenuItems, since it registers the
	 * contributor, rename, property, logout, execute and SQL listeners, then every extension entry
	 * that listens for selection.
	 */
	public void addSelectionListener() {
		queryTreeViewer_.addSelectionChangedListener(treeViewActionBarContributor_);
		queryTreeViewer_.addSelectionChangedListener(renameQueryListAction_);
		queryTreeViewer_.addSelectionChangedListener(propertyAction_);
		queryTreeViewer_.addSelectionChangedListener(logoutToolBarQueryContributionItem_);
		queryTreeViewer_.addSelectionChangedListener(executeQueryActionContributionItem_);
		queryTreeViewer_.addSelectionChangedListener(sqlQuerySelectionChangeListener_);
		addSelectionListenerOnToolBarActions();
		addSelectionListenerOnContextMenuActionsBeforeEditingActions();
		addSelectionListenerOnContextMenuActionsAfterEditingActions();

	}

	/**
	 * Only toolbar entries that implement ISelectionChangedListener are registered; plain actions
	 * and separators are passed over.
	 */
	private void addSelectionListenerOnToolBarActions() {
		for (Iterator i = toolBarActions_.iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof ISelectionChangedListener) {
				queryTreeViewer_.addSelectionChangedListener(((ISelectionChangedListener) obj));
			}
		}
	}

	private void addSelectionListenerOnContextMenuActionsBeforeEditingActions() {
		//Iterate over all the actions altered in the context menu
		//and add its corresponding selection listener
		for (Iterator i = contextMenuActionContributionItemsBeforeEditingActions_.iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof ISelectionChangedListener) {
				queryTreeViewer_.addSelectionChangedListener(((ISelectionChangedListener) obj));
			}
		}
	}

	private void addSelectionListenerOnContextMenuActionsAfterEditingActions() {
		//Iterate over all the actions altered in the context menu
		//and add its corresponding selection listener
		for (Iterator i = contextMenuActionContributionItemsAfterEditingActions_.iterator(); i.hasNext();) {
			Object obj = i.next();
			// For submenus, their current items are scanned one level deep and each listening item
			// is registered.
			if (obj instanceof IMenuManager) {
				addSelectionListener(((IMenuManager) obj).getItems());
			}
			if (obj instanceof ISelectionChangedListener) {
				queryTreeViewer_.addSelectionChangedListener(((ISelectionChangedListener) obj));
			}
		}
	}

	private void addSelectionListener(IContributionItem[] contributionItems) {
		for (int j = 0; j < contributionItems.length; j++) {
			IContributionItem contributionItem = contributionItems[j];
			if (contributionItem instanceof ISelectionChangedListener) {
				queryTreeViewer_.addSelectionChangedListener(((ISelectionChangedListener) contributionItem));
			}
		}
	}

	private void createPropertySourceProvider(final PropertySheetPage propertySheetPage) {

		// Any model notification schedules a refresh of the whole property sheet; asyncExec lets
		// the notification come from any thread and runs the refresh later on the UI thread.
		adapterFactoryContentProvider_ = new AdapterFactoryContentProvider(adapterFactory_) {

			@Override
			public void notifyChanged(Notification notification) {
				// The default handling runs first, then the six-argument overload, which here
				// ignores its arguments and only schedules the refresh.
				super.notifyChanged(notification);
				notifyChanged(notification.getNotifier(), notification.getEventType(), notification.getFeature(),
						notification.getOldValue(), notification.getNewValue(), notification.getPosition());
			}

			// Refreshes the whole property sheet on any change.
			public void notifyChanged(Object object, int eventType, Object feature, Object oldValue, Object newValue, int index) {
				Display.getDefault().asyncExec(new Runnable() {

					public void run() {
						propertySheetPage.refresh();
					}
				});
			}
		};

	}

	public AdapterFactoryContentProvider getAdapterFactoryContentProvider() {
		return adapterFactoryContentProvider_;
	}

	/**
	 * This is necessary for updating the page each time.
	 */
	protected void fireCommandStackChanged(final EventObject event) {
		// Runs later on the UI thread: the first affected object of the latest command is
		// refreshed, selected and revealed, undo/redo enablement is updated, and the property
		// sheet is refreshed with any SWTException ignored; for affected objects [a, b] only a is
		// used.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				CommandStack commandStack = (CommandStack) event.getSource();
				Command mostRecentCommand = commandStack.getMostRecentCommand();
				// The stack has no recent command after a flush, which also notifies listeners, so
				// this returns without touching the tree.
				if (mostRecentCommand == null) {
					return;
				}
				Collection affectedObjects = mostRecentCommand.getAffectedObjects();
				if ((affectedObjects != null) && (affectedObjects.size() != 0)) {
					Object objectAffected = affectedObjects.iterator().next();
					changeSelectionAndRefresh(objectAffected);
				}
				//enable/disabled undo redo actions.
				treeViewActionBarContributor_.updateUndoRedoActions();
				if (propertySheetPage_ == null) {
					return;
				}
				try {
					propertySheetPage_.refresh();
				} catch (SWTException e) {
					//don't need to propagate this error ...
				}
			}
		});

	}

	void changeSelectionAndRefresh(Object object) {
		// The same object is both refreshed and selected.
		changeSelectionAndRefresh(object, object);
	}

	void changeSelectionAndRefresh(Object objectToBeRefreshed, Object objectToBeSelected) {
		// Refreshing before selecting gives a new or moved object a tree item; reveal then scrolls
		// and expands so it is visible.
		queryTreeViewer_.refresh(objectToBeRefreshed);
		queryTreeViewer_.setSelection(new StructuredSelection(objectToBeSelected));
		queryTreeViewer_.reveal(objectToBeSelected);
	}

	void changeSelection(Object objectToBeSelected) {
		queryTreeViewer_.setSelection(new StructuredSelection(objectToBeSelected));
		queryTreeViewer_.reveal(objectToBeSelected);
	}

	void changeSelection(Object objectToBeSelected, ProviderLocation providerLocation) {
		// Level 0 expands only the element's ancestors so it can be found, without opening the
		// element itself.
		queryTreeViewer_.expandToLevel(objectToBeSelected, 0);
		changeSelection(objectToBeSelected);
	}

	/**
	 * This adds the Key listener
	 */
	private void addKeyListener() {
		// Only key presses are handled; releases are ignored.
		queryTreeViewer_.getControl().addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent event) {
				handleKeyPressed(event);
			}

			public void keyReleased(KeyEvent event) {
			}
		});
	}

	protected void handleKeyPressed(KeyEvent event) {
		// F2 with no modifier runs rename when it is enabled, so Shift+F2 does nothing here; the
		// same key still goes on to the extension below.
		if (event.keyCode == SWT.F2 && event.stateMask == SWT.NONE && renameQueryListAction_.isEnabled()) {
			renameQueryListAction_.run();
		}
		// The extension receives the key only when the first selected element is a QueryResource;
		// an empty or other selection stops here.
		if (queryExtension_ != null) {
			ISelection selection = queryTreeViewer_.getSelection();
			if (!(selection instanceof IStructuredSelection)) {
				return;
			}

			IStructuredSelection structuredSelection = (IStructuredSelection) selection;

			if (structuredSelection.size() == 0) {
				return;
			}

			Object obj = structuredSelection.getFirstElement();
			if (!(obj instanceof QueryResource)) {
				return;
			}
			queryExtension_.handleKeyPressed(event, obj);
		}

	}

	void performActionOnStartup(ProviderLocation providerLocation) {
		// Startup work belongs entirely to the extension; with none, nothing happens.
		if (queryExtension_ == null) {
			return;
		}
		queryExtension_.performOperationOnStartup(providerLocation);
	}

	void performActionOnShutDown() {
		if (queryExtension_ == null) {
			return;
		}

		// Each location of the provider that has authentication is handed to the extension for
		// saving; locations with null authentication are skipped.
		for (Iterator i = provider_.getLocationList().iterator(); i.hasNext();) {
			ProviderLocation providerLocation = (ProviderLocation) i.next();

			if (providerLocation.getAuthentication() == null) {
				continue; //authentication is null, skip saving
			}
			queryExtension_.saveOnWorkbenchCloseEvent(providerLocation);
		}
	}

}

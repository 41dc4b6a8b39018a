/*
 * An abstract workbench view that shows an EMF resource in a tree, with a command stack, drag and
 * drop, menu, toolbar, context menu, key handling and a property sheet. The constructor builds the
 * composed adapter factory, command stack and editing domain. createPartControl then creates the
 * resource, the viewer and its decorations in a fixed order, which subclasses fill in through
 * abstract hooks. Each command-stack change is handled later on the UI thread: it selects the
 * first affected object, refreshes the tree, updates undo and redo, refreshes the property sheet
 * and saves. refreshViewPart tears down and rebuilds the model side, and refreshPartControl
 * rebuilds the tree on the remembered parent.
 */
package com.ibm.rational.common.ui.internal.emfcommandhelper;

import com.ibm.rational.common.core.internal.CommonCorePlugin;
import com.ibm.rational.common.ui.internal.tree.RenameObjectAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

public abstract class GenericViewPart extends ViewPart
{
    /**
     * Filled by the subclass's createResource and used as the tree input.
     */
    protected Resource resource_;

    /**
     * Created once by createPropertyPage and kept across refreshPartControl, which only gives it a
     * provider over the new adapter factory.
     */
    protected PropertySheetPage propertySheetPage_;

    protected TreeViewer genericTreeViewer_;

    /**
     * Built over adapterFactory_ and basicCommandStack_. It is replaced together with them in
     * refreshViewPart.
     */
    protected AdapterFactoryEditingDomain editingDomain_;

    protected BasicCommandStack basicCommandStack_;

    protected ComposedAdapterFactory adapterFactory_;
    
    /**
     * Created in createMenu. Key handling and the command-stack callback both dereference it, so
     * it must exist before either runs.
     */
    protected TreeViewActionBarContributor treeViewActionBarContributor_;

    protected RenameObjectAction renameObjectAction_;

    protected PropertyAction propertyAction_;
	
	/**
	 * Remembered so that refreshPartControl can rebuild the tree on the same composite.
	 */
	protected Composite parent_;

    public GenericViewPart()
    {
        // The resource item provider factory comes first, then whatever the subclass adds.
        // addAdapterFactories runs inside this constructor, before the subclass's own field
        // initializers, so overrides must not rely on them.
        List factories = new ArrayList();
        factories.add(new ResourceItemProviderAdapterFactory());
        addAdapterFactories(factories);
        adapterFactory_ = new ComposedAdapterFactory(factories);
        basicCommandStack_ = createBasicCommandStack();
        // Every change is forwarded to fireCommandStackChanged, which defers the work to the UI
        // thread.
        basicCommandStack_.addCommandStackListener(new CommandStackListener()
        {
            public void commandStackChanged(final EventObject event)
            {
                fireCommandStackChanged(event);
            }
        });
        editingDomain_ = new AdapterFactoryEditingDomain(adapterFactory_, basicCommandStack_);
        // Empty hook here. It is called again from refreshViewPart each time a new domain is
        // built.
        storeEditingDomain(editingDomain_);
    }
	
	/**
	 * Drops the old stack, domain and contributor, clears the view's global handlers, menu and
	 * toolbar, disposes the tree control, and then builds a new factory, stack and domain as the
	 * constructor does. The viewer is null afterwards, so refreshPartControl has to run before
	 * anything touches genericTreeViewer_.
	 */
	protected void refreshViewPart()
	{
		basicCommandStack_ = null;
		editingDomain_ = null;
		treeViewActionBarContributor_ = null;
		
		// Menu and toolbar are emptied because createMenu adds the contributor's items and the
		// rename and property actions again on rebuild. Without this they would appear twice.
		getViewSite().getActionBars().clearGlobalActionHandlers();
		getViewSite().getActionBars().getMenuManager().removeAll();
		getViewSite().getActionBars().getToolBarManager().removeAll();
		
		genericTreeViewer_.getTree().dispose();
		genericTreeViewer_ = null;
				
		// The old factory is disposed only after the tree using its providers is gone.
		adapterFactory_.dispose();
        List factories = new ArrayList();
        factories.add(new ResourceItemProviderAdapterFactory());
        addAdapterFactories(factories);
        adapterFactory_ = new ComposedAdapterFactory(factories);
        basicCommandStack_ = createBasicCommandStack();
        basicCommandStack_.addCommandStackListener(new CommandStackListener()
        {
            public void commandStackChanged(final EventObject event)
            {
                fireCommandStackChanged(event);
            }
        });
        editingDomain_ = new AdapterFactoryEditingDomain(adapterFactory_, basicCommandStack_);
        storeEditingDomain(editingDomain_);
	}
	
	/**
	 * Repeats createPartControl's steps on parent_. It then either reuses the existing property
	 * page with a fresh provider or creates the page. The redraw and layout calls make the new
	 * tree show in place of the disposed one.
	 */
	protected void refreshPartControl()
	{
		createResource();
        createTreeViewer(parent_);
        setContentAndLabelProviders();
        setInputForTreeViewer(resource_);
        createAndAddFilter();
        addDoubleClickListener();
        createContextMenuFor(genericTreeViewer_);
        addDragAndDropSupportOnViewers(genericTreeViewer_);
		contributeGlobalActions();
        addKeyListener();
        addOtherListeners();
        // The page outlives the refresh, but its provider still wraps the disposed adapter
        // factory, so it is given a new one.
        if(propertySheetPage_ == null)
            createPropertyPage();
        else
        	setNewPropertySourceProviders();
        parent_.redraw();
   	 	parent_.layout(true);
		getSite().setSelectionProvider(genericTreeViewer_);
	}
	
    private void contributeGlobalActions()
    {
        Action selectAllAction = new Action()
        {
            public void run()
            {
                genericTreeViewer_.getTree().selectAll();
                // Force notification of a selection change since viewer 
                // does not send one for call to selectAll.
                genericTreeViewer_.setSelection(genericTreeViewer_.getSelection());
            }
            // Enabled even when the tree is empty.
            public boolean isEnabled()
            {
                return true;
            }
        };
        // Registered as the view's Select All handler, so the workbench Select All command acts on
        // this tree.
        getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), selectAllAction);
    }
	
    protected void addDragAndDropSupportOnViewers(StructuredViewer viewer)
    {
        // Only moves are offered, and only through LocalTransfer. The drop adapter turns a drop
        // into a command on editingDomain_, so a drop lands on the command stack and triggers the
        // usual refresh and save.
        int dndOperations = DND.DROP_MOVE;
        Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance() };
        viewer.addDragSupport(dndOperations, transfers, new ViewerDragAdapter(viewer));
        viewer.addDropSupport(dndOperations, transfers, new EditingDomainViewerDropAdapter(editingDomain_, viewer));
    }
	
    /**
     * The call order matters. The resource must exist before it becomes the tree input, and the
     * viewer must exist before providers, filters, listeners, menus and drag and drop are
     * attached. createContextMenuFor creates the contributor and the rename and property actions
     * that the key listener relies on.
     */
    public void createPartControl(Composite parent)
    {
		parent_ = parent;
        createResource();
        createTreeViewer(parent);
        setContentAndLabelProviders();
        setInputForTreeViewer(resource_);
        createAndAddFilter();
        addDoubleClickListener();
        createContextMenuFor(genericTreeViewer_);
        addDragAndDropSupportOnViewers(genericTreeViewer_);
		contributeGlobalActions();
        addKeyListener();
        addOtherListeners();
        getViewSite().setSelectionProvider(genericTreeViewer_);
    }
	
    protected void createTreeViewer(Composite parent)
    {
        // SWT.MULTI allows several selected items. PropertyAction disables itself when more than
        // one is selected.
        genericTreeViewer_ = new TreeViewer(parent, SWT.MULTI);
    }

    protected void setContentAndLabelProviders()
    {
        // Both providers get the tree's children, labels and images from the composed factory's
        // item providers.
        genericTreeViewer_.setContentProvider(new AdapterFactoryContentProvider(adapterFactory_));
        genericTreeViewer_.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory_));
    }

    protected abstract void addDoubleClickListener();

    protected abstract void setInputForTreeViewer(Resource resource);

    /**
     * createMenu must run first: it creates the contributor that the context-menu listener calls
     * each time the menu opens.
     */
    protected void createContextMenuFor(StructuredViewer structuredViewer)
    {
        createMenu(structuredViewer);
        createContextMenu(structuredViewer);
    }

    public void setFocus()
    {
        if(genericTreeViewer_ != null)
            genericTreeViewer_.getControl().setFocus();
    }

    protected void createMenu(StructuredViewer structuredViewer)
    {
        IMenuManager mgr = getViewSite().getActionBars().getMenuManager();
        IToolBarManager toolMgr = getViewSite().getActionBars().getToolBarManager();
        // The contributor and the extra actions are created before anything is contributed,
        // because contributeToMenu and addOtherMenuItems add them to the managers.
        treeViewActionBarContributor_ = createTreeViewActionBarContributor(editingDomain_);
        createOtherMenuActions();
        treeViewActionBarContributor_.contributeToMenu(mgr);
        treeViewActionBarContributor_.contributeToToolBar(toolMgr);
        addOtherMenuItems(mgr);
        addSelectionListenerForAllActions();
    }

    protected void createOtherMenuActions()
    {
        renameObjectAction_ = createRenameObjectAction();
        propertyAction_ = createPropertyAction();
        // Both start disabled and are switched on by the selection listeners that
        // addSelectionListenerForAllActions adds.
        renameObjectAction_.setEnabled(false);
        propertyAction_.setEnabled(false);
    }

    protected void addOtherMenuItems(IMenuManager mgr)
    {
        mgr.add(renameObjectAction_);
        mgr.add(new Separator());
        mgr.add(propertyAction_);
    }

    protected void addSelectionListenerForAllActions()
    {
        genericTreeViewer_.addSelectionChangedListener(treeViewActionBarContributor_);
        genericTreeViewer_.addSelectionChangedListener(renameObjectAction_);
        genericTreeViewer_.addSelectionChangedListener(propertyAction_);
    }

    private void createContextMenu(StructuredViewer structuredViewer)
    {
        MenuManager mgr = new MenuManager();
        // The menu is emptied before each showing and refilled by the listener, so its items
        // follow the current selection: subclass items first, then the contributor's editing
        // actions, then rename and properties.
        mgr.setRemoveAllWhenShown(true);
        mgr.addMenuListener(new IMenuListener()
        {
            public void menuAboutToShow(IMenuManager manager)
            {
                addContextMenuItemsBeforeEditingActions(manager);
                treeViewActionBarContributor_.menuAboutToShow(manager);
                addOtherContextMenuItems(manager);
            }
        });
        Menu menu = mgr.createContextMenu(genericTreeViewer_.getControl());
        genericTreeViewer_.getControl().setMenu(menu);
    }

    protected abstract void addContextMenuItemsBeforeEditingActions(IMenuManager manager);

	protected void addOtherContextMenuItems(IMenuManager mgr){
    	mgr.add(renameObjectAction_);
        mgr.add(new Separator());
        mgr.add(propertyAction_);
    }
	
    /**
     * Answers IPropertySheetPage requests with this view's own page, so the Properties view shows
     * the EMF property sources of the selected tree items.
     */
    public Object getAdapter(Class key)
    {
        if(key.equals(IPropertySheetPage.class))
            return getPropertySheetPage();
        else
            return super.getAdapter(key);
    }

    private IPropertySheetPage getPropertySheetPage()
    {
        return createPropertyPage();
    }

    /**
     * Creates the page on the first call and hands back the same instance afterwards. The page's
     * only override calls straight through to its superclass.
     */
    protected IPropertySheetPage createPropertyPage()
    {
        if(propertySheetPage_ == null)
        {
            propertySheetPage_ = new PropertySheetPage()
            {
                public void makeContributions(IMenuManager menuManager, IToolBarManager toolBarManager, IStatusLineManager statusLineManager)
                {
                    super.makeContributions(menuManager, toolBarManager, statusLineManager);
                }

            };
            setNewPropertySourceProviders();
        }
        return propertySheetPage_;
    }

    private void setNewPropertySourceProviders()
    {
        // Any model notification reaching this provider schedules a page refresh on the UI thread,
        // so the sheet follows edits made through commands.
        propertySheetPage_.setPropertySourceProvider(new AdapterFactoryContentProvider(adapterFactory_)
        {
            public void notifyChanged(Object notifier, int type, Object feature, Object oldValue, Object newValue, int index)
            {
                Display.getDefault().asyncExec(new Runnable()
                {
                    public void run()
                    {
                        propertySheetPage_.refresh();
                    }
                });
            }
        });
    }

    public void dispose()
    {
        // Disposing the factory disposes its item providers. For the page, only the reference is
        // cleared.
        adapterFactory_.dispose();
        if(propertySheetPage_ != null)
            propertySheetPage_ = null;
        super.dispose();
    }

    protected RenameObjectAction createRenameObjectAction()
    {
        // The rename action edits items in the tree widget, so the tree must already exist when
        // this is called.
        return new RenameObjectAction(genericTreeViewer_.getTree());
    }

    public Resource getResource()
    {
        return resource_;
    }

    public void changeSelectionAndRefresh(Object object)
    {
        changeSelection(object);
        genericTreeViewer_.refresh();
    }

    public void changeSelection(Object object)
    {
        // The object is wrapped as a one-element selection. Setting it notifies the selection
        // listeners, which updates action enablement.
        genericTreeViewer_.setSelection(new StructuredSelection(object));
    }

    public void saveResource()
    {
        // Saves the first resource of the editing domain's resource set, not the field of the same
        // name, which this local hides. An empty resource set makes get(0) throw.
        Resource resource_ = editingDomain_.getResourceSet().getResources().get(0);
		try {
			resource_.save(Collections.EMPTY_MAP);
		} catch (IOException ioe) {
			// I/O failures go to the plug-in's exception handler instead of propagating to the
			// caller.
			CommonCorePlugin.getDefault().getExceptionHandler().handleException(ioe);
		}
	}

    public EditingDomain getEditingDomain()
    {
        return editingDomain_;
    }

    private void addKeyListener()
    {
        genericTreeViewer_.getControl().addKeyListener(new KeyListener()
        {
            public void keyPressed(KeyEvent event)
            {
                handleKeyPressed(event);
            }

            public void keyReleased(KeyEvent event)
            {
                handleKeyReleased(event);
            }
        });
    }

    protected void handleKeyPressed(KeyEvent event)
    {
        // F2 with no modifier keys starts a rename only while the action is enabled. Every key
        // press is passed on to the contributor as well, whether or not a rename ran.
        if(event.keyCode == SWT.F2 && event.stateMask == SWT.NONE && renameObjectAction_.isEnabled())
            renameObjectAction_.run();
        treeViewActionBarContributor_.handleKeyPressed(event);
    }

    protected void handleKeyReleased(KeyEvent event)
    {
        treeViewActionBarContributor_.handleKeyReleased(event);
    }

    protected BasicCommandStack createBasicCommandStack()
    {
        return new BasicCommandStack();
    }

    protected void fireCommandStackChanged(final EventObject event)
    {
        // The body runs later on the UI thread via asyncExec, after the notifying call has
        // returned.
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                Command mruCommand = ((CommandStack) event.getSource()).getMostRecentCommand();
                // With no most recent command there is nothing to select, refresh or save.
                if(mruCommand == null)
                    return;
                
                final Collection affectedObjects_ = mruCommand.getAffectedObjects();
                // Only the first object returned by the collection's iterator is selected. If a
                // command affected two objects, the second is left unselected.
                if(affectedObjects_ != null && affectedObjects_.size() != 0)
                    changeSelectionAndRefresh(affectedObjects_.iterator().next());
                
                treeViewActionBarContributor_.updateUndoRedoActions();
                performActionOnCommandStackChange(mruCommand, affectedObjects_);
                
                if(propertySheetPage_ != null)
					try {
						propertySheetPage_.refresh();
					} catch (SWTException swte) {
						//if the page is disposed by SPP.
					}
                // Every stack change, including undo and redo, ends with a save, so each step is
                // written out at once.
                saveResource();
            }
        });
    }

    protected abstract void createResource();

    protected abstract void createAndAddFilter();

    protected abstract TreeViewActionBarContributor createTreeViewActionBarContributor(EditingDomain editingDomain);

    protected PropertyAction createPropertyAction()
    {
        return new PropertyAction(getViewSite().getPage());
    }

    protected abstract void addAdapterFactories(List factories);

    protected abstract void addOtherListeners();

    protected abstract void performActionOnCommandStackChange(Command command, Collection collection);

    public void refresh()
    {
        genericTreeViewer_.refresh();
    }

    /**
     * Empty by default. It is called from the constructor and from refreshViewPart with each newly
     * built domain.
     */
    protected void storeEditingDomain(EditingDomain editingDomain)
    {
    }

    public TreeViewer getTreeViewer()
    {
        return genericTreeViewer_;
    }
}

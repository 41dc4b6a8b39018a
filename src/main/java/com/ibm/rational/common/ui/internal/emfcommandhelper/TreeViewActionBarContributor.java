package com.ibm.rational.common.ui.internal.emfcommandhelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.CommandActionHandler;
import org.eclipse.emf.edit.ui.action.CopyAction;
import org.eclipse.emf.edit.ui.action.CutAction;
import org.eclipse.emf.edit.ui.action.DeleteAction;
import org.eclipse.emf.edit.ui.action.PasteAction;
import org.eclipse.emf.edit.ui.action.RedoAction;
import org.eclipse.emf.edit.ui.action.UndoAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * This abstract class implements a selection listener and
 * creates editing actions such as cut, copy, paste and sets up context menu.
 * 
 * 
 */
public abstract class TreeViewActionBarContributor implements ISelectionChangedListener {

    // the editing domain
    //
    protected EditingDomain editingDomain_;

    // the action bar
    //
    private IActionBars actionBars_;

    // the create child actions
    //
    protected Collection createChildActions_;

    // the create child menu manager
    //
    protected IMenuManager createChildMenuManager_;

    // the create sibling actions
    //
    protected Collection createSiblingActions_;

    // the create sibling menu manager
    //
    protected IMenuManager createSiblingMenuManager_;

    // the delete action
    //
    protected DeleteAction deleteAction_;

    // the cut action
    //
    protected CutAction cutAction_;

    // the copy action
    //
    protected CopyAction copyAction_;

    // the paste action
    //
    protected CommandActionHandler pasteAction_;

    // the undo action
    //
    protected UndoAction undoAction_;

    // the redo action
    //
    protected RedoAction redoAction_;

    /**
     * Create and initialize all of the actions.
     * 
     * @param editingDomain
     *            The editing domain to use for all of the actions.
     * @param actionBars
     *            The action bars to register the global action handlers with.
     */
    public TreeViewActionBarContributor(EditingDomain editingDomain, IActionBars actionBars) {

        this.editingDomain_ = editingDomain;
        this.actionBars_ = actionBars;

        // Subclass hooks such as createCutAction and setInitialEnableStatusOfAllActions run here,
        // inside this constructor, before the subclass's own fields are initialised, so overrides
        // must not rely on subclass state.
        initializeEditingActions(this.actionBars_);
    }

    /**
     * Initialize all of the editing related actions for this tree viewer.
     * 
     */
    private void initializeEditingActions(IActionBars actionBars) {
        // isUndoRedoOptionsAvailable is asked again in setImageDescriptorsForEditActions,
        // contributeToMenu, update and updateUndoRedoActions. An override must give the same
        // answer every time, or those methods will use undo and redo actions that were never
        // created.
        if (isUndoRedoOptionsAvailable()) {
            undoAction_ = new UndoAction(editingDomain_);
            actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undoAction_);

            redoAction_ = new RedoAction(editingDomain_);
            actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), redoAction_);
        }

        cutAction_ = createCutAction(editingDomain_);
        cutAction_.setToolTipText(ActionFactory.CUT.getId());
        cutAction_.setAccelerator(SWT.CTRL + 'X');

        copyAction_ = createCopyAction(editingDomain_);
        copyAction_.setAccelerator(SWT.CTRL + 'C');
        copyAction_.setToolTipText(ActionFactory.COPY.getId());

        pasteAction_ = createPasteAction();
        pasteAction_.setToolTipText(ActionFactory.PASTE.getId());
        pasteAction_.setAccelerator(SWT.CTRL + 'V');

        deleteAction_ = createDeleteAction(editingDomain_);
        deleteAction_.setToolTipText(ActionFactory.DELETE.getId());
        deleteAction_.setAccelerator(SWT.DEL);

        // The images are set only after every create method has returned, so an overridden factory
        // always gets its images from here. This call relies on the workbench already running.
        setImageDescriptorsForEditActions();
        // This runs last, so overrides may read and change every action field that was created
        // above.
        setInitialEnableStatusOfAllActions();
    }

    /**
     * set initial status of actions, override if needed.
     */
    protected void setInitialEnableStatusOfAllActions() {

    }

    /**
     * create delete action, override to add more functionalities. Returning the
     * created action.
     * 
     */
    protected DeleteAction createDeleteAction(EditingDomain editingDomain) {
        return new DeleteAction(editingDomain);
    }

    /**
     * create cut action, override to add more functionalities. Returning the
     * created action.
     * 
     */
    protected CutAction createCutAction(EditingDomain editingDomain) {
        return new CutAction(editingDomain);
    }

    /**
     * create copy action, override to add more functionalities. Returning the
     * created action.
     * 
     */
    protected CopyAction createCopyAction(EditingDomain editingDomain) {
        return new CopyAction(editingDomain);
    }

    /**
     * create paste action, override to add more functionalities. Returning the
     * created action.
     * 
     */
    protected CommandActionHandler createPasteAction() {
        // Unlike the other factories, this one reads the field rather than a parameter. It depends
        // on editingDomain_ being assigned before initializeEditingActions runs, as the
        // constructor does.
        return new PasteAction(this.editingDomain_);
    }

    /**
     * Set the appropriate images for all of the actions created by this part.
     */
    private void setImageDescriptorsForEditActions() {
        ISharedImages images = PlatformUI.getWorkbench().getSharedImages();

        if (isUndoRedoOptionsAvailable()) {
            undoAction_.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_UNDO_DISABLED));
            undoAction_.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_UNDO));
            undoAction_.setHoverImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_UNDO));

            redoAction_.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_REDO_DISABLED));
            redoAction_.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_REDO));
            redoAction_.setHoverImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_REDO));
        }

        cutAction_.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_CUT_DISABLED));
        cutAction_.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
        cutAction_.setHoverImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));

        copyAction_.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
        copyAction_.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
        copyAction_.setHoverImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));

        pasteAction_.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
        pasteAction_.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
        pasteAction_.setHoverImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));

        deleteAction_.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
        deleteAction_.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
        deleteAction_.setHoverImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
    }

    public void contributeToToolBar(IToolBarManager tbm) {

        // These named separators act as group markers, so later contributions can be placed by ID
        // into the tree-settings or tree-additions group.
        tbm.add(new Separator("tree-settings"));
        tbm.add(new Separator("tree-additions"));
    }

    /**
     * Unlike the context menu, this adds undo and redo ahead of the clipboard actions when they
     * are available.
     */
    public void contributeToMenu(IMenuManager mgr) {

        /*
         * Add the create child and create sibling menus only if this view
         * wants them.
         */
        if (shouldCreateChildAndSiblingActions()) {
            // The menu managers created here are the ones that selectionChanged later empties and
            // refills. Until this is called they stay null, and selectionChanged skips them.
            addChildAndSiblingMenuManagers(mgr);
        }

        // Edit menu buttons
        //
        if (isUndoRedoOptionsAvailable()) {
            mgr.add(undoAction_);
            mgr.add(redoAction_);
        }
        mgr.add(cutAction_);
        mgr.add(copyAction_);
        mgr.add(pasteAction_);
        mgr.add(new Separator());

        mgr.add(deleteAction_);
        mgr.add(new Separator());
    }

    /**
     * Adds the "new child" and "new sibling" menus to the given menu manager.
     * 
     * @param mgr
     *            The menu manager to add the menus to.
     */
    protected void addChildAndSiblingMenuManagers(IMenuManager mgr) {

        addChildMenuManager(mgr);
        addSiblingMenuManager(mgr);

        mgr.add(new Separator());
    }

    /**
     * Adds a new child menu menu manager.
     */
    protected void addChildMenuManager(IMenuManager mgr) {

        // The field is overwritten on each call, so only the most recently added menu is kept up
        // to date by selectionChanged.
        createChildMenuManager_ = new MenuManager(Messages.getString("TreeViewActionBarContributor.newChildNode"));
        mgr.add(createChildMenuManager_);
    }

    /**
     * Adds a new sibling menu menu manager.
     */
    protected void addSiblingMenuManager(IMenuManager mgr) {

        createSiblingMenuManager_ = new MenuManager(Messages.getString("TreeViewActionBarContributor.newSiblingNode"));
        mgr.add(createSiblingMenuManager_);
    }

    public void selectionChanged(SelectionChangedEvent event) {

        ISelection selection = event.getSelection();

        // let subclasses react to an empty selection
        //
        if (selection.isEmpty()) {

            // Processing carries on after this hook, so an empty structured selection still goes
            // through the enable and update steps below.
            performActionOnEmptySelection(selection);
        }

        // Make sure the selection is an IStructuredSelection
        //
        IStructuredSelection structuredSelection = null;
        // A selection that is not structured returns before enableEditingActions and update, so
        // the actions keep the state they had from the previous selection.
        if (!(selection instanceof IStructuredSelection)) {

            return;
        }

        structuredSelection = (IStructuredSelection) selection;

        // Get the first element in the selection
        //
        Object object = structuredSelection.getFirstElement();

        // If the object isn't in the model, then don't allow adding new
        // children
        // to it
        //
        boolean shouldAddChild = shouldCreateChildAndSiblingActions(object);

        // When the subclass rejects the first element, the child and sibling menus are not
        // cleared, so they still hold the entries built for the previous accepted selection.
        if (!shouldAddChild) {

            enableEditingActions(selection);
            update(selection);
            return;

        } else {

            // The old actions are removed before createChildActions_ is replaced. If the
            // collection were regenerated first, depopulateManager could no longer match the items
            // still in the menu and would leave stale entries behind.
            if ((createChildMenuManager_ != null)) {
                // Depopulate the child menu manager
                //
                depopulateManager(createChildMenuManager_, createChildActions_);
            }

            if ((createSiblingMenuManager_ != null)) {
                // Depopulate the sibling menu manager
                depopulateManager(createSiblingMenuManager_, createSiblingActions_);
            }

            Collection newChildDescriptors = null;
            Collection newSiblingDescriptors = null;
            Object selectedObject = null;

            if (selection instanceof IStructuredSelection) {

                // Set up the create child and sibling maps
                //
                IStructuredSelection selection1 = (IStructuredSelection) selection;

                // Descriptors are asked for only when exactly one element is selected. With
                // several elements both collections stay null, and the generators then return
                // empty lists, so the menus end up empty.
                if (selection1.size() == 1) {

                    selectedObject = selection1.getFirstElement();
                    // A null sibling argument asks for children of selectedObject. The next call passes
                    // null as the parent and selectedObject as the sibling, which asks for its possible
                    // siblings.
                    newChildDescriptors = this.editingDomain_.getNewChildDescriptors(selectedObject, null);
                    newSiblingDescriptors = this.editingDomain_.getNewChildDescriptors(null, selectedObject);
                }
            }
            // call subclass to determine edit action enabled/disabled.
            enableEditingActions(selection);

            // This replaces createChildActions_ and createSiblingActions_. The context menu built
            // later in menuAboutToShow reads these same collections.
            createChildAndSiblingActionsForSelection(selection, newChildDescriptors, newSiblingDescriptors);

            if ((createChildMenuManager_ != null)) {
                // Populate the create child menu manager
                //
                populateManager(createChildMenuManager_, createChildActions_, null);
                // update(true) forces the submenu to rebuild after its items have been removed and
                // added again.
                createChildMenuManager_.update(true);
            }

            if ((createSiblingMenuManager_ != null)) {
                // Populate the create sibling menu manager
                //
                populateManager(createSiblingMenuManager_, createSiblingActions_, null);
                createSiblingMenuManager_.update(true);
            }
            // This runs after enableEditingActions, so the selection-driven updateSelection calls
            // inside update can override what the subclass set there.
            update(selection);
            return;
        }
    }

    /**
     * Subclass to perform action when the selection is empty in the explorer.
     * 
     */
    protected void performActionOnEmptySelection(ISelection selection) {

        // do nothing.
    }

    /**
     * Create actions that will perform create node & sibling commands on given
     * selection.
     * 
     */
    protected void createChildAndSiblingActionsForSelection(ISelection selection,
                                                            Collection newChildDescriptors,
                                                            Collection newSiblingDescriptors) {

        // Generate actions for selection.
        //
        createChildActions_ = generateCreateChildActions(newChildDescriptors, selection);
        // Both collections are replaced on every accepted selection. The previous collections are
        // only reachable until depopulateManager has used them.
        createSiblingActions_ = generateCreateSiblingActions(newSiblingDescriptors, selection);
    }

    /**
     * Returns create child actions for each of the specified descriptors.
     * 
     * @param newChildDescriptors
     *            A collection of new child descriptors.
     * @param selection
     *            Current selection
     * @return A collection of IAction's.
     */
    protected Collection generateCreateChildActions(Collection newChildDescriptors, ISelection selection) {

        Collection actions = new LinkedList();

        // A null descriptor collection, as happens when the selection does not hold exactly one
        // element, gives an empty list rather than null.
        if (newChildDescriptors == null) return actions;

        for (Iterator i = newChildDescriptors.iterator(); i.hasNext();) {
            actions.add(createNewChildAction(this.editingDomain_, selection, i.next()));
        }

        return actions;
    }

    /**
     * Returns create sibling actions for each of the specified descriptors.
     * 
     * @param newSiblingDescriptors
     *            A collection of new sibling descriptors.
     * @return A collection of IAction's.
     */
    protected Collection generateCreateSiblingActions(Collection newSiblingDescriptors, ISelection selection) {

        Collection actions = new LinkedList();

        // Same rule as for child actions: null input gives an empty list.
        if (newSiblingDescriptors == null) return actions;

        for (Iterator i = newSiblingDescriptors.iterator(); i.hasNext();) {

            actions.add(createNewSiblingAction(this.editingDomain_, selection, i.next()));
        }

        return actions;
    }

    /**
     * Populate the given manager with the given actions.
     * 
     * @param manager
     *            The manager to populate with the given actions.
     * @param actions
     *            The collection of actions used to populate the manager.
     * @param contributionID
     *            The ID used to insert all actions into the manager *or* null
     *            to use the manager's add() method. *
     */
    protected void populateManager(IContributionManager manager, Collection actions, String contributionID) {

        // A null action collection leaves the manager unchanged, for example before the first
        // accepted selection.
        if (actions == null) return;

        for (Iterator i = actions.iterator(); i.hasNext();) {

            IAction action = (IAction) i.next();

            // With an ID, each action is inserted before that item, so the actions keep their
            // order ahead of it. Without one, they are appended.
            if (contributionID != null)
                manager.insertBefore(contributionID, action);
            else
                manager.add(action);
        }
    }

    /**
     * Depopulates the specified manager with the specified actions.
     * 
     */
    protected void depopulateManager(IContributionManager manager, Collection actions) {

        // A null collection means nothing was added earlier, so there is nothing to remove.
        if (actions == null) return;

        // The items are taken as an array first, so removing entries during the loop does not
        // change what is being iterated.
        IContributionItem[] items = manager.getItems();

        for (int i = 0; i < items.length; i++) {

            IContributionItem contributionItem = items[i];
            // Items added through sub-managers arrive wrapped, possibly several layers deep. They
            // are unwrapped until the real item is reached, so its action can be compared.
            while (contributionItem instanceof SubContributionItem) {

                contributionItem = ((SubContributionItem) contributionItem).getInnerItem();
            }

            if (contributionItem instanceof ActionContributionItem) {

                IAction action = ((ActionContributionItem) contributionItem).getAction();
                // Items are matched by action identity through contains, so only the actions held
                // in the given collection are removed.
                boolean remove = actions.contains(action);

                if (remove) {

                    // The unwrapped item is passed here, not the wrapper taken from the array.
                    manager.remove(contributionItem);
                }
            }
        }
    }

    /**
     * Each call creates new child and sibling submenus, so the caller is expected to give an
     * emptied menu, such as one set to remove all items before it is shown.
     */
    public void menuAboutToShow(IMenuManager mgr) {

        /*
         * Add the create child and create sibling menu items only if this
         * view wants them.
         */
        if (shouldCreateChildAndSiblingActions()) {
            populateChildAndSiblingMenuItemsForContextMenu(mgr);
        }

        // Edit menu buttons
        //
        mgr.add(cutAction_);
        mgr.add(copyAction_);
        mgr.add(pasteAction_);
        mgr.add(new Separator());

        mgr.add(deleteAction_);
    }

    /**
     * Adds the "new child" and "new sibling" menu items to the given menu
     * manager.
     * 
     */
    protected void populateChildAndSiblingMenuItemsForContextMenu(IMenuManager mgr) {

        populateChildMenuItemsForContextMenu(mgr);
        populateSiblingMenuItemsForContextMenu(mgr);

        mgr.add(new Separator());
    }

    /**
     * Adds a new child menu menu manager.
     */
    protected void populateChildMenuItemsForContextMenu(IMenuManager mgr) {

        MenuManager submenuManager = new MenuManager(Messages.getString("TreeViewActionBarContributor.newChildNode"));
        // The context submenu is filled from the actions of the last accepted selection. If none
        // has happened yet, the collection is null and the submenu stays empty.
        populateManager(submenuManager, createChildActions_, null);
        mgr.add(submenuManager);
    }

    /**
     * Adds a new sibling menu menu manager.
     */
    protected void populateSiblingMenuItemsForContextMenu(IMenuManager mgr) {

        MenuManager submenuManager = new MenuManager(Messages.getString("TreeViewActionBarContributor.newSiblingNode"));
        populateManager(submenuManager, createSiblingActions_, null);
        mgr.add(submenuManager);
    }

    /**
     * Update function to update this' associated actions.
     * 
     */
    protected void update(ISelection selection) {

        // A selection that is not structured is treated as empty, so the actions below always
        // receive a non-null selection.
        IStructuredSelection structuredSelection = (selection instanceof IStructuredSelection) ? (IStructuredSelection) selection
                        : StructuredSelection.EMPTY;

        // Cut, copy and delete are switched off before updateSelection runs for an empty
        // selection. Paste is not switched off here, so it stays governed only by updateSelection.
        if (structuredSelection.size() == 0) {
            cutAction_.setEnabled(false);
            copyAction_.setEnabled(false);
            deleteAction_.setEnabled(false);
        }

        deleteAction_.updateSelection(structuredSelection);
        cutAction_.updateSelection(structuredSelection);
        copyAction_.updateSelection(structuredSelection);
        pasteAction_.updateSelection(structuredSelection);

        if (isUndoRedoOptionsAvailable()) {
            undoAction_.update();
            redoAction_.update();
        }
    }

    /**
     * Description : isUndoRedoOptionsAvailable : helper function to determine
     * whether the undo redo toolbar options are available in this explorer
     * view.
     * 
     */
    protected boolean isUndoRedoOptionsAvailable() {

        // Returning true means undoAction_ and redoAction_ are always created. If this is
        // overridden to return false, those fields stay null.
        return true;
    }

    /**
     * Updates the undo and redo actions if they are available in this
     * explorer view.
     * 
     */
    public void updateUndoRedoActions() {

        if (isUndoRedoOptionsAvailable()) {
            undoAction_.update();
            redoAction_.update();
        }
    }

    public void handleKeyPressed(KeyEvent event) {

        // This fires only when no modifier keys are held, and the delete action runs only while it
        // is enabled.
        if ((event.character == SWT.DEL) && (event.stateMask == 0)) {
            // delete
            if (deleteAction_.isEnabled()) deleteAction_.run();
        }
    }

    public Action getCutAction() {

        return cutAction_;
    }

    public Action getCopyAction() {
        return copyAction_;
    }

    public Action getPasteAction() {

        return pasteAction_;
    }

    public Action getDeleteAction() {

        return deleteAction_;
    }

    public void handleKeyReleased(KeyEvent event) {

    }

    /**
     * Returns true if the object is in the model and create child and sibling
     * menu items should be shown in the context menu or added to the toolbar.
     */
    protected abstract boolean shouldCreateChildAndSiblingActions(Object object);

    /**
     * Returns true this' view always wants its create child and create sibling
     * menu items to be shown in the context menu or added to the toolbar.
     */
    protected abstract boolean shouldCreateChildAndSiblingActions();

    /**
     * enable when the selection changed, subclass performs own action to
     * actions it wants to enable/disable in this method.
     */
    protected abstract void enableEditingActions(ISelection selection);

    /**
     * create CreateChildAction, subclass to decide which CreateNewChildAction
     * to create.
     */
    protected abstract CreateChildAction createNewChildAction(EditingDomain editingDomain, ISelection selection, Object commandParameters);

    /**
     * create CreateSiblingAction, subclass to decide which CreateNewSiblingAction
     * to create.
     */
    protected abstract CreateSiblingAction createNewSiblingAction(EditingDomain editingDomain, ISelection selection, Object commandParameters);
}

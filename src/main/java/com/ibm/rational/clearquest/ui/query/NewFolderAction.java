/*
 * Context-menu action that adds a new folder under the single selected CQQueryFolder.
 * selectionChanged stores the selected element as the container and enables the action only for
 * one non-local folder whose children can be modified. run then builds the folder, executes an
 * AddCommand on the editing domain's command stack, and asks the active query list view to select
 * and refresh the result. run depends on selectionChanged having stored a container first.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryPackage;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * The NewFolderAction is an action that can be added to a context menu
 * in the PTQueryListViewer.
 * <p>
 * When the action is run, it creates a "New Folder" within the selected folder.
 *
 * </p>
 */
public class NewFolderAction extends Action implements ISelectionChangedListener {
    /**
     * Element from the latest single-item selection. It is kept even when that element turns out
     * not to be a suitable folder. It is null for an empty, multi-item or non-structured
     * selection.
     */
    private Object container_;
    /**
     * Domain whose command stack executes the add, so the stack records it as a single labelled
     * command.
     */
    private EditingDomain editingDomain_;

    public NewFolderAction(EditingDomain editingDomain) {
        super(
		CQQueryMessages.getString("NewFolderAction.superNewFolder"), //$NON-NLS-1$
		ImageDescriptor.createFromFile(NewFolderAction.class, "new_folder.gif")); //$NON-NLS-1$
        // A separate image is shown while the action is disabled.
        setDisabledImageDescriptor(ImageDescriptor.createFromFile(NewFolderAction.class, "new_folder_disabled.gif")); //$NON-NLS-1$

        editingDomain_ = editingDomain;

        setToolTipText(CQQueryMessages.getString("NewFolderAction.tooltip")); //$NON-NLS-1$
        // Stays disabled until a suitable selection is reported.
        setEnabled(false);
    }

    /**
     * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // Cleared first, so a non-structured or multi-item selection leaves no stale container
        // behind.
        container_ = null;
        ISelection selection= event.getSelection();
        if (!(selection instanceof IStructuredSelection)) {
            setEnabled(false);
            return;
        }
        IStructuredSelection structuredSelection = (IStructuredSelection)selection;
        if (structuredSelection.size() != 1) {
            setEnabled(false);
            return;
        }
        container_ = structuredSelection.getFirstElement();
        if (!(container_ instanceof CQQueryFolder)) {
            setEnabled(false);
            return;
        }
        // Local folders are rejected even though they pass the CQQueryFolder check above.
        if (container_ instanceof CQLocalQueryFolder) {
            setEnabled(false);
            return;
        }
        CQQueryFolder queryFolder = (CQQueryFolder) container_;
        // Last check: the action is enabled only when the folder allows its children to be
        // modified.
        setEnabled(queryFolder.isChildrenModifiable());
    }

    /**
     * Runs the <code>NewFolderAction</code> to create a new
     * child folder of the selected folder.
     */
    public void run() {
        if (container_ == null) {
            return;
        }

        CQQueryFolder containerFolder = (CQQueryFolder) container_;
        containerFolder.getQueryResource();
        
        // The new folder takes the name of the parent's provider location when one is found, and
        // is marked not to be retrieved from the server.
        CQQueryFolder queryFolder = CQQueryFactory.eINSTANCE.createCQQueryFolder();
        QueryResourceDctHelper helper = new QueryResourceDctHelper(containerFolder);
        ProviderLocation location = helper.getProviderLocation();
        if (location != null) {
            queryFolder.setProviderLocationInfo(location.getName());
        }
        queryFolder.setRetrieveFromServer(false);
        
        // Adds the new folder to the container's QueryFolder_QueryResource list. Wrapping the add
        // in a CompoundCommand gives the command-stack entry the localized label.
        Command command = AddCommand.create(editingDomain_, 
                container_, 
                QueryPackage.eINSTANCE.getQueryFolder_QueryResource(), 
                (Collection)Collections.singleton(queryFolder));
        
        CompoundCommand compoundCommand = new CompoundCommand();
        compoundCommand.setLabel(CQQueryMessages.getString("NewFolderAction.compoundCommandLabel")); //$NON-NLS-1$
        compoundCommand.append(command);
        editingDomain_.getCommandStack().execute(compoundCommand);

        // When no query list view is in the active perspective, the folder is still added but
        // nothing is selected or refreshed.
        PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
        if(queryListView!=null) {
            // The location is resolved from the new folder after it has been added under the
            // container.
            QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(queryFolder);
            queryListView.changeSelectionAndRefresh(container_, queryFolder, queryResourceDctHelper.getProviderLocation());
        }
    }
}

/*
 * Context-menu action that lets the user move mastership of a selected stored query resource to
 * another location. selectionChanged enables the action only for a single selection that isValid
 * accepts, and it remembers that resource. run opens ChangeMastershipDialog for the resource and,
 * on OK, applies the chosen location through ChangeMastershipUtil. It then refreshes the query
 * list view with the resource selected.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.clearquest.core.query.util.ChangeMastershipUtil;
import com.ibm.rational.clearquest.ui.query.dialog.ChangeMastershipDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class CQChangeMastershipAction extends PTContextMenuAction {

    /**
     * Last resource accepted by selectionChanged; an invalid selection disables the action but
     * leaves the previous value here.
     */
    private CQQueryResource queryResource_;

    public CQChangeMastershipAction() {
        // The icon file is resolved relative to CQFreeFormQueryViewAction's class, which is in
        // this same package.
        super(Messages.getString("CQChangeMastershipAction.name"), ImageDescriptor.createFromFile(
                CQFreeFormQueryViewAction.class, "changemaster.gif"));

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();
        if (!(selection instanceof IStructuredSelection)) {
            setEnabled(false);
            return;
        }

        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
        // Empty and multiple selections both disable the action.
        if (structuredSelection.size() != 1) {
            setEnabled(false);
            // get out - nothing to do
            return;
        }

        Object selectedObject = structuredSelection.getFirstElement();

        boolean isValid = isValid(selectedObject);
        setEnabled(isValid);

        // The cast holds because isValid returns true only for a CQQueryResource.
        if (isValid)
            queryResource_ = (CQQueryResource) selectedObject;
    }

    /**
     * @param selectedObject
     * @return
     */
    protected boolean isValid(Object selectedObject) {

        // Any object that is not a CQQueryResource, null included, disables the action.
        if (!(selectedObject instanceof CQQueryResource))
            return false;

        // now that we know we are of the correct type
        CQQueryResource queryResource = (CQQueryResource) selectedObject;

        CQQueryResourceHelper queryResourceHelper = new CQQueryResourceHelper((CQQueryResource) selectedObject);
        // The owning query list tells whether multisite is active for this resource.
        CQQueryList queryList = queryResourceHelper.getQueryList();

        // mastership only applies to stored resources of a multisite query list
        if (!queryList.isMultisiteActivated() || queryResource.getDbId() == 0)
            return false;

        // only unchanged, modifiable resources that are mastered locally qualify
        if (queryResource.isModifiable() && !(queryResource instanceof CQFindRecordHistoryQuery)
                && !queryResource.isChanged()) {
            // For example, a modifiable, saved and unchanged query that is mastered at another
            // location yields false, and so does any record history query.
            return queryResource.isMasteredLocally();
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {

        ChangeMastershipDialog changeMastershipDialog = new ChangeMastershipDialog(WorkbenchUtils.getDefaultShell(),
                queryResource_);
        // The dialog is opened before its return code is read, and only OK applies a change.
        Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), changeMastershipDialog);

        if (changeMastershipDialog.getReturnCode() == Dialog.OK) {
            try {
                // The new location comes from the dialog. If the update throws a CQException, its
                // message is shown in an error dialog and the list is not refreshed.
                ChangeMastershipUtil
                        .setMastership(queryResource_, changeMastershipDialog.getNewMasteredLocation());
                refreshObjectSelected(queryResource_);

            } catch (CQException e) {
                MessageDialog.openError(WorkbenchUtils.getDefaultShell(), "Error setting mastership", e.getMessage());
            }
        }
    }

    /**
     * Refresh the object selected
     * 
     * @param selectedObject
     */
    private void refreshObjectSelected(Object selectedObject) {
        // When no query list view is open in the active perspective, nothing is refreshed.
        PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
        if (queryListView != null) {
            queryListView.changeSelectionAndRefresh((QueryResource) selectedObject);
        }
    }

}

/*
 * Context-menu action for the query list that turns itself on only when the first selected item is
 * a non-local query folder whose provider location passes the workspace ACL check. It then opens a
 * permission dialog for that folder. selectionChanged stores the folder in a field and run reads
 * it, so run depends on a qualifying selection having been seen first.
 */
package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.dctprovider.util.CQQueryResourceDctHelper;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.ui.menu.actions.ChangeProfileDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * This class is the derivation of the PTContextMenuAction, and
 * is the handler of UI event for the change permission menu item
 * displayed in the query list pop-up menu.
 * 
 */
public class ChangePermissionAction extends PTContextMenuAction {

    public ChangePermissionAction() {
        // The label comes from the message bundle, and the icon file is resolved relative to the
        // ChangeProfileDialog class.
        super(Messages.getString("ChangePermissionAction.name"),
                ImageDescriptor.createFromFile(ChangeProfileDialog.class,
                        "admin.gif"));
    }
    
    /**
     * This is assigned for every non-local query folder selection, even when the ACL check then
     * disables the action. Any other selection leaves the earlier value in place.
     */
    CQQueryFolder folder;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.dct.ui.querylist.PTContextMenuAction#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        IStructuredSelection structuredSelection = (IStructuredSelection) event
                .getSelection();
        Object selection = structuredSelection.getFirstElement();

        //check if action should be enabled.
        boolean selectionInstanceOfCQQueryFolder = false;
        boolean selectionInstanceOfCQLocalQueryFolder = false;
        boolean result = false;
        if (selection != null) {
            selectionInstanceOfCQQueryFolder = selection instanceof CQQueryFolder;
            selectionInstanceOfCQLocalQueryFolder = selection instanceof CQLocalQueryFolder;
            // Only a CQQueryFolder that is not a CQLocalQueryFolder qualifies. A null first
            // element, as from an empty selection, leaves result false.
            if (selectionInstanceOfCQQueryFolder
                    && !selectionInstanceOfCQLocalQueryFolder) {
                CQQueryResourceDctHelper helper = new CQQueryResourceDctHelper(
                        (CQQueryResource) selection);
                result = CQWorkspaceACLHelper
                        .shouldEnableWorkspaceACLFeature(helper
                                .getProviderLocation());
                // The folder is kept whatever the ACL check returned.
                folder = (CQQueryFolder) selection;
            }
        }

        // This runs on every selection change, so an enabled action is disabled again once the
        // selection stops qualifying.
        setEnabled(result);

    }

    /**
     * Show modal dialog to change permission for selected user/group/folder 
     */
    @Override
    public void run() {
        // The dialog gets the folder kept from the last qualifying selection.
        ChangePermissionDialog changePermissionDialog = new ChangePermissionDialog(
                WorkbenchUtils.getDefaultShell(), folder);
        changePermissionDialog.open();
    }



}//end of class

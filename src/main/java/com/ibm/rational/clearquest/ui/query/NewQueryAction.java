/*
 * Opens the query wizard on the selected folder, and when the wizard yields a query, saves it and
 * selects it in the query list view. The action is enabled by the same rule as folder creation:
 * one selected CQQueryFolder that is not local and whose children can be modified. Opening the
 * dialog and refreshing the view both go through Display.syncExec, so run waits for each runnable
 * to return before it continues.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.dctprovider.util.SaveUtil;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.ui.query.wizard.CQQueryWizard;
import com.ibm.rational.clearquest.ui.query.wizard.QueryWizardDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Display;

public class NewQueryAction extends Action implements ISelectionChangedListener {
    /**
     * Element from the latest single-item selection, or null when the selection was empty,
     * multiple or not structured.
     */
    private Object container_;

    public NewQueryAction() {
        super(
        	CQQueryMessages.getString("NewQueryAction.superNewQuery"), //$NON-NLS-1$
            ImageDescriptor.createFromFile(NewQueryAction.class, "create_query.gif")); //$NON-NLS-1$
        setDisabledImageDescriptor(
            ImageDescriptor.createFromFile(NewQueryAction.class, "create_query_disabled.gif")); //$NON-NLS-1$
        setToolTipText(CQQueryMessages.getString("NewQueryAction.tooltip")); //$NON-NLS-1$
        // Stays disabled until selectionChanged reports a suitable folder.
        setEnabled(false);
    }

    /**
     * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // Cleared first, so a rejected selection leaves no previous folder behind.
        container_ = null;
        ISelection selection = event.getSelection();
        if (!(selection instanceof IStructuredSelection)) {
            setEnabled(false);
            return;
        }
        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
        if (structuredSelection.size() != 1) {
            setEnabled(false);
            return;
        }
        container_ = structuredSelection.getFirstElement();
        if (!(container_ instanceof CQQueryFolder)) {
            setEnabled(false);
            return;
        }

        // Local folders are refused even though they are CQQueryFolder instances.
        if (container_ instanceof CQLocalQueryFolder) {
            setEnabled(false);
            return;
        }
        CQQueryFolder queryFolder = (CQQueryFolder) container_;
        // Enabled only when the folder allows its children to be modified.
        setEnabled(queryFolder.isChildrenModifiable());
    }

    /**
     * Runs the <code>NewQueryAction</code> to create a new
     * query in the selected folder using the query wizard.
     */
    public void run() {
        // If no selection has been stored, the action does nothing.
        if (container_ == null) {
            return;
        }

        // This local variable is not used below.
        CQQueryFolder container = (CQQueryFolder) this.container_;

        final CQQueryWizard queryWizard =
            new CQQueryWizard((CQQueryFolder) this.container_);
        final QueryWizardDialog wizardDialog =
            new QueryWizardDialog(WorkbenchUtils.getDefaultShell(), queryWizard);

        // syncExec runs the dialog on the UI thread and blocks the caller until the runnable
        // returns, so run can be called from a non-UI thread.
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), wizardDialog);
            }
        });

        // A null query from the wizard ends the action without saving or refreshing.
        if (queryWizard.getParameterizedQuery() == null) {
            return;
        }

        // be sure to save query
        SaveUtil.save(queryWizard.getParameterizedQuery());

        // The runnable reads container_ when it executes, and selects the saved query under that
        // element.
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
                queryListView.changeSelectionAndRefresh(
                    NewQueryAction.this.container_,
                    queryWizard.getParameterizedQuery());
            }
        });
    }
}

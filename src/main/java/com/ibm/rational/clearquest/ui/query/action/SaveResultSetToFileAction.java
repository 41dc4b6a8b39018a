/*
 * Context-menu action that opens SaveResultSetToFileDialog on the default shell for the one
 * selected parameterized or free-form query. selectionChanged stores the single element of a
 * structured selection and enables the action only when isValidObject accepts it; run checks the
 * stored element again before casting it to CQQuery and opening the dialog.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.ui.query.dialog.SaveResultSetToFileDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Exports result sets in a query to a data file, specifying the file type
 *
 */
public class SaveResultSetToFileAction extends PTContextMenuAction {

    /**
     * Last single selected element; it is left unchanged when a selection is rejected for its type
     * or size, which is why run checks it again.
     */
    Object selectedObject_;

    public SaveResultSetToFileAction() {
        super(Messages.getString("SaveResultSetToFileAction.Name"), //$NON-NLS-1$
            ImageDescriptor.createFromFile(SaveResultSetToFileAction.class,
                    "cqRecordExport.gif")); //$NON-NLS-1$

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    @Override
    public void run() {
        // The dialog opens only when the stored element is non-null and one of the two accepted
        // query types; otherwise run does nothing.
        if (selectedObject_ != null && isValidObject()) {
            CQQuery query = (CQQuery) selectedObject_;
            SaveResultSetToFileDialog resultSetDialog = new SaveResultSetToFileDialog(
                    WorkbenchUtils.getDefaultShell(), query);
            resultSetDialog.open();
        }
    }

    /*
     * Only parameterized and free-form queries can be exported.
     */
    private boolean isValidObject() {

        if (selectedObject_ instanceof CQParameterizedQuery) {
            return true;
        }

        if (selectedObject_ instanceof CQFreeFormQuery) {
            return true;
        }

        return false;

    }

    /**
     * Disables the action for a non-structured selection or any count other than exactly one;
     * otherwise enablement follows isValidObject for the new element.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();
        if (!(selection instanceof IStructuredSelection)) {
            setEnabled(false);
            return;
        }
        IStructuredSelection sSelection = (IStructuredSelection) selection;
        if (sSelection.size() != 1) {
            setEnabled(false);
            return;
        }
        selectedObject_ = sSelection.getFirstElement();
        setEnabled(isValidObject());
    }
}

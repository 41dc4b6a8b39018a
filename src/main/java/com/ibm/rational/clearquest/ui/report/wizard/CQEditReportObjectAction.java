package com.ibm.rational.clearquest.ui.report.wizard;

import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.ui.query.action.SaveQueryAction;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryResource;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Action to initiate wizard to edit the attributes of the selected report artifact.
 */
public class CQEditReportObjectAction extends PTContextMenuAction {

    public CQEditReportObjectAction() {
        // The title key names the query action even though this action edits reports.
        super(CQReportWizardMessages.getString("CQEditQueryObjectAction.title"), ImageDescriptor
                .createFromFile(CQEditReportObjectAction.class, "EditReport.gif"));

        // set the disabled image for the Edit Report Object menu item - this icon is used
        // when the menu item is disabled
        setDisabledImageDescriptor(ImageDescriptor.createFromFile(CQEditReportObjectAction.class,
                "EditReportDisabled.gif"));
    }

    /**
     * Enables this action only when a single modifiable, locally mastered report is selected.
     * 
     * @param event
     *            The selection changed event indicating to the UI component.
     * 
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // check if the selection passed is a structured selection
        ISelection selection = event.getSelection();
        // A non-structured selection, or a selection of zero or several items, disables the action
        // without touching report_ or selectedObject_.
        if (!(selection instanceof IStructuredSelection)) {
            // not a structured selection so disable this action
            setEnabled(false);
            return;
        }

        // check if the number of items in the current selection is one
        // this action is only valid when one item is selected
        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
        if (structuredSelection.size() != 1) {
            // number of items in selection is not 1, so disable this action
            setEnabled(false);
            return;
        }

        // check if this 1 item is a report artifact.
        // this action only applies to report artifacts
        // save the object selected in case this action is enabled.
        selectedObject_ = structuredSelection.getFirstElement();
        // selectedObject_ is stored for any single selection, but report_ changes only when that
        // selection is a Report. A later non-report selection disables the action and leaves
        // report_ pointing at the previous report.
        setEnabled(isValid(selectedObject_));
    }

    /*
     * Abstraction used to determine enablement of this ui component
     */
    private boolean isValid(Object selectedObject) {
        // There should be only a single object selected.
        // If the single object selected is of a valid type, then this
        // enablement criteria is valid.
        if (!(selectedObject instanceof Report)) {
            return false;
        }

        if (selectedObject instanceof Report) {
            report_ = (Report) selectedObject;
        }

        // Both conditions must hold; a report that is modifiable but mastered elsewhere stays
        // disabled.
        if (report_.isModifiable() && report_.isMasteredLocally()) {
            return true;
        }

        return false;
    }

    /**
     * Opens the edit report wizard and saves the report if the wizard was finished.
     */
    @Override
    public void run() {
        // Declared outside the try so the finally block can restore it. It stays null if
        // getInstance or the lookup throws.
        IQueryDataChangeListener oldListener = null;
        try {
            // Remember the current data change listener.
            oldListener = QueryDataChangeDispatcher.getInstance().getQueryDataChangeListener();

            // issue the wizard invocation for the edit of the artifact.
            showEditReportWizard(oldListener);
            
            // remove the default save listener
            QueryDataChangeDispatcher.getInstance().removeListener(oldListener);
           
            // Any listener the wizard added through fireDataChangeEvent is removed before the
            // refresh, so a selection change during the refresh does not trigger another save
            // through it.
            refreshObjectSelected(report_);
        } finally {
            // restore the data change listener
            QueryDataChangeDispatcher.getInstance().addListener(oldListener);
        }
    }

    /*
     * Instantiates the wizard to the edit the report artifact
     */
    private void showEditReportWizard(IQueryDataChangeListener listener) {
        // report_ is set only by isValid, so it stays null if run is called before any selection
        // has passed validation. In that case nothing is shown.
        if (report_ != null) {
            // Determine the connection location for the report artifact.
            ProviderLocation providerLocation = new QueryResourceDctHelper(report_).getProviderLocation();

            // create the wizard
            CQEditReportWizard wizard = new CQEditReportWizard(providerLocation, report_, listener);

            // create the wizard dialog for placement of wizard
            WizardDialog dialog = new WizardDialog(WorkbenchUtils.getDefaultShell(), wizard);

            // issue the edit wizard
            Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);

            // If the wizard dialog was completed, the report is saved.
            if (dialog.getReturnCode() == Dialog.OK) {
                // Saving happens here, after the dialog returns OK, and not inside performFinish.
                // The wizard only updates the report's path names and fires the change event.
                SaveQueryAction save = new SaveQueryAction();
                save.performAction(report_);
            }
        }
    }

    /*
     * Selects and refreshes the given object in the query list view.
     */
    private void refreshObjectSelected(Object select) {
        // determine where the view resource is.
        PTQueryListView view = PTQueryListView.findInActivePerspective();
        if (view != null) {
            // The cast relies on report_ being a QueryResource. A null argument goes straight
            // through to the view.
            view.changeSelectionAndRefresh((QueryResource) select);
        }
    }

    private Report report_;

    private Object selectedObject_;
}

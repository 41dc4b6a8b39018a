package com.ibm.rational.clearquest.ui.menu.actions;

import com.ibm.rational.clearquest.ui.wizard.ImportExportTemplateWizard;
import com.ibm.rational.clearquest.ui.wizard.ImportTemplateWizard;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class ImportRecordTemplateAction extends Action implements IWorkbenchWindowActionDelegate {
    private static final ImageDescriptor importImage = ImageDescriptor.createFromFile(
            ImportRecordTemplateAction.class, "import.gif");

    /**
     * Sets the icon and the label from the shared message bundle.
     */
    public ImportRecordTemplateAction() {
        setImageDescriptor(importImage);
        setText(Messages.getString("CreatorTemplateMenuActions.import"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() {
        //Create new wizard for importing a template
        ImportExportTemplateWizard wizard = new ImportTemplateWizard();
        //Add the shell to the wizard dialog
        WizardDialog dialog = new WizardDialog(WorkbenchUtils.getDefaultShell(), wizard);
        // Opens the wizard under the default workbench shell.
        Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);
        // Cancel returns early, and any other result also ends here, so the return code changes
        // nothing.
        if (dialog.getReturnCode() == WizardDialog.CANCEL) {
            return;
        }

    }

    /**
     * Dispose of this action delegate. The action delegate should bre removed from the workbench
     * window. We perform no action in this method.
     */
    public void dispose() {

    }

    /**
     * Initialize the action delegate with the workbench window.
     * 
     * @param window -
     *            the current workbench window.
     */
    public void init(IWorkbenchWindow window) {

    }

    /**
     * Main action method.
     */
    public void run(IAction action) {
        // Delegate entry point; the IAction proxy is ignored and the shared run logic is used.
        run();

    }

    /**
     * Handle a selection change in the workbench window.
     * 
     * @param action -
     *            the action.
     * @param selection -
     *            a viewer selection.
     */
    public void selectionChanged(IAction action, ISelection selection) {

    }

}

/*
 * Export wizard with two pages, template selection and then file choice, and it always starts on
 * the selection page. Finishing hands the actual write to the file page and records whether it
 * worked. On success it shows an info dialog and closes; on failure the wizard stays open.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.dct.ui.util.MessageDialogHandler;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

public class ExportTemplateWizard extends ImportExportTemplateWizard implements
        IExportWizard {

    public ExportTemplateWizard() {
        setWindowTitle(Messages.getString("ExportTemplateWizard.title"));
    }

    public void addPages() {
        addSelectionPage();
        addPage(selectionPage);
        addFilePage();
        addPage(filePage);
    }

    private void addSelectionPage() {
        String title = Messages
                .getString("ExportTemplateSelectionWizardPage.title");
        String desc = Messages
                .getString("ExportTemplateSelectionWizardPage.description");
        selectionPage = new ExportTemplateSelectionWizardPage("SelectionPage",
                title, exportImage);
        selectionPage.setDescription(desc);
    }

    private void addFilePage() {
        String title = Messages.getString("ExportTemplateFileWizardPage.title");
        String desc = Messages
                .getString("ExportTemplateFileWizardPage.description");
        // The name "FilePage" is how the selection page looks this page up, so it cannot change
        // here alone.
        filePage = new ExportTemplateFileWizardPage("FilePage", title,
                exportImage);
        filePage.setDescription(desc);
    }

    public boolean performFinish() {
        // cancelled is cleared as soon as finish is attempted, whatever the outcome, and
        // successful then records the result.
        cancelled = false;
        if (((ExportTemplateFileWizardPage) filePage).finish()) {
            successful = true;
            MessageDialogHandler.showInfoMessage(Messages
                    .getString("Dialog.title"), Messages
                    .getString("ExportTemplateWizard.exportsuccess"));
            return true;
        }
        successful = false;
        return false;
    }

    public IWizardPage getStartingPage() {
        return selectionPage;
    }

    /**
     * Neither the workbench nor the selection is used.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
    }
}

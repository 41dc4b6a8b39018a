/*
 * Checks that the export wizard refuses to finish when the records file name is empty and shows an
 * error on its file specification page. It supplies an in-memory preference store when no plug-in
 * instance exists. It then builds a wizard holding only the file specification page, fills every
 * other file name and leaves the export name blank.
 */
package com.ibm.rational.clearquest.ui.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.dct.ui.UITestSupport;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class CQExportFileSpecificationPageTest {

    @Test
    void anEmptyRecordsFileNameIsRefused() throws Exception {
        Shell shell = new Shell(UITestSupport.display());
        // the plug-in's preferences (the default directory) kept in memory
        IPreferenceStore store = new PreferenceStore();
        // A plug-in is created only when no default instance exists, and it overrides
        // getPreferenceStore to return the in-memory store.
        if (CQUIPlugin.getDefault() == null)
            new CQUIPlugin() {
                public IPreferenceStore getPreferenceStore() {
                    return store;
                }
            };
        // the wizard's last page, as the user fills it in
        CQExportWizard wizard = new CQExportWizard() {
            public void addPages() {
                addPage(new CQExportFileSpecificationPage("FileSpecifications"));
            }
        };
        // create() builds the dialog and its page controls without running a blocking event loop,
        // so the page and panel getters below have widgets to return.
        new WizardDialog(shell, wizard).create();
        CQExportFileSpecificationPage page = wizard.getFileSpecificationsPage();
        CQExportFileSpecificationPanel panel = page.getPanel();
        panel.getHistoryFileNameText().setText("Defect_history.txt");
        panel.getDuplicatesFileNameText().setText("Defect_duplicates.txt");
        panel.getAttachmentsFileNameText().setText("Defect_attachments.txt");
        panel.getExportFileNameText().setText("");

        // performFinish returns false when it refuses, and the page's error message gives the
        // reason.
        assertFalse(wizard.performFinish());
        assertEquals("Enter a file name.", page.getErrorMessage());
        shell.dispose();
    }
}

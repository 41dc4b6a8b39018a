/*
 * Wizard dialog that checks the database set name before Next can leave the name-and-vendor page
 * of an AddDBSetWizard. Every other button, wizard type or page goes straight to the standard
 * WizardDialog handling.
 */
package com.ibm.rational.clearquest.ui.wizard;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class DBSetWizardDialog extends WizardDialog {

    /**
     * @param parentShell
     * @param newWizard
     */

    public DBSetWizardDialog(Shell parentShell, IWizard newWizard) {
        super(parentShell, newWizard);
    }

    /*
     * The next button is intercepted on the database set name page: a
     * duplicate database set name shows an error and keeps the page
     * incomplete instead of advancing.
     */

    protected void buttonPressed(int buttonId) {
        if (buttonId == IDialogConstants.NEXT_ID
                && getWizard() instanceof AddDBSetWizard) {
            if (((AddDBSetWizard) getWizard()).getContainer().getCurrentPage() == ((AddDBSetWizard) getWizard())
                    .getDbSetNameAndVendorPage()) {
                // On a duplicate, super.buttonPressed is skipped, so the page stays where it is,
                // shows the error and is marked incomplete. Otherwise any earlier error is cleared
                // before the wizard advances.
                if (((AddDBSetWizard) getWizard()).getDbSetNameAndVendorPage()
                        .duplicateName()) {
                    ((AddDBSetWizard) getWizard()).getDbSetNameAndVendorPage()
                            .setErrorMessage(
                                    Messages.getString("DBSetWizardDialog.duplicateNameDialog.message")); //$NON-NLS-1$
                    ((AddDBSetWizard) getWizard()).getDbSetNameAndVendorPage()
                            .setPageComplete(false);
                } else {
                    ((AddDBSetWizard) getWizard())
                            .getDbSetNameAndVendorPage().setErrorMessage(null);
                    super.buttonPressed(buttonId);
                }

            } else {
                super.buttonPressed(buttonId);
            }
        } else {
            super.buttonPressed(buttonId);
        }

    }
}

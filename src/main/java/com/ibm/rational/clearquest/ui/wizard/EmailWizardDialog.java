/*
 * Plain WizardDialog subclass with no added behaviour; it only passes the parent shell and wizard
 * to the superclass.
 */
package com.ibm.rational.clearquest.ui.wizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class EmailWizardDialog extends WizardDialog {

	/**
	 * @param parentShell
	 * @param newWizard
	 */
	public EmailWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}

}

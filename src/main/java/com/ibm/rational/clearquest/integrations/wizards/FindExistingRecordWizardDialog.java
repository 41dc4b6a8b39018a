/*
 * Wizard dialog that runs a new FindExistingRecordWizard, sets the ClearQuest image as its shell
 * icon, and hands back the records the wizard kept when it finished.
 */
package com.ibm.rational.clearquest.integrations.wizards;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public class FindExistingRecordWizardDialog extends WizardDialog {

	public FindExistingRecordWizardDialog(Shell parentShell) {
		super(parentShell, new FindExistingRecordWizard());
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		Image image = ImageDescriptor.createFromFile(FindExistingRecordWizardDialog.class, "clrqst.gif").createImage();
		newShell.setImage(image);
	}
	
	/**
	 * Returns null until the wizard's performFinish has run, because the wizard stores the
	 * selection only then.
	 */
	public EList getSelectedArtifacts() {
		return ((FindExistingRecordWizard) getWizard()).getSelectedArtifacts();
	}
}

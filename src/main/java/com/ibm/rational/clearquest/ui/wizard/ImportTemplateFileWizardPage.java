/*
 * First import page, where the user picks a file: each edit or browser choice stores the path in
 * the wizard and completes the page only if the path is not blank. Each update also turns finish
 * off, so Finish stays disabled until the selection page turns it back on.
 */
package com.ibm.rational.clearquest.ui.wizard;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Import Wizard Page 1
 * 
 * 
 */
public class ImportTemplateFileWizardPage extends
		ImportExportTemplateFileWizardPage {

	public ImportTemplateFileWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		updateNextEnablement();
	}

	/**
	 * Finish is reset because a changed path means the selection must be made again.
	 */
	protected void updateNextEnablement() {
		((ImportTemplateWizard)getWizard()).setCanFinish(false);
		if (fileText.getText().trim().length() != 0)
			setPageComplete(true);
		else
			setPageComplete(false);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.wizard.IWizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		return ((ImportTemplateWizard) getWizard())
				.getPage(ImportTemplateWizard.SELECTION_PAGE);
	}

	
	/**
	 * The browser path is stored as given, while typed text is trimmed in textModified.
	 */
	protected void fileSelectedFromBrowserDialog(String file) {
		fileText.setText(file);
		fileName = fileText.getText();
		((ImportTemplateWizard)getWizard()).setFileName(fileName);
		updateNextEnablement();
	}

	
	protected void textModified() {
		fileName = fileText.getText().trim();
		((ImportTemplateWizard)getWizard()).setFileName(fileName);
		updateNextEnablement();
	}


}

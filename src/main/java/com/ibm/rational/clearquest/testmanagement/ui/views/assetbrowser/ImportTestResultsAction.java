package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.clearquest.testmanagement.ui.importer.ImportResultsWizard;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.WizardDialogEx;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This is the action for importing ClearQuest Test
 * Management test results.
 * 
 */
public class ImportTestResultsAction extends Action
{

	/**
	 * Creates the Import CQTM Results action.
	 */
	public ImportTestResultsAction()
	{
		// The same message key is used for the label and the tooltip.
		super(TestAssetBrowserMessages.getString("ImportTestResultsAction.name"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(ImportTestResultsAction.class, "import_results.gif")); //$NON-NLS-1$
		setToolTipText(TestAssetBrowserMessages.getString("ImportTestResultsAction.name")); //$NON-NLS-1$

	}

	/**
	 * Run this import action.
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		
		// bring up the wizard on which the user can perform the import 
		ImportResultsWizard importResultsWizard = null;
				
		importResultsWizard = new ImportResultsWizard();
			
		// The dialog and the open call each fetch the default shell.
		WizardDialogEx wizardDialog = new WizardDialogEx(WorkbenchUtils.getDefaultShell(), importResultsWizard);
		Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), wizardDialog);
	}
}

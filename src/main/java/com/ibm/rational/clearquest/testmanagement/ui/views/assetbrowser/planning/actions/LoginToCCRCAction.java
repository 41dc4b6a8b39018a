/*
 * Menu action that opens the CCRC login wizard in a dialog on the workbench's default shell; it
 * holds no state, so each run starts a fresh wizard.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.CCRCLoginWizard;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.WizardDialogEx;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;

import org.eclipse.jface.action.Action;

public class LoginToCCRCAction extends Action {
	public LoginToCCRCAction() {
		super(PlanningActionMessages.getString("LoginToCCRCAction.ConnectToCCRC"), CQTMImages.CONNECT_CCRC_ICON); //$NON-NLS-1$			
	}
	
	public void run() {
		CCRCLoginWizard wizard = new CCRCLoginWizard();						
		WizardDialogEx wdlg = new WizardDialogEx(WorkbenchUtils.getDefaultShell(), wizard);							
		// The dialog is opened through the shared Dialogs helper rather than by calling open on it
		// directly.
		Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), wdlg);
		
	}
}

/*
 * Wizard dialog that tells a page implementing IFilterPanelWizardPage about Next and Back presses
 * before the normal page change.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.ui.query.util.IFilterPanelWizardPage;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class QueryWizardDialog extends WizardDialog {

	public QueryWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}
	
	protected void nextPressed() {
		IWizardPage currentPage = getCurrentPage();
		if (currentPage instanceof IFilterPanelWizardPage) {
			IFilterPanelWizardPage filterPage = (IFilterPanelWizardPage) currentPage;
			// The page is told first, while it is still the current page; super then moves to the
			// next page.
			filterPage.nextPressed();
		}
		super.nextPressed();
	}
	
	protected void backPressed() {
		IWizardPage currentPage = getCurrentPage();
		if (currentPage instanceof IFilterPanelWizardPage) {
			IFilterPanelWizardPage filterPage = (IFilterPanelWizardPage)currentPage;
			filterPage.backPressed();
		}
		super.backPressed();
	}

}

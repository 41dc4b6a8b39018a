package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.ui.importer.ImportResultsLogLocationPage;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Shell;

/**
 * The WizardDialogEx overrides the WizardDialog so that the next page is
 * whatever page is specified by the current page, resetting it if it is
 * resettable. It also adds the focus to control for each page.
 */
public class WizardDialogEx extends WizardDialog {

    public WizardDialogEx(Shell parentShell, IWizard newWizard) {
        super(parentShell, newWizard);
    }

    /**
     * Asks the current page for its next page instead of the wizard, and resets that page first if
     * it supports resetting, so it redraws from fresh state.
     */
    protected void nextPressed() {

    	IWizardPage next = null;
    	IWizardPage page = getCurrentPage();

    	next = page.getNextPage();
    	
    	if ( next instanceof IResetablePage) {
    		IResetablePage chooser = (IResetablePage) next;
    		chooser.resetPage();
    	}
    	
        showPage(next);
        // A null next page or one without a created control gets no focus call.
        if( next != null && next.getControl() != null )
        {
        	next.getControl().setFocus();
        }
    }

    protected void backPressed() {
    	WizardPage page = (WizardPage) getCurrentPage();
    	if (page != null)
    	{
    		// Going back from the results log location page marks it incomplete, so it must be
    		// completed again before Finish or Next is allowed.
    		if (page instanceof ImportResultsLogLocationPage)
    		{
    			((ImportResultsLogLocationPage)page).setPageComplete(false);
	    	}
    	}
        super.backPressed();
        IWizardPage currPage = getCurrentPage();
        if( currPage != null && currPage.getControl() != null )
        {
        	currPage.getControl().setFocus();
        }
    }
}

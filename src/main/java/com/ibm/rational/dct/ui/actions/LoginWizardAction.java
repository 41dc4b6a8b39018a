/*
 * Opens the login wizard as a JFace action, first asking location-change listeners through a
 * pre-login event whether it may go ahead. The optional selectedDbSet_ is passed to the wizard,
 * and the cursor is set back to the arrow however the dialog ends.
 */
package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.wizards.LoginWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Gets an authentication to a repository (Resource or Problem Tracking).
 *
 */

public class LoginWizardAction extends Action
{
	private boolean internal = false;
	private String selectedDbSet_ = null;
	private static ImageDescriptor loginWizardImage = 
		ImageDescriptor.createFromFile
	(LoginWizardAction.class, "newconnect_wiz.gif"); //$NON-NLS-1$
	
	/**
	 * selectedDbSet_ stays null here, so the wizard is built with null.
	 */
	public LoginWizardAction() {
    	super(Messages.getString("LoginWizardAction.Title"), loginWizardImage); //$NON-NLS-1$
    	internal = true;
	}
	
	public LoginWizardAction(String selectedDbSet) {
    	super(Messages.getString("LoginWizardAction.Title"), loginWizardImage); //$NON-NLS-1$
    	selectedDbSet_ = selectedDbSet;
    	internal = true;
	}
	
	@Override
	public void run() {
        
	int rc = firePreLoginChange() ;
        // A listener returning CANCEL_EXECUTION vetoes the login and the wizard is not opened.
        if ( rc == ProviderLocationChangeDispatcher.CANCEL_EXECUTION )
        {
          return ;
        }
      	try {
			// The wizard is built inside try so that the finally block restores the arrow cursor
			// even if building or opening the dialog throws.
			LoginWizard loginWizard = new LoginWizard(selectedDbSet_);
			WizardDialog dialog = new WizardDialog(WorkbenchUtils.getDefaultShell(), loginWizard);
			Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);
			if (dialog.getReturnCode() != Window.CANCEL)
				return;
		} finally {
			WorkbenchUtils.setArrowCursor();
		}
    }
    
    /**
     * Returns the dispatcher's result, which run compares with CANCEL_EXECUTION.
     */
    public int firePreLoginChange()
    {
	// The pre-login notice has no location; the post-login event carries the location and
	// active window.
	ProviderLocationChangeEvent evt = new ProviderLocationChangeEvent( ProviderLocationChangeEvent.PRE_PROVIDER_LOCATION_CHANGE_EVENT, null ) ;
	return ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent( evt ) ;
    }

    /**
     * Fires the post-change event with the logged-in location and the active workbench window; the
     * dispatcher's return value is discarded.
     */
    public void firePostLoginChange( ProviderLocation providerLocation )
    {
	ProviderLocationChangeEvent evt = new ProviderLocationChangeEvent( ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT, providerLocation ) ;
	evt.setWindow( WorkbenchUtils.getActiveWorkbenchWindow() ) ;
	ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent( evt ) ;
    }
}

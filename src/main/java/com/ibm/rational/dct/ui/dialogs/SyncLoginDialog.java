/*
 * Runs a login synchronously when OK is pressed. It copies each widget value into its parameter,
 * hands the location and parameters to a LoginRunner and records the outcome. On an error result,
 * the location's authentication is cleared and the dialog stays open. On a cancel reason code, it
 * is cleared and the dialog closes. Otherwise the success flag is set, the location is saved with
 * or without the password, and the dialog closes.
 */
package com.ibm.rational.dct.ui.dialogs;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.AuthParameterDescriptor;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.actions.LoginRunner;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;
import com.ibm.rational.dct.ui.util.LoginFacility;

import java.text.ParseException;
import java.util.Iterator;

import org.eclipse.swt.widgets.Shell;

public class SyncLoginDialog extends LoginDialog {
	
	private boolean loginSuccess_ = false;

	
	public SyncLoginDialog(Shell shell, ProviderLocation location, AuthParameterList parms, String loggingIn) {
		super(shell, location, parms, loggingIn);
	}

	public void okPressed() {
		
    	WorkbenchUtils.setWaitCursor();
    	
		// The checkbox state is read once here and passed to the runner; the success branch reads
		// the button again.
		boolean savePassword = savePasswordButton.getSelection();
		
		// If a stored password is no longer desired, delete it
        if (!savePassword && location.getAuthentication() != null) {
            SavedSelection.getInstance().deleteSavedPassword(location.getProvider().getName(), location.getProviderServer(),
                    location.getAuthentication().getLoginName());
		}
      
        Parameter password = null;
        
        
        // Every widget's parameter is visited, and the one identical to the list's password
        // parameter is kept so its value can be saved after a successful login.
        for (Iterator i = widgets.keySet().iterator(); i.hasNext();) {
			
        	 Parameter pa = (Parameter) i.next();
        	 if (pa == parms.getPasswordParameter())
        		 password = pa;
        	 
             AuthParameterDescriptor descriptor = (AuthParameterDescriptor) pa.getDescriptor();
             ActionGuiWidget widget = (ActionGuiWidget) widgets.get(pa);
 			 // Update the value in the authParm
             try {
                 pa.getValue().setValue(widget.getValue());
             } catch (ParseException e) {
                 ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, LoggingConstants.LOGIN, e);
                 // A value that fails to parse stops here, before any login attempt, and marks the
                 // dialog cancelled without closing it.
                 setReturnCode(CANCEL);
                 return;
             }
		} 
        
        LoginRunner runner = new LoginRunner(location, parms);
        runner.setSavePassword(savePassword);
        runner.runLogin();
        result = runner.getActionResult();
    	
    	if (result.isError()) {

            // The dialog is not closed on error, so the user can correct the entries and press OK
            // again.
            location.nullifyAuthentication();

            // fall through to check for a retry
            this.cancelled = false;
            
        } else if (result.getReasonCode() == ActionResult.CANCEL) {
            // login was cancelled
            location.nullifyAuthentication();
            close();
            
        } else {
        	this.loginSuccess_ = true;
        	if (savePasswordButton.getSelection()) 
        		LoginFacility.saveLocationAndPassword(location, password.getValue().toString());
        	else 
        		LoginFacility.saveLocationAndPassword(location, null);
        		
        	close();
        }
	}

	/**
	 * True only after a login that returned neither an error nor a CANCEL reason code.
	 */
	public boolean isLoginSuccess() {
		return loginSuccess_;
	}

	public void setLoginSuccess(boolean loginSuccess) {
		loginSuccess_ = loginSuccess;
	}


}

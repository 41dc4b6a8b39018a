package com.ibm.rational.common.ui.internal.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 *  Abstract dialog class that handles the to-and-from
 *  of an 'ok' button state, which is disabled in preference
 *  to just leaving the dialog on the screen in Ok button enabled state while
 *  an icon is shown or invisible prompt text shown, both in addressing the ambiguity
 *  of the Ok button capability.
 *  
 *  Keeping this button enablement state logic in this superclass centralizes that
 *  conditional operation.
 */
public abstract class OkHandlerDialog extends Dialog {
	/**
	 * The 'Ok' button for this dialog
	 */
	protected Button okButton_;

	/**
	 * <code>Dialog</code> class constructor
	 * 
	 * @param shell	owning shell, used as the drawing parent/origin
	 */
	public OkHandlerDialog(Shell shell) {
		super(shell);
	}

	/**
	 *  Force creation of our modified button array.  The
	 *  only change is the ability to create/stop the Ok button
	 *  in a disabled state, else we are not doing a lot of
	 *  magic here.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// The null check makes the buttons be created only once, even if this method is called
		// again.
		if (okButton_ == null) { // ==> First time here    
			// create and stash button references; the Ok button's initial
			// enablement comes from getOkInitiallyEnabled()
			okButton_ = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
			createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

			// Applied after creation so subclasses can start with OK disabled by overriding
			// getOkInitiallyEnabled.
			okButton_.setEnabled(getOkInitiallyEnabled());
		}
	}  
	
	/**
	 * Operation to come up with the filter for the Ok button
	 */
	protected abstract void validateOkButton();

	/**
	 * Force the enablement of the Ok button, which is commonly set in a disabled state until the 
	 * fields in the dialog box achieve a certain state.
	 * 
	 * @param enable
	 * 			toggle value
	 */
	protected void setOkEnabled(boolean enable) {
		// Calls made before the button bar exists are ignored, not failed.
		if (null != okButton_) {
			okButton_.setEnabled(enable);
		}
	}

	/**
	 * Add a title that is defined by the dialog class itself
	 */
	protected abstract String getTitle();

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(getTitle());
		// getTitle and getImage are called while the shell is configured, before the dialog area
		// exists, so they must not depend on its widgets.
		newShell.setImage(getImage());
	}
	
	/**
	 * Return the Ok button
	 * 
	 * @return
	 * 			the button
	 */
	protected Button getOkButton() {
		return okButton_;
	}
	
	/**
	 * Logic for doing additional enable/disable operations
	 * to the Ok button in the event the current validity of
	 * dialog fields is not ok.
	 */
	protected boolean getOkInitiallyEnabled() {
		// Default keeps OK enabled; override to return false when the initial field contents may
		// be invalid.
		return true;
	}
	
	/**
	 * Return the image that will show up in the various titlebars
	 * for the dialog
	 * 
	 * @return
	 * 			image
	 */
	protected abstract Image getImage();
}

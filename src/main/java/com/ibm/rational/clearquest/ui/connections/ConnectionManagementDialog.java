/*
 * Shows a resizable, application-modal dialog that holds a ConnectionManagementPanel, with a
 * localized title, message and shell text. Its only button is a Close button, and pressing it runs
 * okPressed, which lets the panel act before the dialog closes.
 */
package com.ibm.rational.clearquest.ui.connections;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ConnectionManagementDialog extends TitleAreaDialog {
	
	ConnectionManagementPanel panel_ = null;
	
    public ConnectionManagementDialog( Shell parentShell ) {
        super( parentShell );
		setShellStyle(
		        SWT.DIALOG_TRIM 
		        | SWT.RESIZE 
		        | SWT.APPLICATION_MODAL);
    }

	protected Control createDialogArea( Composite parent ) {
		// The panel is only created here, so okPressed depends on createDialogArea having run
		// first.
		panel_ = new ConnectionManagementPanel( parent, SWT.NONE );

		setTitle( ConnectionManagementMessages.getString("Dialog.Title") );
		setMessage( ConnectionManagementMessages.getString("Dialog.Desc") );
		getShell().setText( ConnectionManagementMessages.getString("Dialog.Shell.Title") );

		return panel_;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		// Single OK button, labelled "Close".
		createButton(parent, IDialogConstants.OK_ID, ConnectionManagementMessages.getString("Close"), true);
	}

	protected void okPressed() {
		// The panel is told first because super.okPressed closes the dialog and disposes its
		// widgets.
		panel_.okPressed();
		super.okPressed();
	}
	
}

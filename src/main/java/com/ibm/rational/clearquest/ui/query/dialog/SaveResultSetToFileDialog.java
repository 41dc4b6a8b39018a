/*
 * Shows a modal dialog that hosts a CQResultSetLimitedAdvancePanel for one query, with the panel
 * built from a ResultSetLimitEvent that carries the query's provider location. The dialog serves
 * as the panel's container: error messages go to the title area, closeContainer closes the dialog
 * as if OK were pressed, and the refresh and select callbacks do nothing.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.rational.clearquest.core.dctprovider.util.CQQueryResourceDctHelper;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.common.ui.internal.IErrorPanelContainer;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ResultSetLimitEvent;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class SaveResultSetToFileDialog extends TitleAreaDialog implements IErrorPanelContainer{
	private CQQuery query;
	public SaveResultSetToFileDialog(Shell parentShell, CQQuery query) {
		super(parentShell);
		// The style combines the modal, title and border flags only, without SWT.CLOSE or
		// SWT.RESIZE.
		setShellStyle(SWT.APPLICATION_MODAL | SWT.TITLE
                | SWT.BORDER);

		this.query = query;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(CQQueryDialogMessages.getString(
				"SaveResultSetToFileDialog.SHELL_TITLE")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite main = new Composite(parent,SWT.NONE);

		main.setLayout(new GridLayout());
		main.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The helper gives the provider location for the query, and the event is built with a null
		// third argument.
		CQQueryResourceDctHelper helper = new CQQueryResourceDctHelper(query);
		ProviderLocation providerLocation = helper.getProviderLocation();
		ResultSetLimitEvent event = new ResultSetLimitEvent(
				providerLocation, query, null);
		
		new CQResultSetLimitedAdvancePanel(this,
				event, main, 0); 

		setTitle(CQQueryDialogMessages.getString(
				"SaveResultSetToFileDialog.DIALOG_TITLE")); //$NON-NLS-1$

		return main;
	}
	
	/**
	 * Returning the parent instead of creating a bar means the dialog has no OK or Cancel buttons;
	 * closeContainer closes it with OK.
	 */
	protected Control createButtonBar(Composite parent) {
		// No button bar is created for this dialog
		return parent;
	}

	public void setErrorMessageOnContainer(String errorMessage) {
		setErrorMessage(errorMessage);
	}

	public void refresh(){
		// no-op
	}

	public void refresh(boolean force) {
		// no-op
	}

	public void refresh(Object object) {
		// no-op
	}

	public void selectObject(Object object) {
		// no-op
	}
	public void closeContainer(){
		// okPressed sets the OK return code and closes the dialog.
		okPressed();
	}

	protected void cancelPressed() {
		super.cancelPressed();
	}
}

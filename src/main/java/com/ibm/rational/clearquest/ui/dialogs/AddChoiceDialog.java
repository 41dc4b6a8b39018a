/*
 * Asks for one line of text next to a label. Each edit copies the latest text into a field, which
 * getChoice returns after the dialog closes.
 */
package com.ibm.rational.clearquest.ui.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddChoiceDialog extends Dialog {

	/**
	 * Stays an empty string if the user presses OK without typing.
	 */
	String choice = "";
	
	Text textField = null;
	
	 public AddChoiceDialog(Shell parentShell)
		{
			super(parentShell);
		} 
	
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		Label l = new Label(composite, SWT.NONE);
		l.setText(Messages.getString("AddChoiceDialog.enterchoice"));
		
		textField = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		textField.setLayoutData(data);
		
		// The text is copied on every edit because the Text widget is disposed when the dialog
		// closes, so getChoice cannot read the widget afterwards.
		textField.addModifyListener(new ModifyListener() {
			 public void modifyText(ModifyEvent e) {
	                choice = textField.getText();
	            }	
		});
		
		getShell().setText(Messages.getString("AddChoiceDialog.title"));
		
		return composite;
	}

	public String getChoice()
	{
		return choice;
	}
}

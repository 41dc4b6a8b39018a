/*
 * Shows a MessageDialog with one or two check boxes below the message and exposes their states.
 * The box states live in static fields shared by every instance: each constructor seeds them, the
 * check box listener updates them on each click, and the static open helpers read them once the
 * modal open returns. The helpers differ in icon and buttons. openCheckYesNo reports which button
 * was pressed, the others report a check box state.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog that extends the MessageDialog providing a check feature. 
 * 
 * To get your value call the method CheckDialog.getCheckValue()
 */
public class CheckDialog extends MessageDialog
{
	/**
	 * Static, so it holds whatever the most recently constructed or clicked dialog wrote.
	 */
	private static boolean value = false;
	private static boolean value2 = false;
	private Button checkButton;
	private Button checkButton2;
	private String checkText = null;
	private String checkText2 = null;


	/**
	 * When checkText is null, the default label depends on the button count: a single button gets
	 * the default check message, two or more get the "use this answer" text. The first box starts
	 * in the bCheckInitially state.
	 */
	public CheckDialog(Shell parentShell, String dialogTitle, String checkText, Image dialogTitleImage, String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex, boolean bCheckInitially)
	{
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
		this.checkText = checkText;
		if (checkText == null)
		{
			if (dialogButtonLabels.length == 1)	
				this.checkText = Messages.getString("UIMessageDlg.message.checkdialog.defaultcheckmessage"); //$NON-NLS-1$
			else
				this.checkText = Messages.getString("UIMessageDlg.message.checkdialog.usethisanswer");  //$NON-NLS-1$
		}
		this.value = bCheckInitially;
	}

	/**
	 * The second box appears only when checkText2 is non-null. The first box's initial state comes
	 * from cancelAllCheckBox and the second's from bCheckInitially.
	 */
	public CheckDialog(Shell parentShell, String dialogTitle, String checkText, String checkText2, boolean cancelAllCheckBox, Image dialogTitleImage, String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex, boolean bCheckInitially)
	{
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
		this.checkText = checkText;
		this.checkText2 = checkText2;
		if (checkText == null)
		{
			if (dialogButtonLabels.length == 1)	
				this.checkText = Messages.getString("UIMessageDlg.message.checkdialog.defaultcheckmessage"); //$NON-NLS-1$
			else
				this.checkText = Messages.getString("UIMessageDlg.message.checkdialog.usethisanswer");  //$NON-NLS-1$
		}
		this.value = cancelAllCheckBox;
		this.value2 = bCheckInitially;
	}

	protected Control createCustomArea(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.horizontalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);

		this.checkButton = new Button(composite, SWT.CHECK | SWT.RIGHT);
		this.checkButton.setText(checkText);
		// Initial state comes from the static field the constructor seeded.
		this.checkButton.setSelection(value);
		if (this.checkText2 != null)
		{
			composite.setLayout(layout);
			this.checkButton2 = new Button(composite, SWT.CHECK | SWT.RIGHT);
			this.checkButton2.setText(checkText2);
			this.checkButton2.setSelection(value2);
		}

		// One listener serves both boxes and re-reads both on any click, so each static field
		// always matches its box.
		SelectionListener listener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				value = checkButton.getSelection();
				if (checkButton2 != null)
					value2 = checkButton2.getSelection();
			}
		};

		checkButton.addSelectionListener(listener);
		if (checkButton2 != null)
			checkButton2.addSelectionListener(listener);
		return composite;
	}

	
   /**
	* Returns a boolean representing the state of the check box.
	* @return - boolean.
	*/
	public static boolean getCheckValue()
	{
		return value;
	}


   /**
	* Returns a boolean representing the state of the second check box.
	* @return - boolean.
	*/
	public boolean getCheckValue2()
	{
		return value2;
	}

	/**
	 * MessageDialog returns the index of the pressed button. Yes is index 0, equal to Window.OK,
	 * so Yes gives true, and No (index 1) or any other return code gives false. The check box
	 * state is not returned here, but getCheckValue can read it afterwards.
	 */
	public static boolean openCheckYesNo(Shell parent, String title, String checkText, String message)
	{
		CheckDialog dialog = new CheckDialog(parent, title, checkText, null, message, MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0, false);
		int rc = dialog.open();
		if (rc == Window.OK)
			return true;
		else
			return false;
	}

	public static boolean openCheckError(Shell parent, String title, String checkText, String message)
	{
		CheckDialog dialog = new CheckDialog(parent, title, checkText, null, message, MessageDialog.ERROR, new String[] { IDialogConstants.OK_LABEL }, 0, false);
		dialog.open();
		return getCheckValue();
	}

	/**
	 * The cancel argument sets whether the box starts checked.
	 */
	public static boolean openCheckError(Shell parent, String title, String checkText, String message, boolean cancel)
	{
		CheckDialog dialog = new CheckDialog(parent, title, checkText, null, message, MessageDialog.ERROR, new String[] { IDialogConstants.OK_LABEL }, 0, cancel);
		dialog.open();
		return getCheckValue();
	}

	public static boolean openCheckInformation(Shell parent, String title, String checkText, String message)
	{
		CheckDialog dialog = new CheckDialog(parent, title, checkText, null, message, MessageDialog.INFORMATION, new String[] { IDialogConstants.OK_LABEL }, 0,  false);
		dialog.open();
		return getCheckValue();
	}
	/**
	 * The checkbox argument seeds the first box, and the second box starts unchecked. The result
	 * is the second box's state.
	 */
	public static boolean openCheckInformation(Shell parent, String title, String checkText, String checkText2, boolean checkbox, String message)
	{
		CheckDialog dialog = new CheckDialog(parent, title, checkText, checkText2, checkbox, null, message, MessageDialog.INFORMATION, new String[] { IDialogConstants.OK_LABEL }, 0,  false);
		dialog.open();
		return dialog.getCheckValue2();
	}

	public static boolean openCheckWarning(Shell parent, String title, String checkText, String message)
	{
		CheckDialog dialog = new CheckDialog(parent, title, checkText, null, message, MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL }, 0,  false);
		dialog.open();
		return getCheckValue();
	}

}

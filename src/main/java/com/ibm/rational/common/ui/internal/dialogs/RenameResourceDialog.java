package com.ibm.rational.common.ui.internal.dialogs;

import com.ibm.rational.common.ui.internal.GUIFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This dialog shows the UI for renaming a resource
 */
public class RenameResourceDialog extends OkHandlerDialog {
	/**
	 * The text object where the new name is entered
	 */
	protected Text newText_;
	
	/**
	 * The new name after rename has been completed successfully
	 */
	protected String newName_;
	
	/**
	 * The label for displaying error messages if a name validation fails
	 */
	protected Label errorText_;
	
	/**
	 * The current name of the resource 
	 */
	private String initialValue_;
	
	public RenameResourceDialog(Shell shell) {
		super(shell);
	}
	
	public RenameResourceDialog(Shell shell, String initialValue) {
		super(shell);	
		initialValue_ = initialValue;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog#validateOkButton()
	 */
	@Override
	protected void validateOkButton() {
		// allow the rename operation to be performed: no validation is done here
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog#getTitle()
	 */
	@Override
	protected String getTitle() {
		return Messages.getString("RenameResourceDialog.title");
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog#getImage()
	 */
	@Override
	protected Image getImage() {
		return getDefaultImage();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite main = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		main.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(gridData);

		// Order sets the vertical layout: description, text field, then error label.
		createDescription(main);
		createNewNameText(main);
		createErrorInformation(main);
		
		// Must run after createNewNameText because it writes into newText_.
		setInitialValue();
		
		return main;
	}

	/*
	 * Create a static label with text describing what should be entered
	 */
	private void createDescription(Composite parent) {
		GUIFactory.getInstance().createLabel(parent,
				Messages.getString("RenameResourceDialog.labelCreateDescription"));
	}

	/*
	 * Create the text object to enter the new name
	 */
	private void createNewNameText(Composite parent) {
		newText_ = GUIFactory.getInstance().createTextField(parent);
		((GridData) newText_.getLayoutData()).widthHint = 400;
		
		newText_.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// Each edit, including the initial prefill, calls validateOkButton.
				validateOkButton();
			}
		});

	}
	
	/**
	 * Create the label for displaying error information
	 */
	protected void createErrorInformation(Composite parent) {
		errorText_ = new Label(parent, SWT.LEFT);
		errorText_.setBackground(parent.getBackground());

		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.horizontalSpan = 1;
		gData.horizontalAlignment = GridData.FILL;
		gData.horizontalIndent = 3;
		
		errorText_.setLayoutData(gData); 
	}
	
	/**
	 * Prefill the edit field with an initial value
	 */
	private void setInitialValue() {
		// A null, empty or whitespace-only initial value leaves the field blank.
		if (initialValue_ != null && initialValue_.trim().length() != 0) {
			newText_.setText(initialValue_);
		}
	}
	
	/**
	 * Fill the label for errors with a certain message
	 */
	protected void setErrorText(String message) {
		// Set the color of the text to red: first create a RGB object with the required color
		RGB rgb = new RGB(255, 0, 0);
		// A new Color is made on every call and never disposed.
		Color color = new Color(Display.getCurrent(), rgb);

		errorText_.setForeground(color);
		errorText_.setText(message);
	}

	/**
	 *  Reset the error label to an empty text.
	 */
	protected void resetErrorText() {
		// Set the color of the text to red: first create a RGB object with the required color
		RGB rgb = new RGB(255, 0, 0);
		// Clears the message; the red foreground stays set for the next error.
		Color color = new Color(Display.getCurrent(), rgb);
		errorText_.setForeground(color);		
		errorText_.setText("");
	}	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		// Read while the text widget still exists, because super.okPressed closes the dialog;
		// leading and trailing spaces are dropped.
		newName_ = newText_.getText().trim();
		super.okPressed();
	}
	
	public String getNewName() {
		return newName_;
	}
}

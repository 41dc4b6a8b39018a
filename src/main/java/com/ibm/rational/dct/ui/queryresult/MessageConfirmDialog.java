package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class MessageConfirmDialog extends OkHandlerDialog{
	/** true if the dialog was canceled */
	private boolean canceled = false;
	/**
	 * The icon is created once per class load and shared by every instance, so disposing a single
	 * dialog does not dispose it.
	 */
	private static Image image =ImageDescriptor.createFromFile(ActionDialog.class, "confirm.gif").createImage();
	
	private Label	icon;
	private Label	text;
	private String message;
	
	/**
	 * @param shell
	 * @param message
	 */
	public MessageConfirmDialog(Shell shell, String message) {
		super(shell);
		this.message = message;
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite main = GUIFactory.getInstance().createComposite(parent, 2);
		
		icon = new Label(main, 1);
		icon.setImage(image);
		icon.setSize(icon.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		text = new Label(main, SWT.NONE);
		text.setText(message);
		
		return main;
	}
	
	/**
	 * Must override - has to do with the state of the OK button.
	 * This button is already enabled
	 */
	protected void validateOkButton(){
	}

	/**
	 * The canceled flag is recorded before the superclass closes the dialog, so canceled() is
	 * already true once open() returns.
	 */
	protected void cancelPressed() {
		canceled = true;
		super.cancelPressed();
	}

	/**
	 * Closing the window counts as a cancel, so callers can treat it the same as pressing Cancel.
	 */
	protected void handleShellCloseEvent() {
		cancelPressed();
	}

	/**
	 * Returns true if the dialog was canceled.
	 * 
	 * @return
	 */
	public boolean canceled() {
		return canceled;
	}
	/**
	 * No image is supplied here; the confirm icon is shown in the dialog area instead.
	 */
	protected Image getImage() {
		return null;
	}
	
	protected String getTitle() {
		return Messages.getString("ConfirmDialog.title"); //$NON-NLS-1$
	}

}

package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.common.ui.internal.GUIFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The WarningMessageDialog component.
 * Shows a warning icon and message with a Close button.
 */
public class WarningMessageDialog extends Dialog {

	protected Composite main;
	/**
	 * The image is created per dialog instance and is not disposed in this class.
	 */
	protected Image image = 
		ImageDescriptor.createFromFile(DetailsView.class, "warning.gif").createImage();
	
	protected Label icon;
	protected Label text;
	protected String message;
	protected Button closeButton;

	/**
	 * Create a WarningMessageDialog
	 * 
	 * @param shell The Dialog's parent's Shell
	 * @param message the warning message that will be displayed in the dialog
	 */
	public WarningMessageDialog(Shell shell, String message) {
		super(shell);
		this.message = message;
	}


	/**
	 * Create the area for this dialog.
	 * 
	 * @param parent the container for the dialog
	 * @return the area
	 */
	protected Control createDialogArea(Composite parent) {
		main  = GUIFactory.getInstance().createComposite(parent,2);
		
		icon  = new Label(main, 1);
		icon.setImage(image);
		icon.setSize(icon.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		text  = new Label(main, SWT.NONE);
		text.setText(message);
				
		return main;
	}
	
	
	/**
	 *	Add a "Close" Button for this dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// The guard keeps a repeated call from adding a second Close button.
		if (closeButton == null) {
			closeButton = createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
			closeButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					closePressed();
				}
			});			
		}
	}

    
	/**
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
	    newShell.setText(getTitle());
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "dummy");
	}

	/**
	 * Closing the window by its frame goes through okPressed, so subclasses see the same path as
	 * Close except closePressed.
	 */
	protected void handleShellCloseEvent() {
		// treat closing the shell like pressing OK
		okPressed();
	}
	protected void closePressed() {
		okPressed();
	}
	protected String getTitle() {
		return Messages.getString("Dialog.title");
	}
}

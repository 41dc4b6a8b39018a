/*
 * Prompts for a creator template name and checks it as the user types. The trimmed text is looked
 * up in the creator template list for the given provider and creator. An empty or duplicate name
 * disables OK, and a duplicate also shows an error icon and message. OK starts disabled. Pressing
 * OK stores the trimmed text for getName. Cancel, or closing the shell, sets the flag that
 * canceled() reports.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateListImpl;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CreatorTemplateNameDialog extends OkHandlerDialog {
	public final static int RENAME = 0;
	public final static int NEW = 1;
	
	private String providerName;
	private String creatorName;
	private Label icon;
	private Label message;
	private Text textField;
	private String name;
	private boolean canceled = false;
	private Image image;
	private Font font;
	public CreatorTemplateNameDialog(Shell shell, String providerName, String creatorName) {
		super(shell);
		this.providerName = providerName;
		this.creatorName = creatorName;
	}

	protected Control createDialogArea(Composite parent) {
		font = parent.getFont();
		Composite main= GUIFactory.getInstance().createComposite(parent, 1);
		main.setFont(font);
		// panel for the header
		Label headerLabel = new Label(main, SWT.WRAP);
		headerLabel.setText(Messages.getString("CreatorTemplate.namedialog.description")); //$NON-NLS-1$
		GridData dataH = new GridData(GridData.FILL_HORIZONTAL);
		dataH.horizontalSpan = 1;	
		headerLabel.setLayoutData(dataH);
		headerLabel.setFont(font);
		
		Composite subPanel = GUIFactory.getInstance().createComposite(main, 2);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;	
		subPanel.setLayoutData(data);
		subPanel.setFont(font);
		
		icon = new Label(subPanel, 1);
		// The image belongs to this dialog, so the dispose listener on the icon label frees it
		// when the label is disposed.
		image = ImageDescriptor.createFromFile( ActionDialog.class, "error.gif").createImage(); //$NON-NLS-1$
		icon.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (image != null && !image.isDisposed()) {
					image.dispose();
				}
			}
		});
		icon.setImage(image);
		// The icon and message are created now but hidden, so the grid keeps their place and they
		// can appear without a relayout.
		icon.setVisible(false);
		icon.setSize(icon.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		message = new Label(subPanel, SWT.WRAP);
		message.setText(Messages.getString("CreatorTemplate.namedialog.nameexists.message")); //$NON-NLS-1$
		message.setVisible(false);
		GridData dataM = new GridData(GridData.GRAB_HORIZONTAL);
		// Gives the wrapping message the same preferred width as the header text, so it wraps
		// instead of widening the dialog.
		dataM.widthHint = headerLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;
		message.setLayoutData(dataM);
		message.setFont(font);
		
		textField = new Text(subPanel, SWT.BORDER);
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		data3.horizontalSpan = 2;
		textField.setLayoutData(data3);
		textField.setFont(font);

		textField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Trimming makes text such as "   " count as empty, which hides the error but
				// still disables OK. A non-empty name already listed for this provider and creator
				// shows the icon and message and disables OK.
				String text = textField.getText().trim();
				if (text.length() == 0) {
					icon.setVisible(false);
					message.setVisible(false);
					setOkEnabled(false);
					return;
				}
				if (duplicateName(text)) {
					icon.setVisible(true);
					message.setVisible(true);
					setOkEnabled(false);
				} else {
					icon.setVisible(false);
					message.setVisible(false);
					setOkEnabled(true);					
				}
			}
		});
		return main;
	}
	
	private boolean duplicateName(String text) {
		return CreatorTemplateListImpl.getInstance().duplicateNameExists(providerName, creatorName, text);
	}


	/**
	 * Left empty: the OK state is set only by the modify listener above.
	 */
	protected void validateOkButton() {
		
	}
	
	/**
	 * OK stays disabled until a non-empty, non-duplicate name is typed.
	 */
	protected boolean getOkInitiallyEnabled() {
		return false;
	}

	protected String getTitle() {
		return Messages.getString("CreatorTemplate.namedialog.label"); //$NON-NLS-1$
	}

	protected Image getImage() {
		return null;
	}
	
	protected void buttonPressed(int buttonId) {
		switch (buttonId) {
		case IDialogConstants.OK_ID :
			okPressed();
			break;
		case IDialogConstants.CANCEL_ID :
			cancelPressed();
			break;
		}
	}
	
	protected void okPressed() {
		// Trimmed the same way as in the modify listener, so getName returns exactly the text that
		// passed the duplicate check.
		name = textField.getText().trim();
		super.okPressed();
	}
	
	protected void cancelPressed() {
		canceled  = true;
		super.cancelPressed();
	}
	
	/**
	 * Closing the window goes through cancelPressed, so canceled() reports true in that case too.
	 */
	protected void handleShellCloseEvent() {
		cancelPressed();
	}
	
	public boolean canceled() {
		return canceled;
	}
	
	public String getName() {
		// Stays null unless the dialog was closed with OK.
		return name;
	}
	
}

package com.ibm.rational.query.ui.save;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This is a dialog that is used to create a QueryFolder from the save query
 * dialog. This dialog is called when the user presses "New Folder" button on
 * the SaveQueryDialog.
 */

public class NewFolderDialog extends OkHandlerDialog {

	private Text queryFolderText_;

	private String queryFolderName_;

	private Label errorText_;

	/**
	 * Names already used in the target container; null or empty means any non-blank name is
	 * accepted.
	 */
	private List queryResourceNames_;

	public NewFolderDialog(Shell parentShell, List queryResourceNames) {
		super(parentShell);
		queryResourceNames_ = queryResourceNames;

	}

	@Override
	protected void validateOkButton() {
		String queryFolderName = queryFolderText_.getText().trim();
		if (queryFolderName.length() == 0) {
			resetErrorText();
			setOkEnabled(false);
		} else if (queryResourceNames_ != null
				&& queryResourceNames_.size() != 0) {

			for (Iterator i = queryResourceNames_.iterator(); i.hasNext();) {
				String resourceName = (String) i.next();
				resourceName = resourceName.trim();

				// Unlike the query-name checks, this comparison is case-sensitive: "Reports" and
				// "reports" do not clash.
				if (queryFolderName.equals(resourceName)) {
					setOkEnabled(false);
					setErrorText();
					return;
				}
			}
			resetErrorText();
			setOkEnabled(true);
		} else {
			resetErrorText();
			setOkEnabled(true);
		}
	}

	/**
	 * Overrides superclass method to set the dialog title.
	 */
	@Override
	protected String getTitle() {
		return Messages.getString("NewFolderDialog.title"); //$NON-NLS-1$
	}

	/**
	 * Overrides superclass method to set the dialog image.
	 */
	@Override
	protected Image getImage() {
		return getDefaultImage();
	}

	/**
	 * Overrides superclass method to add the dialog widgets.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// Two-column grid: the description spans both, then label and text field share a row.
		Composite main = GUIFactory.getInstance().createComposite(parent, 2);

		Label description = GUIFactory.getInstance().createLabel(main,
				Messages.getString("NewFolderDialog.descLabel")); //$NON-NLS-1$
		((GridData) description.getLayoutData()).verticalSpan = 2;
		((GridData) description.getLayoutData()).horizontalSpan = 2;

		GUIFactory.getInstance()
				.createLabel(main,
						Messages.getString("NewFolderDialog.newFolderLabel")); //$NON-NLS-1$

		queryFolderText_ = GUIFactory.getInstance().createTextField(main);
		queryFolderText_.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Revalidates on every keystroke so OK tracks the current text.
				validateOkButton();
			}
		});

		createErrorInformation(main);
		return main;
	}

	@Override
	protected boolean getOkInitiallyEnabled() {
		return false;
	}

	private void createErrorInformation(Composite parent) {
		// Empty label fills the first column so the error text sits under the text field.
		GUIFactory.getInstance().createLabel(parent, ""); //$NON-NLS-1$
		errorText_ = new Label(parent, SWT.LEFT);
		errorText_.setBackground(parent.getBackground());
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.horizontalSpan = 1;
		gData.horizontalAlignment = SWT.FILL;
		gData.horizontalIndent = 3;
		errorText_.setLayoutData(gData);
	}

	/**
	 * Sets the error text when the same query folder name exists
	 */
	private void setErrorText() {
		RGB rgb = new RGB(255, 0, 0);
		// A new Color is created on every call and not disposed here.
		Color color = new Color(Display.getCurrent(), rgb);
		errorText_.setForeground(color);
		errorText_.setText(Messages.getString("NewFolderDialog.errorSameNameExists")); //$NON-NLS-1$
	}

	/**
	 * Resets the error text when everything is fine
	 */
	private void resetErrorText() {
		// Keeps the foreground red so the next message shows in red without another change.
		RGB rgb = new RGB(255, 0, 0);
		Color color = new Color(Display.getCurrent(), rgb);
		errorText_.setForeground(color);
		errorText_.setText(""); //$NON-NLS-1$
	}

	/**
	 * Overrides super class method to get the query folder name. target class
	 * can call getQueryFolderName() to get query folder name.
	 */
	@Override
	protected void okPressed() {
		// The name is captured before the superclass closes the dialog, since the widgets are gone
		// afterwards.
		queryFolderName_ = queryFolderText_.getText().trim();
		super.okPressed();
	}

	public String getQueryFolderName() {
		return queryFolderName_;
	}
}

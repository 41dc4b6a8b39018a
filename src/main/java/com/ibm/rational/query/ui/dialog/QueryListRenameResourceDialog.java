package com.ibm.rational.query.ui.dialog;

import com.ibm.rational.common.ui.internal.dialogs.RenameResourceDialog;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is used to make a dialog with a text field that accepts the new
 * name and an ok button that returns the value of the text field on ok.
 * This class overrides the RenameResourceDialog class so that we can change the
 * title of the dialog to an appropriate title. Also since the super class
 * RenameResourceDialog gives the tab focus to the text area, we don't have to
 * put it in the client area.
 */

public class QueryListRenameResourceDialog extends RenameResourceDialog {

	/**
	 * Values for typeOfResource_ and typeOfResourceMessageName_; any other value falls through to
	 * the QUERY_RESOURCE title and sets no error text.
	 */
	public static final int QUERY = 0;
	public static final int QUERY_FOLDER = 1;
	public static final int QUERY_RESOURCE = 2;

	private List existingResourceNames_;
	protected int typeOfResource_;
	protected int typeOfResourceMessageName_;

	/**
	 * @param parentShell
	 * @param oldName
	 * @param existingList
	 * @param typeOfResource
	 *            QUERY or QUERY_FOLDER
	 */
	public QueryListRenameResourceDialog(Shell parentShell, String oldName,
			List existingList, int typeOfResource) {
		// set the shell style
		super(parentShell, oldName);
		existingResourceNames_ = existingList;
		typeOfResource_ = typeOfResource;
		// Unless given separately, the duplicate-name message follows the resource type.
		typeOfResourceMessageName_ = typeOfResource_;
		// Modal and resizable; the same style is set by every constructor.
		setShellStyle(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
	}

	/**
	 * @param parentShell
	 * @param oldName
	 * @param existingList
	 * @param typeOfResource
	 *            QUERY or QUERY_FOLDER
	 * @param typeOfResourceMessage
	 *            selects the error message shown when the name already exists
	 */
	public QueryListRenameResourceDialog(Shell parentShell, String oldName,
			List existingList, int typeOfResource, int typeOfResourceMessage) {
		// set the shell style
		super(parentShell, oldName);
		existingResourceNames_ = existingList;
		typeOfResource_ = typeOfResource;
		// Lets the title and the duplicate-name message differ, e.g. a folder title with a "folder
		// or query exists" message.
		typeOfResourceMessageName_ = typeOfResourceMessage;
		setShellStyle(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
	}

	public QueryListRenameResourceDialog(Shell parentShell, List existingList,
			int typeOfResource) {
		// set the shell style
		super(parentShell);
		existingResourceNames_ = existingList;
		typeOfResource_ = typeOfResource;
		typeOfResourceMessageName_ = typeOfResource_;
		setShellStyle(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
	}

	/**
	 * Returns the title of the dialog
	 */
	protected String getTitle() {
		// changes the title of the dialog according to the type of the
		// resource
		switch (typeOfResource_) {
		case QUERY:
			return Messages.getString("QueryListRenameResourceDialog.renameQuery"); //$NON-NLS-1$
		case QUERY_FOLDER:
			return Messages.getString("QueryListRenameResourceDialog.renameFolder"); //$NON-NLS-1$
		}
		// Reached for QUERY_RESOURCE and for any unlisted type value.
		return Messages.getString("QueryListRenameResourceDialog.renameQueryResource"); //$NON-NLS-1$
	}

	/*
	 * Creating the area to display the error text This method will create an
	 * area to display the errorText in a specific size rather than in the size
	 * of the parent composite
	 */
	protected void createErrorInformation(Composite parent) {
		Composite errorArea = new Composite(parent, SWT.NONE);
		GridData errorAreaData = new GridData(SWT.FILL, SWT.FILL, true, true);
		errorArea.setLayout(new GridLayout());
		// Fixed height keeps room for a wrapped message so the dialog does not resize as the error
		// text changes.
		errorAreaData.heightHint = 50;
		errorArea.setLayoutData(errorAreaData);
		errorText_ = new Label(errorArea, SWT.WRAP | SWT.LEFT);
		errorText_.setBackground(parent.getBackground());
		GridData gData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gData.horizontalSpan = 1;
		// The label spans four rows of the inner single-column grid.
		gData.verticalSpan = 4;
		gData.horizontalAlignment = SWT.FILL;
		gData.horizontalIndent = 3;
		errorText_.setLayoutData(gData);
	}

	/**
	 * Disables ok button if text area is empty or if the name already exists.
	 * Also changes the text in the label accordingly.
	 */
	protected void validateOkButton() {
		String newName = newText_.getText().trim();
		// The null test can never be true, since trim() already ran on the text; a null text would
		// fail at trim().
		if (newName == null || newName.equals("")) //$NON-NLS-1$
		{
			setOkEnabled(false);
			resetErrorText();
		} else if (existingResourceNames_ != null
				&& existingResourceNames_.size() != 0) {
			for (Iterator i = existingResourceNames_.iterator(); i.hasNext();) {
				String existing = (String) i.next();
				// Matching ignores case and surrounding blanks, so "Sales " clashes with an
				// existing "sales".
				if (newName.equalsIgnoreCase(existing.trim())) {
					setOkEnabled(false);
					// Returns on the first clash; the message depends on
					// typeOfResourceMessageName_, not typeOfResource_.
					createErrorMessage();
					return;
				}
			}
			// No name in the list matched, so the name is accepted.
			setOkEnabled(true);
			resetErrorText();
		} else {
			setOkEnabled(true);
			resetErrorText();
		}

	}

	/**
	 * Used to set the values on the errorText.
	 */
	protected void createErrorMessage() {
		// An unlisted value leaves the previous error text in place while OK stays disabled.
		switch (typeOfResourceMessageName_) {
		case QUERY:
			setErrorText(Messages.getString("QueryListRenameResourceDialog.sameparameterizedQueryOrFreeFormexists")); //$NON-NLS-1$
			break;
		case QUERY_FOLDER:
			setErrorText(Messages.getString("QueryListRenameResourceDialog.samefolderexists")); //$NON-NLS-1$
			break;
		case QUERY_RESOURCE:
			setErrorText(Messages.getString("QueryListRenameResourceDialog.samefolderOrQueryexists")); //$NON-NLS-1$
			break;
		}
	}

	@Override
	protected boolean getOkInitiallyEnabled() {
		// OK stays off until validateOkButton accepts a typed name.
		return false;
	}
}

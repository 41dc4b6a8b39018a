package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.ui.dialog.QueryListRenameResourceDialog;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * 
 * The query list rename resource dialog overrides the two protected methods
 * createErrorMessage() and getTitle() to return ClearQuest specific information
 * when dealing with a report or chart
 * 
 */
public class CQQueryListRenameResourceDialog extends
		QueryListRenameResourceDialog {

	/**
	 * indicates that the resource is a report. The value is set to 3 so as not
	 * to conflict with the rest of the resource types for the query list rename
	 * resource dialog in the base class
	 */
	public static final int REPORT = 3;

	/**
	 * indicates that the resource is a chart
	 */
	public static final int CHART = 4;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.query.ui.dialog.QueryListRenameResourceDialog#createErrorMessage()
	 */
	protected void createErrorMessage() {
		// create tool tip messages for chart or report name errors
		switch (typeOfResourceMessageName_) {
		// The switch is on the message name type, while getTitle switches on the resource type;
		// the two can differ when the five argument constructor is used.
		case REPORT:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.samereportexists")); // $NON-NLS-1$

			break;

		case CHART:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.samechartexists")); // $NON-NLS-1$

			break;

		default:
			super.createErrorMessage();
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.query.ui.dialog.QueryListRenameResourceDialog#getTitle()
	 */
	protected String getTitle() {
		// create title message for chart or report name
		switch (typeOfResource_) {
		case REPORT:
			return CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.renameReport");

		case CHART:
			return CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.renameChart");

		default:
			return super.getTitle();
		}
	}

	private final int MAX_LENGTH = 64;

	private ProviderLocation providerLocation_;

	/**
	 * CQQueryListRenameResourceDialog constructor. This method invokes
	 * super(shell, initialName, existingResourceNames, typeOfResource)
	 */
	public CQQueryListRenameResourceDialog(final Shell shell,
			final String initialName, final List existingResourceNames,
			final int typeOfResource) {
		super(shell, initialName, existingResourceNames, typeOfResource);
	}

	/**
	 * CQQueryListRenameResourceDialog constructor. This method invokes
	 * super(shell, initialName, existingResourceNames, typeOfResource,
	 * typeOfResourceMessageName)
	 */
	public CQQueryListRenameResourceDialog(final Shell shell,
			final String initialName, final List existingResourceNames,
			final int typeOfResource, final int typeOfResourceMessageName,
			final ProviderLocation providerLocation) {
		super(shell, initialName, existingResourceNames, typeOfResource,
				typeOfResourceMessageName);
		providerLocation_ = providerLocation;
	}

	/**
	 * CQQueryListRenameResourceDialog constructor. This method invokes
	 * super(shell, existingResourceNames, typeOfResource)
	 */
	public CQQueryListRenameResourceDialog(final Shell shell,
			final List existingResourceNames, final int typeOfResource) {
		super(shell, existingResourceNames, typeOfResource);
	}

	protected void validateOkButton() {
		// Check if the name doesn't contain slashes and it is populated
		String newName = newText_.getText().trim();

		// The text limit is applied on every validation, so typing past 64 characters is blocked;
		// pasted or initial text longer than that is still caught below.
		newText_.setTextLimit(MAX_LENGTH);
		// The trimmed name is checked, so "  abc  " counts as 3 characters and only names over 64
		// after trimming are rejected.
		if (newName.length() > MAX_LENGTH) {
			createErrorTextForTooLongName();
			setOkEnabled(false);
		} else if (newName == null || newName.equals("")) {
			setOkEnabled(false);
			resetErrorText();
		} else if (newName.indexOf("/") != -1 || newName.indexOf("\\") != -1) {
			setOkEnabled(false);
			createErrorTextForSlashesInName();
		} else {
			// Validate query name against CQ data codepage
			if (this.providerLocation_ != null
					&& this.validateAgainstCQDataCodePage()) {
				setOkEnabled(false);
			} else {
				// The base class still runs its own checks, such as the duplicate name error built
				// in createErrorMessage.
				super.validateOkButton();
			}
		}
	}

	/**
	 * Validates the new name against the CQ data code page.
	 * 
	 * @return true if the session reported an error or warning
	 */
	private boolean validateAgainstCQDataCodePage() {

		// Returns false when the session finds nothing or throws, so a failed check never blocks
		// the OK button.
		boolean hasErrorOrWarning = false;

		CQAuth auth = (CQAuth) this.providerLocation_.getAuthentication();
		CQSession cqSession = auth.getCQSession();

		try {
			String strOut = cqSession
					.ValidateStringInCQDataCodePage(newText_.getText().trim());
			// Any non-empty text from the session is shown as the error and treated as a failure,
			// whether it is an error or a warning.
			if (!(strOut == null || strOut.equals(""))) {
				this.setErrorText(strOut);
				hasErrorOrWarning = true;
			}
		} catch (CQException e) {
			// ignore and return false
		}

		return hasErrorOrWarning;
	}

	private void createErrorTextForSlashesInName() {
		switch (typeOfResource_) {
		// Types 0 and 1 give query and query folder messages; REPORT and CHART start at 3 so they
		// don't collide with these base types.
		case 0:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.queryError")); // $NON-NLS-1$
			break;
		case 1:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.queryFolderError")); // $NON-NLS-1$
			break;
		case REPORT:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.reportError")); // $NON-NLS-1$
			break;
		case CHART:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.chartError")); // $NON-NLS-1$
			break;
		default:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.defaultError")); // $NON-NLS-1$
			break;
		}
	}

	private void createErrorTextForTooLongName() {
		// Uses the same type order as createErrorTextForSlashesInName, with the tooLong message
		// keys.
		switch (typeOfResource_) {
		case 0:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.tooLong.queryError")); // $NON-NLS-1$
			break;
		case 1:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.tooLong.queryFolderError")); // $NON-NLS-1$
			break;
		case REPORT:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.tooLong.reportError")); // $NON-NLS-1$
			break;
		case CHART:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.tooLong.chartError")); // $NON-NLS-1$
			break;
		default:
			setErrorText(CQQueryDialogMessages
					.getString("CQQueryListRenameResourceDialog.tooLong.defaultError")); // $NON-NLS-1$
			break;
		}
	}
}

/*
 * Builds a dialog that collects a new password twice and asks the provider location to change it
 * from the old password supplied by the caller. Each edit in either field reruns the enablement
 * check, so OK is enabled only when both entries are non-blank, equal and accepted by the
 * location. Pressing OK calls the location's reset. A thrown exception or an error result is
 * reported through output events and the dialog stays open, while success saves the new password
 * if asked and then closes it. The cancelled flag lets the caller tell a cancel or window close
 * apart from a completed reset.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.InfopopExtension;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.util.HashMap;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ResetPasswdDialog extends Dialog {

	private static final String TITLE = Messages
			.getString("ResetPassword.dialog.title"); //$NON-NLS-1$

	private Button okButton_;

	private String msg;

	private Text old;

	private Text newPasswordText;

	private Text confirmPasswordText;

	private ProviderLocation location;

	private Provider provider;

	private String passedinOldPassword;

	private boolean rememberPassword;

	/**
	 * Set true by cancel or shell close, and set back to false when a reset attempt fails so the
	 * dialog can be retried.
	 */
	private boolean cancelled = false;

	/**
	 * The same message key as the title also serves as the command name when result events are
	 * fired.
	 */
	private String commandName = Messages
			.getString("ResetPassword.dialog.title"); //$NON-NLS-1$

	private HashMap commandInfo;

	public ResetPasswdDialog(Shell shell, ProviderLocation location,
			String msg, String oldPassword, boolean rememberPassword) {
		super(shell);
		this.location = location;
		this.provider = location.getProvider();
		this.msg = msg;

		this.passedinOldPassword = oldPassword;
		this.rememberPassword = rememberPassword;

		// Built once per dialog from the location and command name, and reused by every exception
		// and result event fired here.
		commandInfo = LoggingUtil.composeCommandInfo(location, commandName,
				null, 0);
	}

	public Control createDialogArea(Composite parent) {
		Font font = parent.getFont();

		// Two columns: labels sit in the first and password panels in the second, while the server
		// and message labels span both.
		Composite main = createComposite(parent, 2);
		main.setFont(font);

		// server information, shown as a label
		Label serverName = new Label(main, SWT.NONE);
		// The server is prefixed with the provider's location label only when that label is
		// non-empty, e.g. label "Server" and server "host1" show "Server: host1".
		if (location.getProvider().getLocationUI().getLabel() != null
				&& location.getProvider().getLocationUI().getLabel().length() > 0) {
			serverName.setText(location.getProvider().getLocationUI().getLabel()
					+ ": " + location.getProviderServer()); //$NON-NLS-1$
		} else {
			serverName.setText(location.getProviderServer());
		}

		GridData data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.horizontalSpan = 2;
		serverName.setLayoutData(data);
		serverName.setFont(font);

		// optional message shown below the server information
		if (msg != null && msg.trim().length() > 0) {
			Label message = new Label(main, SWT.WRAP);
			message.setText(msg);

			data = new GridData();
			data.horizontalAlignment = GridData.BEGINNING;
			data.horizontalSpan = 2;
			// Ties the wrap width to the server label: a server label 200 pixels wide lets the
			// message wrap at 350 pixels.
			data.widthHint = serverName.computeSize(SWT.DEFAULT, SWT.DEFAULT,
					true).x + 150;
			message.setLayoutData(data);
			message.setFont(font);
		}

		Label newPasswordLabel = new Label(main, SWT.NONE);
		newPasswordLabel.setText(Messages.getString("ResetPassword.dialog.newpassword")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 1;
		newPasswordLabel.setLayoutData(data);
		newPasswordLabel.setFont(font);

		Composite newPasswordPanel = createComposite(main, 1);
		newPasswordPanel.setFont(font);
		newPasswordText = new Text(newPasswordPanel, SWT.BORDER);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 1;
		newPasswordText.setLayoutData(data2);
		newPasswordText.setFont(font);
		// Masks the typed characters, and the confirm field below is masked the same way.
		newPasswordText.setEchoChar('*');
		// Runs on every edit so the OK button tracks the current input.
		newPasswordText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// validate input and update the OK button enablement
				updateWidgetEnablement();
			}
		});

		Label confirmPasswordLabel = new Label(main, SWT.NONE);
		confirmPasswordLabel.setText(Messages.getString("ResetPassword.dialog.confirm")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 1;
		confirmPasswordLabel.setLayoutData(data);
		confirmPasswordLabel.setFont(font);

		Composite confirmPasswordPanel=createComposite(main, 1);
		confirmPasswordPanel.setFont(font);
		confirmPasswordText = new Text(confirmPasswordPanel, SWT.BORDER);
		data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 1;
		confirmPasswordText.setLayoutData(data2);
		confirmPasswordText.setFont(font);
		confirmPasswordText.setEchoChar('*');
		confirmPasswordText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// validate input and update the OK button enablement
				updateWidgetEnablement();
			}
		});
		return main;
	}

	// validate the text fields and enable the OK button only when:
	// (1) newPasswordText and confirmPasswordText are not blank
	// (2) newPasswordText and confirmPasswordText are equal
	// (3) the new password is accepted by the location
	private void updateWidgetEnablement() {
		// Blankness is checked on trimmed text, but the untrimmed text is compared and validated,
		// so "ab " and "ab" count as different. Example: "ab" typed in both fields enables OK only
		// if the location also accepts "ab".
		if (newPasswordText.getText().trim().length() != 0
				&& confirmPasswordText.getText().trim().length() != 0) {
			if (!newPasswordText.getText().equals(confirmPasswordText.getText())) {
				setOkEnabled(false);
			} else if (!location.validateNewPassword(newPasswordText.getText())) {
				setOkEnabled(false);
			} else {
				setOkEnabled(true);
			}
		} else {
			setOkEnabled(false);
		}
	}

	public void okPressed() {

		String newPasswd = newPasswordText.getText();

		ActionResult result = null;
		try {
			// The old password is the one passed to the constructor, and the dialog has no field
			// for it.
			result = location.resetPassword(passedinOldPassword, newPasswd);
		} catch (ProviderException e) {
			// A thrown exception is reported and the method returns without closing, so the user
			// can try again.
			errorNoRelease(e);
			return;
		}

		// An error result is fired as a command result event and the method returns without
		// closing, keeping the user's input for another try.
		if (result.isError()) {
			WorkbenchUtils.setArrowCursor(getShell());
			cancelled = false;
			ProviderOutputEventConstructionFactory.fireCommandResultEvent(
					commandName, commandInfo,
					0, result);
			return;
		}

		// store the new password if passwords are remembered
		if (rememberPassword) {
			// The new password is stored under the provider name, server and login name.
			SavedSelection.getInstance().savePassword(
					location.getProvider().getName(),
					location.getProviderServer(),
					location.getAuthentication().getLoginName(),
					newPasswd);
		}

		// Closes the dialog with the OK return code, which is reached only after a non-error
		// result.
		super.okPressed();
	}

	private void errorRelease(Throwable e) {
		ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,
				0, e);

		setReturnCode(Dialog.CANCEL);

		WorkbenchUtils.setArrowCursor(getShell());
		cancelled = true;
		super.okPressed();
	}

	/**
	 * Reports the exception, restores the arrow cursor and clears cancelled, but leaves the dialog
	 * open.
	 */
	private void errorNoRelease(Throwable e) {
		ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo,
				0, e);
		WorkbenchUtils.setArrowCursor(getShell());
		cancelled = false;
	}

	/**
	 * Marks the exit as cancelled before the base class closes the dialog.
	 */
	public void cancelPressed() {
		cancelled = true;
		super.cancelPressed();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// The guard keeps the buttons from being created twice if the button bar is built again.
		if (okButton_ == null) {
			// create OK and Cancel buttons by default
			okButton_ = createButton(parent, IDialogConstants.OK_ID,
					IDialogConstants.OK_LABEL, true);
			createButton(parent, IDialogConstants.CANCEL_ID,
					IDialogConstants.CANCEL_LABEL, false);
			// OK starts disabled until the modify listeners find valid input.
			setOkEnabled(false);
		}
	}

	protected void setOkEnabled(boolean enable) {
		// Calls made before the button bar exists are ignored.
		if (okButton_ != null) {
			okButton_.setEnabled(enable);
		}
	}

	protected String getTitle() {
		return TITLE;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(getTitle());

		// infopop - beg
		InfopopExtension infopopHandler = ProblemTrackingUIPlugin.getDefault()
				.getInfopopContextIdHandler(location.getProvider());
		// Uses the provider's help context when one is registered, and falls back to the "dummy"
		// id when there is no handler or no id.
		if (infopopHandler != null) {
			String contextId = infopopHandler
					.getContextId("com.ibm.rational.dct.ui.dialog_reset_password"); //$NON-NLS-1$
			if (contextId != null) {
				PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, contextId);
			} else {
				PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "dummy"); //$NON-NLS-1$
			}
		} else {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "dummy"); //$NON-NLS-1$
		}
		// infopop - end
	}

	protected Button getOkButton() {
		return okButton_;
	}

	/**
	 * Returns wether the user pressed cancel to exit the dialog.
	 */
	public boolean cancelled() {
		return cancelled;
	}

	private Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		composite.setLayoutData(data);

		return composite;
	}

	/**
	 * Closing the window counts as cancel, so cancelled() returns true afterwards.
	 */
	protected void handleShellCloseEvent() {
		cancelPressed();
	}
}

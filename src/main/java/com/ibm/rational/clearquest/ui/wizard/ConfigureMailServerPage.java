/*
 * Builds two text fields from the "mailHost" and "from" entries of the ParameterList supplied by
 * the owning wizard. Each field is preceded by a label taken from its parameter, but only when
 * that parameter is found. Every edit in either field recomputes page completion through
 * isValidPage. Completion also asks the owning EmailOptionsWizard whether the fields matter at
 * all: they count only when notifications are enabled and SMTP is the chosen transport, so the
 * page must belong to that wizard type.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.ui.menu.actions.GuiBuilder;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A concrete wizard page implementation that will prompt a user to configure a
 * mail server.
 * 
 */
public class ConfigureMailServerPage extends WizardPage {

	Text smtpHost = null;
	Text emailAddress = null;

	/**
	 * Stays null when the one-argument constructor is used; the four-argument constructor stores
	 * the wizard's list here for the GuiBuilder lookups in createControl.
	 */
	private ParameterList parms = null;

	/**
	 * @param pageName
	 */
	public ConfigureMailServerPage(String pageName) {
		super(pageName);
	}

	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public ConfigureMailServerPage(String pageName, String title,
			ImageDescriptor titleImage, ParameterList parms) {
		super(pageName, title, titleImage);
		this.parms = parms;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Parameter p;
		Label l;

		Composite c = GUIFactory.getInstance().createComposite(parent, 1);
		p = GuiBuilder.findParameter(parms, "mailHost");
		// The label is optional, but the text field below is built whether or not the parameter
		// was found.
		if (p != null) {
			l = new Label(c, SWT.NONE);
			l.setText(p.getUI().getLabel());
			GridData data = new GridData();
			data.grabExcessHorizontalSpace = true;
			data.grabExcessVerticalSpace = true;
			data.horizontalAlignment = SWT.CENTER;
			data.verticalAlignment = SWT.BOTTOM;
			l.setLayoutData(data);
		}

		smtpHost = GuiBuilder.buildTextField(c, parms, "mailHost", false); //$NON-NLS-1$
		// Re-evaluating on every keystroke keeps the wizard's Next and Finish state in step with
		// what the field currently holds.
		smtpHost.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(isValidPage());
			}
		});
		GridData data = new GridData();
		data.widthHint = 200;
		data.horizontalAlignment = SWT.CENTER;
		smtpHost.setLayoutData(data);

		p = GuiBuilder.findParameter(parms, "from");
		if (p != null) {
			l = new Label(c, SWT.NONE);
			l.setText(p.getUI().getLabel());
			data = new GridData();
			data.grabExcessHorizontalSpace = true;
			data.horizontalAlignment = SWT.CENTER;
			l.setLayoutData(data);
		}

		emailAddress = GuiBuilder.buildTextField(c, parms, "from", false); //$NON-NLS-1$
		emailAddress.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(isValidPage());
			}
		});
		data = new GridData();
		data.widthHint = 200;
		data.horizontalAlignment = SWT.CENTER;
		emailAddress.setLayoutData(data);

		this.setDescription(Messages.getString("ConfigureMailServerPage.desc")); //$NON-NLS-1$

		this.setControl(c);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		// The cast assumes the page was added to an EmailOptionsWizard; under any other wizard it
		// throws ClassCastException.
		if (!((EmailOptionsWizard) getWizard()).isEmailEnabled()) {
			// when notifications are disabled, then we don't care about the
			// values configured here
			return true;
		}

		if (!((EmailOptionsWizard) getWizard()).isSMTP()) {
			// when the user did not select SMTP, we don't care about the values
			// here.
			return true;
		}

		return isValidPage();
	}

	/**
	 * Both fields must be non-empty. For example, host "smtp" with an empty sender address yields
	 * false. Spaces count as content, because the text is not trimmed. The method reads the
	 * widgets, so createControl must have run first.
	 */
	private boolean isValidPage() {
		if (emailAddress.getText().length() == 0
				|| smtpHost.getText().length() == 0) {
			return false;
		}

		return true;
	}
}

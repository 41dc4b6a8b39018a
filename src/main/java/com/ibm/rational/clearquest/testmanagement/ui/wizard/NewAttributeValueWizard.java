/*
 * Runs a one-page wizard that adds a value to a configuration attribute. addPages creates the
 * page, and performFinish depends on it to read the typed value. That value is then persisted as a
 * new ConfigValue built with the stored auth string.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigAttribute;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigValue;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard for adding a new value to a configuration attribute.
 */
public class NewAttributeValueWizard extends Wizard {
	NewAttributeValueWizardPage m_page;

	ConfigAttribute m_attribute;
	String m_authString;

	public NewAttributeValueWizard(ConfigAttribute attribute, String sAuthString) {
		m_attribute = attribute;
		m_authString = sAuthString;
		setDefaultPageImageDescriptor(CQTMImages.DEFAULTTYPE);
		setWindowTitle(Messages.getString("NewAttributeValueWizard.newvalue")); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		String text = m_page.m_textValue.getText();
		// A null or empty value is skipped, and finish still succeeds, so the wizard closes
		// without persisting anything.
		if (text != null && text.length() > 0) {
			ConfigValue value = new ConfigValue(m_attribute, text, m_authString);
			try {
				value.persist();
			} catch (CQBridgeException e) {
				e.printStackTrace();
				MessageDialog.openError(getShell(), getWindowTitle(), e.getMessage());
				// Returning false keeps the wizard open after the error dialog, so the user can
				// retry or cancel.
				return false;
			}
		}

		return true;
	}

	/**
	 * Add the pages to the wizard. Required when extending Wizard
	 */
	public void addPages() {
		m_page = new NewAttributeValueWizardPage(m_attribute);
		addPage(m_page);
	}
}

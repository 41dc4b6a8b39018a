/*
 * Runs a one-page wizard used both to create and to edit a configuration. The isNew flag picks the
 * banner image and window title and is passed on to the page. On finish, the name and description
 * typed on the page are copied into the page's configuration and persisted.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Configuration;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard for creating a new configuration or editing an existing one.
 */
public class NewConfigurationWizard extends Wizard {
	NewConfigurationWizardPage m_page;

	String m_authString;

	protected boolean m_isNew;

	protected Configuration m_configuration;

	public NewConfigurationWizard(Configuration config, boolean isNew, String sAuthString) {
		m_authString = sAuthString;
		m_isNew = isNew;
		m_configuration = config;

		if (isNew) {
			setDefaultPageImageDescriptor(CQTMImages.NEW_CONFIGURATION_BANNER);
			setWindowTitle(Messages.getString("NewConfigurationWizard.NewConfiguration")); //$NON-NLS-1$
		} else {
			setDefaultPageImageDescriptor(CQTMImages.EDIT_CONFIGURATION_BANNER);
			setWindowTitle(Messages.getString("NewConfigurationWizard.EditConfiguration")); //$NON-NLS-1$
		}
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Get the values from the page.
		m_page.m_configuration.setName(m_page.m_textName.getText());
		m_page.m_configuration.setDescription(m_page.m_textDescrip.getText());
		try {
			m_page.m_configuration.persist();
		} catch (CQBridgeException e) {
			e.printStackTrace();
			// Each of the three caught failure types prints a trace and returns false, which keeps
			// the wizard open with no error shown to the user.
			return false;
		} catch (CQException e) {
			e.printStackTrace();
			return false;
		} catch (ProviderException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Add the pages to the wizard. Required when extending Wizard
	 */
	public void addPages() {
		// performFinish works through m_page, so it relies on addPages having created the page
		// first.
		m_page = new NewConfigurationWizardPage(m_configuration, m_isNew, m_authString);
		addPage(m_page);
	}
}

package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.ui.details.ActionExecuter;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * A wizard that is used to edit email properties of a schema. This wizard
 * assumes that it should be populated with parameters from a provider. When the
 * wizard finishes, it will invoke the ActionExecuter to call the provider.
 * 
 */
public class EmailOptionsWizard extends Wizard {
	private EmailProviderPage emailProviderPage = null;
	private ConfigureMailServerPage configureServerPage = null;
	private MapiConfigurationPage mapiConfigurationPage = null;

	private ProviderLocation location = null;
	private ParameterList parms = null;
	private Action action = null;
	private ActionWidget widget = null;

	/**
	 * Holds the page returned by the last getNextPage call.
	 */
	private IWizardPage currentPage = null;

	public EmailOptionsWizard(ActionWidget widget, ProviderLocation location) {
		super();
		setWindowTitle(Messages.getString("EmailOptionsWizard.window.title")); //$NON-NLS-1$
		this.location = location;
		this.widget = widget;

		this.action = widget.getAction();
		// If loading the parameters fails, parms stays null and the pages are still built with it.
		try {
			this.parms = action.getParameterList(null, location);
		} catch (ProviderException ex) {
			ex.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		emailProviderPage = new EmailProviderPage(Messages
				.getString("EmailProviderPage.name"), Messages //$NON-NLS-1$
				.getString("EmailProviderPage.title"), null, parms); //$NON-NLS-1$
		addPage(emailProviderPage);

		configureServerPage = new ConfigureMailServerPage(Messages
				.getString("ConfigureMailServerPage.name"), Messages //$NON-NLS-1$
				.getString("ConfigureMailServerPage.title"), null, parms); //$NON-NLS-1$
		addPage(configureServerPage);

		mapiConfigurationPage = new MapiConfigurationPage(Messages
				.getString("MapiConfigPage.name"), Messages //$NON-NLS-1$
				.getString("MapiConfigPage.title"), null, parms); //$NON-NLS-1$
		addPage(mapiConfigurationPage);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		WizardPage page;
		ActionResult result = ActionExecuter.execute(widget, parms, location);
		if (result.isError()) {
			// The error is shown on whichever page is current, because Finish can be pressed from
			// any page that allows it.
			page = (WizardPage) getContainer().getCurrentPage();
			page.setErrorMessage(result.getMessage());
			return false;
		}
		return true;
	}

	/*
	 * @see org.eclipse.jface.wizard.Wizard#createPageControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getContainer().getShell(),
				"com.ibm.rational.clearquest.cshelp.wizard_email_options"); //$NON-NLS-1$
	}

	/**
	 * The pages to flip to are based on whether the user has selected to enable
	 * notifications, and if so, which transport has been selected.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		// A null argument returns the first page.
		if (page == null) {
			currentPage = emailProviderPage;
		} else if (page.equals(emailProviderPage)
				&& emailProviderPage.isEmailEnabled()) {
			// Non-SMTP transports, including MAPI, go to the MAPI page. When email is disabled, or
			// the current page is a configuration page, there is no next page.
			if (emailProviderPage.useSMTP()) {
				currentPage = configureServerPage;
			} else {
				currentPage = mapiConfigurationPage;
			}
		} else {
			currentPage = null;
		}
		return currentPage;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#getPreviousPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getPreviousPage(IWizardPage page) {
		if (page == null) {
			return null;
		}
		// Both configuration pages lead back to the provider page. The provider page has no
		// previous page.
		if (page.equals(configureServerPage) || page.equals(mapiConfigurationPage)) {
			return emailProviderPage;
		}
		return null;
	}

	/**
	 * @return true if the email options are configured to use SMTP.
	 */
	public boolean isSMTP() {
		// These delegate to the provider page, so they are only valid after its controls exist.
		return emailProviderPage.useSMTP();
	}

	/**
	 * @return true if the email options are configured to be enabled.
	 */
	public boolean isEmailEnabled() {
		return emailProviderPage.isEmailEnabled();
	}
}

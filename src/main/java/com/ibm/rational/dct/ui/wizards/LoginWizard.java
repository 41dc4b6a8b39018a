package com.ibm.rational.dct.ui.wizards;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Control;

/**
 * Logs in to a location of a provider: the first page picks the provider and location, the second
 * asks the provider's login parameters (the password is asked by the provider's login callback
 * when the wizard finishes).
 */
public class LoginWizard extends Wizard
{
	private static final String SETTINGS_SECTION = "LoginWizard"; //$NON-NLS-1$

	private LoginProviderWizardPage providerPage_;
	private UserAndPwWizardPage userPage_;
	private Provider provider_;
	private String locationName_;
	private AuthParameterList authParms_;
	private boolean runSynch_ = false;
	private boolean successful_ = false;
	private ProviderLocation location_;

	public LoginWizard()
	{
		this(null);
	}

	/**
	 * @param selectedDbSet the location to offer first, or null
	 */
	public LoginWizard(String selectedDbSet)
	{
		setWindowTitle(Messages.getString("Login.wizard.title")); //$NON-NLS-1$
		setNeedsProgressMonitor(false);
		providerPage_ = new LoginProviderWizardPage(selectedDbSet);
		userPage_ = new UserAndPwWizardPage("userPage", Messages.getString("Login.wizard.userpasswdpage.title"), null); //$NON-NLS-1$ //$NON-NLS-2$
		// With no plug-in instance, the parameter page gets no dialog settings.
		if (ProblemTrackingUIPlugin.getDefault() != null)
		{
			IDialogSettings settings = ProblemTrackingUIPlugin.getDefault().getDialogSettings();
			IDialogSettings section = settings.getSection(SETTINGS_SECTION);
			// The same LoginWizard section is reused across runs and created the first time.
			userPage_.setDialogSettings(section != null ? section : settings.addNewSection(SETTINGS_SECTION));
		}
	}

	public void addPages()
	{
		addPage(providerPage_);
		addPage(userPage_);
	}

	/**
	 * Leaving the first page builds the parameter page for the provider and location chosen there.
	 */
	public IWizardPage getNextPage(IWizardPage page)
	{
		if (page == providerPage_)
		{
			Provider provider = providerPage_.getProvider();
			String locationName = providerPage_.getLocationName().trim();
			// No provider means no next page.
			if (provider == null)
			{
				return null;
			}
			// Parameters are rebuilt only when the provider (by identity) or the trimmed location
			// changed. Going back and forward with the same choice keeps what was entered.
			if (provider != provider_ || !locationName.equals(locationName_))
			{
				provider_ = provider;
				locationName_ = locationName;
				authParms_ = provider.createAuthenticationParms();
				// Only a page whose controls exist has old controls to dispose and rebuild for the
				// new parameters.
				if (userPage_.getControl() != null)
				{
					Control[] children = userPage_.composite.getChildren();
					for (int i = 0; i < children.length; i++)
					{
						children[i].dispose();
					}
					userPage_.buildGui();
				}
			}
		}
		return super.getNextPage(page);
	}

	public boolean canFinish()
	{
		// Finish is allowed only from the parameter page, so getNextPage has set provider_ and
		// authParms_ by then.
		return getContainer().getCurrentPage() == userPage_ && userPage_.isPageComplete();
	}

	public boolean performFinish()
	{
		ActionResult result;
		try
		{
			// A ProviderException shows its message on the page and keeps the wizard open.
			result = userPage_.finish();
		}
		catch (ProviderException e)
		{
			userPage_.setErrorMessage(e.getMessage());
			return false;
		}
		if (result.getReasonCode() != ActionResult.SUCCESS)
		{
			// A cancel clears the error message instead of showing one. Either way the wizard
			// stays open.
			userPage_.setErrorMessage(result.getReasonCode() == ActionResult.CANCEL ? null : result.getMessage());
			return false;
		}
		// Entered values are remembered only after a successful login.
		userPage_.saveComboValues(authParms_, provider_.getName());
		location_ = userPage_.getLocation();
		// This is the only place successful_ becomes true.
		successful_ = true;
		return true;
	}

	public AuthParameterList getAuthParms()
	{
		return authParms_;
	}

	public Provider getProvider()
	{
		return provider_;
	}

	public String getLocationName()
	{
		return locationName_;
	}

	public boolean isRunSynch()
	{
		return runSynch_;
	}

	/**
	 * When set, the login runs while its dialog is open and the wizard ends only after it.
	 */
	public void setRunSynch(boolean runSynch)
	{
		runSynch_ = runSynch;
	}

	/**
	 * True once the wizard finished with the location logged in.
	 */
	public boolean successful()
	{
		return successful_;
	}

	/**
	 * The location logged in to, or null before a successful finish.
	 */
	public ProviderLocation getLocation()
	{
		return location_;
	}
}

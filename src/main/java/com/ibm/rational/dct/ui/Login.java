/*
 * Supplies authentication for a provider location by trying, in order, a one-shot synchronous
 * login, an authentication delegator registered for the provider, a silent login with a saved
 * password, and finally a login dialog. getAuthentication resets the canceled and save-password
 * flags on each call, and each route returns as soon as it yields an answer. handleFinal clears
 * the message when a delegator answers or a failure ends the attempt. setRunSynch must be called
 * before getAuthentication to take the synchronous route, and it applies to that one call only.
 */
package com.ibm.rational.dct.ui;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AuthParameterDescriptor;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.impl.CallbackImpl;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.actions.LoginRunner;
import com.ibm.rational.dct.ui.actions.WrappedAction;
import com.ibm.rational.dct.ui.actions.WrappedActionFactory;
import com.ibm.rational.dct.ui.dialogs.LoginDialog;
import com.ibm.rational.dct.ui.util.LoginFacility;

import java.util.HashMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;

/**
 * 	Allows a user to login to a provider.
 */
public class Login extends CallbackImpl
{
	protected Authentication auth;
	/**
	 * Set when the dialog is cancelled or copied from the synchronous login; read by
	 * authenticationCanceled.
	 */
	protected boolean canceled = false;
	/**
	 * Text shown to the user by the delegator or the login dialog; handleFinal clears it.
	 */
	protected String message = null;
	/**
	 * When true, only the next getAuthentication call goes through a SynchLogin, which then resets
	 * this to false.
	 */
	private boolean runSynch = false;
	/**
	 * Held in a field so the dialog runnable reads the same object that was prefilled and given
	 * the saved password.
	 */
	private AuthParameterList parms = null;
	/**
	 * Set once a saved password is found, so the dialog opens with its save-password box already
	 * checked.
	 */
	private boolean savePassword = false;

	/**
	 * Implementation of the Callback. Use this to login. 
	 * 
	 * @param location - the location to login to
	 */
	public Authentication getAuthentication(final ProviderLocation location)
	{
		savePassword = false;
		canceled = false;
		if(isRunSynch())
		{
			final Callback call = LoginFactory.createSynchLogin();
			final Authentication authentication = call.getAuthentication(location);
			// Copy the cancel state so callers of this Login see the synchronous login's outcome.
			canceled = call.authenticationCanceled();
			setRunSynch(false);
			return authentication;
		}
		final Provider p = location.getProvider();
		final IAuthenticationDelegator delegator = ProblemTrackingUIPlugin.getDefault().getAuthDelegator(p);
		if(delegator != null)
		{
			try
			{
				final Authentication auth = delegator.getAuthentication(location, message);
				// A delegator answer ends the attempt: the message is cleared and no dialog is
				// shown.
				handleFinal();
				return auth;
			}
			catch(AuthDelegatorFailureException e)
			{
				// fall back to the standard login
				ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil
					.composeCommandInfo(location, null, null, LoggingConstants.LOGIN), LoggingConstants.LOGIN, e);
			}
			catch(ProviderException e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil
					.composeCommandInfo(location, null, null, LoggingConstants.LOGIN), LoggingConstants.LOGIN, e);
				handleFinal();
				return null;
			}
		}
		parms = p.createAuthenticationParms();

		// Prefill only when the location already holds an authentication; a fresh location goes
		// straight to the dialog with empty parameters.
		if(location.getAuthentication() != null)
		{
			try
			{
				parms.prefillAuthenticationInfo(location.getAuthentication());
			}
			catch(ProviderException e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil
					.composeCommandInfo(location, null, null, LoggingConstants.LOGIN), LoggingConstants.LOGIN, e);
				handleInvalidAuth(location);
				handleFinal();
				return null;
			}

			final Parameter userid = parms.getUserIdParameter();

			if(userid != null)
			{
				final AuthParameterDescriptor descriptor = (AuthParameterDescriptor)userid.getDescriptor();
				// The login name is fixed to the existing one, which is also the key for the saved
				// password looked up below.
				userid.setReadOnly(true);
			}

			final Parameter password = parms.getPasswordParameter();
			// The key is provider name, server and login name, the same triple under which
			// loginUsingSavedPassword stores a password.
			final String passwordValue = SavedSelection.getInstance().getPassword(
				location.getProvider().getName(),
				location.getProviderServer(),
				location.getAuthentication().getLoginName());

			if(password != null && passwordValue != null)
			{
				try
				{
					password.setValue(passwordValue);
				}
				catch(ProviderException e)
				{
					// do nothing, will just not save to the password settings
				}
				// Set even if setValue failed, so the dialog still offers to keep saving the
				// password.
				savePassword = true;

				final LoginRunner runner = new LoginRunner(location, parms);
				runner.runLogin();
                // The authentication may be gone after runLogin, so this guards the getLoginName
                // call.
                if (location.getAuthentication() != null)
                {
					SavedSelection.getInstance().updateLoginTime(
						location.getProvider().getName(),
						location.getProviderServer(),
						location.getAuthentication().getLoginName());
                }
				ActionResult result = runner.getActionResult();
				// Any reason code other than SUCCESS clears the password and falls through to the
				// dialog.
				if(result != null && result.getReasonCode() == ActionResult.SUCCESS)
				{
					return runner.getProviderLocation().getAuthentication();
				}
				else
				{
					try
					{
						// Blank the rejected password so the dialog does not show it.
						password.setValue("");
					}
					catch(ProviderException e)
					{
						// ignored, the user is prompted for the password below
					}
				}
			}
		}
		final Display display = Display.getDefault();
		// syncExec runs the dialog on the UI thread and blocks until it closes, so canceled and
		// the location's authentication are settled before the return below.
		display.syncExec(new Runnable()
		{
			public void run()
			{
				final LoginDialog loginDialog = new LoginDialog(WorkbenchUtils.getDefaultShell(), location, parms, message);
				loginDialog.setCheckSavePasswordInitial(savePassword);
				Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), loginDialog);
				if(loginDialog.getReturnCode() == Dialog.CANCEL)
				{
					canceled = true;
					handleInvalidAuth(location);
				}
			}
		});

		// After a cancel this is null, because handleInvalidAuth nullified it.
		return location.getAuthentication();
	}

	/**
	 * Returns true only when the login succeeds without error, after storing the password from
	 * parms; on password expiry it returns whatever LoginFacility.handlePasswordExpiration
	 * decides.
	 */
	protected boolean loginUsingSavedPassword(final ProviderLocation location, final AuthParameterList parms)
	{
		final String commandName = LoggingUtil.getCommandName(location, LoggingConstants.LOGIN);
		final HashMap commandInfo = LoggingUtil
			.composeCommandInfo(location, commandName, null, LoggingConstants.LOGIN);

		ActionResult result = null;

		try
		{
			result = location.login(parms);
			LoginFacility.checkResultForRememberPasswordEnabled(location, result);
			// Expiry is checked before the result event is fired, so an expired login fires no
			// command result here.
			if(result.isPasswordExpire())
			{
				return LoginFacility.handlePasswordExpiration(
					null,
					location,
					parms,
					result.getMessage(),
					true);
			}

			ProviderOutputEventConstructionFactory.fireCommandResultEvent(
				commandName,
				commandInfo,
				2,
				result);
			if(result.isError())
			{
				// A failed login must not leave a half-set authentication on the location.
				location.nullifyAuthentication();
				return false;
			}
		}
		catch(AuthenticationException e)
		{
			// result is still null here because login threw before it was assigned, so expiry
			// handling gets a null message.
			if(e.getRc() == AuthenticationException.PASSWORDEXPIRE)
				return LoginFacility.handlePasswordExpiration(null, location, parms, result == null ? null : result
					.getMessage(), true);
			ProviderOutputEventConstructionFactory.fireExceptionEvent(
				commandInfo,
				LoggingConstants.LOGIN,
				e);
			return false;
		}
		catch(ProviderException e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, LoggingConstants.LOGIN, e);
			return false;
		}

		// Reached only after a login with no error, so the location's authentication supplies the
		// login name for the key.
		SavedSelection.getInstance().savePassword(
			location.getProvider().getName(),
			location.getProviderServer(),
			location.getAuthentication().getLoginName(),
			parms.getPasswordParameter().getValue().toString());

		return true;

	}

	/**
	 * Set message. Set a message to be displayed to the user with the login information. 
	 * 
	 * @param message - the message
	 */
	public void setMessage(String message)
	{
		this.message = message;
	}

	/**
	 * True if user canceled this operation.
	 * 
	 * @return
	 */
	public boolean authenticationCanceled()
	{
		return canceled;
	}

	/**
	 * Clearing the location's authentication is how cancel and prefill failures show up to the
	 * caller as a null return.
	 */
	protected void handleInvalidAuth(final ProviderLocation location)
	{
		location.nullifyAuthentication();
	}

	protected void handleFinal()
	{
		message = null;
	}

	/**
	 * Do the action on the artifacts
	 * @param actionWidget
	 * @param artifactType
	 * @param artifacts
	 * @param parms
	 * @param location
	 * @return
	 * @throws ProviderException
	 */
	public ActionResult doAction(final ActionWidget actionWidget, final ArtifactType artifactType,
		final EList artifacts, final ParameterList parms, final ProviderLocation location) throws ProviderException
	{
		// The action is resolved without extra parameters and run synchronously, so its result is
		// ready when this method returns.
		final WrappedAction newAction = WrappedActionFactory.getInstance().resolveAction(
			actionWidget,
			artifacts,
			artifactType,
			location,
			null);
		newAction.runSync();
		return newAction.getActionResult();
	}

	public boolean isRunSynch()
	{
		return runSynch;
	}

	public void setRunSynch(boolean runSynch)
	{
		this.runSynch = runSynch;
	}
}

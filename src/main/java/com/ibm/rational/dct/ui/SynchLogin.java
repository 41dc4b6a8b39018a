package com.ibm.rational.dct.ui;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.dialogs.SyncLoginDialog;

import org.eclipse.swt.widgets.Display;

/**
 * Login callback that logs in while its dialog is open: the caller gets the authentication only
 * after the login has been done (or null when the user cancelled).
 */
public class SynchLogin extends Login
{
	public Authentication getAuthentication(final ProviderLocation location)
	{
		final AuthParameterList parms = location.getProvider().createAuthenticationParms();
		// The stored authentication prefills the dialog. If prefilling fails, the error is
		// reported, the authentication is treated as invalid, and no dialog opens.
		if (location.getAuthentication() != null)
		{
			try
			{
				parms.prefillAuthenticationInfo(location.getAuthentication());
			}
			catch (ProviderException e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil
					.composeCommandInfo(location, null, null, LoggingConstants.LOGIN), LoggingConstants.LOGIN, e);
				handleInvalidAuth(location);
				handleFinal();
				return null;
			}
		}
		// A one-element array lets the Runnable hand the dialog back, since a captured local must
		// be final.
		final SyncLoginDialog[] dialog = new SyncLoginDialog[1];
		// The dialog must be made and run on the UI thread; syncExec blocks until it closes.
		Display.getDefault().syncExec(new Runnable()
		{
			public void run()
			{
				dialog[0] = new SyncLoginDialog(WorkbenchUtils.getDefaultShell(), location, parms, message);
				Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog[0]);
			}
		});
		// handleFinal runs whether or not the login succeeded.
		canceled = dialog[0].cancelled();
		handleFinal();
		if (!dialog[0].isLoginSuccess())
		{
			handleInvalidAuth(location);
			return null;
		}
		// On success, the authentication placed on the location during the login is returned.
		return location.getAuthentication();
	}
}

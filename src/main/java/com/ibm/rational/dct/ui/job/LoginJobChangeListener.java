/*
 * Reacts to the end of a login job. Of the listener callbacks, only done does any work. It reads
 * the job's Status, switches on its code, and then does one of three things: it broadcasts a
 * location change, hands off password expiry, or reports the failure and resets credentials. UI
 * work is queued onto the display thread with asyncExec, so done returns without waiting for it.
 */
package com.ibm.rational.dct.ui.job;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.dialogs.LoginDialog;
import com.ibm.rational.dct.ui.util.LoginFacility;

import java.util.HashMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.swt.widgets.Display;

public class LoginJobChangeListener implements IJobChangeListener {
	/**
	 * Builds a post-change event for the location and tags it with the workbench window that is
	 * active now, on the calling thread. It then queues the dispatch on the display thread, so
	 * listeners run later on the UI thread.
	 */
	private void firePostProviderLocationChanged(
			final ProviderLocation providerLocation) {
		final ProviderLocationChangeEvent providerLocationChangeEvent = new ProviderLocationChangeEvent(
				ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT,
				providerLocation);
		providerLocationChangeEvent.setWindow(WorkbenchUtils
				.getActiveWorkbenchWindow());
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				ProviderLocationChangeDispatcher.getInstance()
						.fireProviderLocationChangedEvent(
								providerLocationChangeEvent);
			}
		});
	}

	/**
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#aboutToRun(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void aboutToRun(IJobChangeEvent event) {
	}

	/**
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#awake(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void awake(IJobChangeEvent event) {
	}

	/**
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#done(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void done(IJobChangeEvent event) {
		// Both casts assume this listener is only added to LoginJob instances whose result is a
		// Status; any other job would throw ClassCastException here.
		final Status loginStatus = (Status) event.getResult();
		final LoginJob loginJob = (LoginJob) event.getJob();
		final ProviderLocation location = loginJob.getProviderLocation();
		String cn = null;
		final String commandName = LoggingUtil.getCommandName(location,
				LoggingConstants.LOGIN);
		final HashMap commandInfo;
		final AuthParameterList authList;
		// Built before the switch whatever the outcome, because both failure branches below log
		// through it.
		commandInfo = LoggingUtil.composeCommandInfo(location, commandName,
				cn, LoggingConstants.LOGIN);
		// Branches on the code, not the severity. LoginJob's failure statuses all have severity
		// OK, so for example PASSWORD_EXPIRE_FAILURE_STATUS (code 102) reaches the expiry case.
		// Cancel statuses carry codes that no case matches, so they fall through to default.
		switch (loginStatus.getCode()) {
		case IStatus.OK:
			firePostProviderLocationChanged(loginJob.getProviderLocation());
			break;
			
		// the password has expired
		case LoginStatus.PASSWORD_EXPIRE_FAILURE:
			final ActionResult actionResult = loginJob.getActionResult();
			// The result is null when expiry was reported by an AuthenticationException, because
			// login threw before actionResult_ was assigned; in that case no server message is
			// passed on.
			final String serverMessage = actionResult == null ? null : actionResult.getMessage();
			LoginFacility.handlePasswordExpiration(null, loginJob.getProviderLocation(), loginJob.getAuthParameterList(), serverMessage, true);				
			break;
		case LoginStatus.PROVIDER_EXCEPTION_FAILURE:
		case LoginStatus.AUTHENTICATION_FAILURE:
			// This login failure was the result of an exception;
			// report the part of its message after the first '-'
			String failureMessage = loginStatus.getException().getMessage();
			// For example, "E1-Bad password" gives pos 2, and substring(3) is "Bad password". With
			// no '-', indexOf returns -1 and substring(0) keeps the whole message.
			int pos = failureMessage.indexOf("-"); //$NON-NLS-1$
			failureMessage = failureMessage.substring(pos + 1);
			ProviderOutputEventConstructionFactory.fireErrorEvent(commandInfo,
					LoggingConstants.LOGIN, failureMessage);

			// Drops stored authentication for both exception kinds; for a ProviderException,
			// LoginJob has already done this.
			location.setAuthentication(null);

			// clear the password and let the user edit the user id again
			authList = loginJob.getAuthParameterList();
			try {
				// If either setter throws, the exception is swallowed and the dialog below still
				// opens, possibly with the old password.
				authList.getPasswordParameter().setValue(""); //$NON-NLS-1$
				authList.getUserIdParameter().setReadOnly(false);
			} catch (ProviderException e) {
				// do nothing
			}

			// done may run off the UI thread, so the retry dialog is queued on the display thread.
			// It gets the same location and parameter list, with the password now cleared.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					LoginDialog dialog = new LoginDialog(WorkbenchUtils
							.getDefaultShell(), location, authList, ""); //$NON-NLS-1$
					dialog.open();
				}
			});
			break;
		case LoginStatus.ACTION_RESULT_AUTHENTICATION_FAILURE:
			ProviderOutputEventConstructionFactory.fireCommandResultEvent(
					commandName, commandInfo, LoggingConstants.LOGIN,
					loginJob.getActionResult());
			// LoginJob only returns this code after isError() was true, so for its statuses this
			// check always passes; it also reads getActionResult() without a null check.
			if (loginJob.getActionResult().isError()) {
				loginJob.getProviderLocation().nullifyAuthentication(); 
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#running(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void running(IJobChangeEvent event) {
	}

	/**
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#scheduled(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void scheduled(IJobChangeEvent event) {
	}

	/**
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#sleeping(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void sleeping(IJobChangeEvent event) {
	}

}

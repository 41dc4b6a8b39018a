package com.ibm.rational.dct.ui.job;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.util.LoginFacility;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Job that logs in to one provider location and reports the outcome as a LoginStatus code rather
 * than through the status severity.
 */
public class LoginJob extends Job {
	private ProviderLocation providerLocation_;
	private AuthParameterList authParameterList_;
	/** indicates if the user has elected to save their password */
	private boolean savePassword_ = false;
	private ActionResult actionResult_ = null;

	public LoginJob(ProviderLocation providerLocation, AuthParameterList authParameterList) {
		// The job name is built before the fields are set, so the static helper is used; it needs
		// a user id parameter on the list.
		super( MessageFormat.format(Messages.getString("LoginJob.name"),new String[] {getJobName(providerLocation, authParameterList)}) ); //$NON-NLS-1$
		providerLocation_ = providerLocation;
		authParameterList_ = authParameterList;
	}
	
	public void setSavePassword(boolean b) {
		savePassword_ = b;
	}

	/**
	 * Runs the login against the provider location and returns a status
	 * describing the outcome.
	 */
	public IStatus run(IProgressMonitor monitor) {
		// Total work is 100: 20 before login, 50 after it and 20 before the password is saved. The
		// last 10 is never reported.
		monitor.beginTask(MessageFormat.format(Messages.getString("LoginJob.name"),getJobName()), 100); //$NON-NLS-1$
		try {
			monitor.setTaskName(MessageFormat.format(Messages.getString("LoginJob.name"), providerLocation_.getName())); //$NON-NLS-1$
			monitor.worked(20);
			try {
				// A blocking call; cancellation can only be seen once it returns or throws.
				actionResult_ = providerLocation_.login(authParameterList_);
				// a cancelled login would otherwise look like a success
				if(monitor.isCanceled())
					return handleMonitorCancelled();
				monitor.worked(50);				
				// the user id was accepted but the password has expired
				if (actionResult_.isPasswordExpire()) {
					return LoginStatus.PASSWORD_EXPIRE_FAILURE_STATUS;
				}
				
				if (actionResult_.isError()) {
					return LoginStatus.ACTION_RESULT_AUTHENTICATION_FAILURE_STATUS;
				}
				// A CANCEL reason code is turned into a cancel status. It is checked after the error
				// flag, so an error result wins.
				if (actionResult_.getReasonCode()==ActionResult.CANCEL) {
					return LoginStatus.CANCEL_STATUS;
				}
			} catch (AuthenticationException ae) {
				if(monitor.isCanceled())
					return handleMonitorCancelled();
				if (ae.getRc()==AuthenticationException.PASSWORDEXPIRE) {
					return LoginStatus.PASSWORD_EXPIRE_FAILURE_STATUS;
				}
				// Failures keep severity OK and put the failure kind in the code, so a listener
				// must switch on getCode(); the exception is attached so its message can be shown.
				return new LoginStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), LoginStatus.AUTHENTICATION_FAILURE,"",ae); //$NON-NLS-1$
			} catch (ProviderException pe) {
				// Authentication is cleared before the cancel check, so it is cleared even when
				// the user has cancelled.
				providerLocation_.setAuthentication(null);
				if(monitor.isCanceled())
					return handleMonitorCancelled();
				return new LoginStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), LoginStatus.PROVIDER_EXCEPTION_FAILURE,"",pe); //$NON-NLS-1$
			}
			if (monitor.isCanceled())
				return handleMonitorCancelled();
			monitor.worked(20);
			// Either way the location is saved; with savePassword_ false a null password is stored
			// instead of the entered one.
			if (savePassword_) {
				LoginFacility.saveLocationAndPassword(providerLocation_, authParameterList_.getPasswordParameter().getValue()
						.toString());
			} else {
				LoginFacility.saveLocationAndPassword(providerLocation_, null);
			}
			return new LoginStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), IStatus.OK,"",null); //$NON-NLS-1$
		} finally {
			monitor.done();
		}
	}

	/**
	 * The only status with CANCEL severity; every other result, failures included, uses severity
	 * OK.
	 */
	private LoginStatus handleMonitorCancelled() {
		return new LoginStatus(IStatus.CANCEL, ProblemTrackingUIPlugin.getID(), IStatus.CANCEL, "Login cancelled by user", null); //$NON-NLS-1$
	}

	/**
	 * @return Returns the providerLocation.
	 */
	public ProviderLocation getProviderLocation() {
		return providerLocation_;
	}
	
	/**
	 * @return Returns the actionResult.
	 */
	public ActionResult getActionResult() {
		return actionResult_;
	}

	/**
	 * @return Returns the authParameterList.
	 */
	public AuthParameterList getAuthParameterList() {
		return authParameterList_;
	}

	public boolean isSavePassword() {
		return savePassword_;
	}

	/* helper to return the jobName of this object */
	private String getJobName() {
		return getJobName(providerLocation_, authParameterList_);
	}
	
	/* helper to return the jobName for a given providerLocation/authParams */
	private static String getJobName(ProviderLocation pl, AuthParameterList aparms) {
		// Example: user id "bob" and server "srv1" give "bob,srv1".
		return aparms.getUserIdParameter().getValue()+","+pl.getProviderServer();
	}

}

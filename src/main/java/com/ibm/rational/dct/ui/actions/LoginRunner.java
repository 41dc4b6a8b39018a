package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.job.LoginStatus;
import com.ibm.rational.dct.ui.util.LoginFacility;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

/**
 * This class is responsible for running the login and handling the exit
 * conditions.  Two situations must be handled: (1) the password is expired or is to be reset,
 * and (2) there is an invalid password.
 */
public class LoginRunner 
{
	/**
	 * This field is never assigned.
	 */
	private static LoginRunner instance;
	private ProviderLocation providerLocation_;
	private AuthParameterList authParameterList_;
	private boolean savePassword_ = false;
	private ActionResult actionResult_ = null;
	/**
	 * Set to false when an unexpected exception occurs during login, telling the caller to keep
	 * the login dialog open.
	 */
	private boolean releaseLoginDialog = true;
	
	/**
	 * Constructor
	 */
	public LoginRunner(ProviderLocation providerLocation, AuthParameterList authParameterList)
	{
		providerLocation_ = providerLocation;
		authParameterList_ = authParameterList;
	}
	
	// The calling class should set this flag
	public void setSavePassword(boolean b)
	{
		savePassword_ = b;
	}
	
	/**
	 * Handles the case where the progress monitor was cancelled during login.
	 * @return the cancelled login status
	 */
	private  LoginStatus handleMonitorCancelled()
	{
		return new LoginStatus(IStatus.CANCEL, ProblemTrackingUIPlugin.getID(), 
				IStatus.CANCEL, 
				com.ibm.rational.dct.ui.job.Messages.getString("LoginRunner.loginCancelled"), null); //$NON-NLS-1$
	}
	
	public ProviderLocation getProviderLocation() {
		return providerLocation_;
	}
	
	public ActionResult getActionResult()
	{
		return actionResult_;
	}
	
	/**
	 * @return a boolean value that determines if the login dialog can be disposed
	 */
	public boolean releaseLoginDialog() {
		return releaseLoginDialog;
	}

	public AuthParameterList getAuthParameterList() {
		return authParameterList_;
	}

	public boolean isSavePassword() {
		return savePassword_;
	}

	private String getJobName()
	{
		return getJobName(providerLocation_, authParameterList_);
	}
	
	/**
	 * A server of the form "dbset@host" is shown by its dbset part, e.g. "prod@srv1" with user
	 * "joe" gives "joe,prod"; any other form is used whole.
	 */
	private static String getJobName(ProviderLocation location, AuthParameterList list)
	{
		String providerServer = location.getProviderServer();
		String dbsetName = providerServer;
		StringTokenizer st = new StringTokenizer(providerServer, "@"); //$NON-NLS-1$
		if(st.countTokens() == 2)
		{
			dbsetName = st.nextToken().trim();
		}
		return list.getUserIdParameter().getValue() + "," + dbsetName; //$NON-NLS-1$
	}
	
	public void runLogin()
	{
		ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(WorkbenchUtils.getDefaultShell());

		try {

			// Runs in the UI thread (fork false) and cannot be cancelled from the dialog
			// (cancelable false), so the cancel checks only trigger if something else cancels the
			// monitor.
			monitorDialog.run(false, false, new IRunnableWithProgress()
			{
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask(com.ibm.rational.dct.ui.job.Messages.getString("LoginJob.name"), 100); //$NON-NLS-1$
					monitor.setTaskName(
							MessageFormat.format(
									com.ibm.rational.dct.ui.job.Messages.getString("LoginJob.name"),  //$NON-NLS-1$
									new Object[] { getJobName(providerLocation_,authParameterList_) }));

					IStatus status = login(monitor);
					switch(status.getCode()) {
					case IStatus.OK:
						// Login was successful.  Notify all contributing modules before closing dialog.
						firePostProviderLocationChanged(providerLocation_);
						break;
					case LoginStatus.AUTHENTICATION_FAILURE:
					case LoginStatus.PROVIDER_EXCEPTION_FAILURE:
						// There was an unexpected exception 
						ProviderLocation location = providerLocation_;
						String exceptionMessage = status.getException().getMessage();
						// Only text after the first '-' is reported; with no '-', indexOf gives -1
						// and the whole message is kept.
						exceptionMessage = exceptionMessage.substring(exceptionMessage.indexOf('-')+1); 
						String handlerMessage = exceptionMessage; 
						ProviderOutputEventConstructionFactory.fireErrorEvent(LoggingUtil.composeCommandInfo(location, null, null, LoggingConstants.LOGIN), LoggingConstants.LOGIN, handlerMessage);
						// Authentication is cleared so the location does not stay half logged in
						// after the failure.
						location.setAuthentication(null);
						releaseLoginDialog = false;
						break;
					case LoginStatus.PASSWORD_EXPIRE_FAILURE:
						ActionResult result = actionResult_;
						String message = result == null ? null : result.getMessage();
						// Check for Password Expired.
						LoginFacility.handlePasswordExpiration(null, providerLocation_, authParameterList_, message, true);
						break;
					case LoginStatus.ACTION_RESULT_AUTHENTICATION_FAILURE:
						// Attempted LogIn Failed Due To Invalid Login or a generic failure
						ProviderOutputEventConstructionFactory.fireCommandResultEvent(
								 MessageFormat.format(com.ibm.rational.dct.ui.Messages.getString("Login.actionname"), new String[] { providerLocation_.getName() }),
								 LoggingUtil.composeCommandInfo(providerLocation_, null, null, LoggingConstants.LOGIN),
								 LoggingConstants.LOGIN, actionResult_);
						// Authentication is cleared only for error results, not for other failures
						// reported under this code.
						if (actionResult_.isError())
						{
							providerLocation_.nullifyAuthentication();
						}
						break;
					}

				
				}
				/**
				 * Fires Post-Provider Location Change event
				 * @param providerLocation notifies all modules and sets new provider location that has been changed   
				 */
				private void firePostProviderLocationChanged(final ProviderLocation providerLocation) {
					final ProviderLocationChangeEvent providerLocationChangeEvent = new ProviderLocationChangeEvent(
							ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT,
							providerLocation);
					providerLocationChangeEvent.setWindow(WorkbenchUtils.getActiveWorkbenchWindow());
					// The post-change event is posted to run after the progress dialog finishes
					// instead of inside the running operation.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() { 
							ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(providerLocationChangeEvent);
						}
					});
					
				}
				
				/**
				 * Runs the login
				 * @param monitor the progress monitor
				 * @return the status of the operation
				 */
				public  IStatus login(IProgressMonitor monitor)
				{
					try {
						try {
							// Progress is 20 before the login, 60 after it and 19 at save time, 99
							// of the 100 units; done() closes the rest.
							monitor.worked(20);

							// The result is kept in a field because the status handler and
							// getActionResult() read it after login returns.
							actionResult_ = providerLocation_.login(authParameterList_);

							if(monitor.isCanceled())
								return handleMonitorCancelled();
							
							monitor.worked(60);

							// Order matters: an expired password is checked before the generic
							// error, since an expiring result may also be an error.
							if ( actionResult_.isPasswordExpire() )
								return LoginStatus.PASSWORD_EXPIRE_FAILURE_STATUS;

							if ( actionResult_.isError() )
								return LoginStatus.ACTION_RESULT_AUTHENTICATION_FAILURE_STATUS;

							// A CANCEL reason code skips saving the location.
							if ( actionResult_.getReasonCode() == ActionResult.CANCEL )
								return LoginStatus.CANCEL_STATUS;
						} catch (AuthenticationException authenticationException) {
							if(monitor.isCanceled())
								return handleMonitorCancelled();

							// Apart from an expired password, authentication exceptions become an
							// AUTHENTICATION_FAILURE status.
							if (authenticationException.getRc() == AuthenticationException.PASSWORDEXPIRE)
								return LoginStatus.PASSWORD_EXPIRE_FAILURE_STATUS;

							return new LoginStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), LoginStatus.AUTHENTICATION_FAILURE, "", authenticationException); //$NON-NLS-1$
						} catch (ProviderException e) {
							// Authentication is cleared before the cancel check so it is removed
							// even when cancelled.
							providerLocation_.setAuthentication(null);
							if(monitor.isCanceled())
								return handleMonitorCancelled();

							return new LoginStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), LoginStatus.PROVIDER_EXCEPTION_FAILURE, "", e); //$NON-NLS-1$
						}

						if(monitor.isCanceled())
							return handleMonitorCancelled();

						monitor.worked(19);

						// Only keep the password if the login result allows remembering it
						savePassword_ = savePassword_ & LoginFacility.checkResultForRememberPasswordEnabled(providerLocation_, actionResult_);
						if (savePassword_)
						{
							LoginFacility.saveLocationAndPassword(providerLocation_, authParameterList_.getPasswordParameter().getValue().toString());
						}
						else
						{
							// The location is still saved on success, just without a password.
							LoginFacility.saveLocationAndPassword(providerLocation_, null);
						}
						return new LoginStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), IStatus.OK, "", null); //$NON-NLS-1$
					} finally {
						monitor.done();
					}
				}
			});
		} catch (InvocationTargetException e1) {
			releaseLoginDialog = false;
			ProviderOutputEventConstructionFactory.fireErrorEvent(LoggingUtil.composeCommandInfo(providerLocation_, null, null, LoggingConstants.LOGIN), LoggingConstants.LOGIN, e1.getTargetException().toString());
		} catch (InterruptedException e1) {
		}
	}
}

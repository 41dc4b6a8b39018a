/*
 * Login outcome codes 101 to 104, and the Status subclass LoginJob returns. Failures keep severity
 * OK and differ only in code, so callers must switch on getCode(). The shared constants are plain
 * Status objects, not LoginStatus.
 */
package com.ibm.rational.dct.ui.job;

import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class LoginStatus extends Status {

	public static final int AUTHENTICATION_FAILURE = 101;

	public static final int PASSWORD_EXPIRE_FAILURE = 102;

	public static final int PROVIDER_EXCEPTION_FAILURE = 103;
	
	// an error on the server's action result is treated as a failed login
	public static final int ACTION_RESULT_AUTHENTICATION_FAILURE = 104;	 

	/**
	 * Has no exception attached, unlike the per-call AUTHENTICATION_FAILURE statuses built with
	 * one.
	 */
	public static final IStatus AUTHENTICATION_FAILURE_STATUS = new Status(
			IStatus.OK, ProblemTrackingUIPlugin.getID(),
			AUTHENTICATION_FAILURE, "", null);

	public static final IStatus PASSWORD_EXPIRE_FAILURE_STATUS = new Status(
			IStatus.OK, ProblemTrackingUIPlugin.getID(),
			PASSWORD_EXPIRE_FAILURE, "", null);
	
	public static final IStatus ACTION_RESULT_AUTHENTICATION_FAILURE_STATUS = new Status(
			IStatus.OK, ProblemTrackingUIPlugin.getID(),
			ACTION_RESULT_AUTHENTICATION_FAILURE, "", null);
	

	public LoginStatus(int severity, String pluginId, int code, String message,
			Throwable exception) {
		super(severity, pluginId, code, message, exception);
	}

}

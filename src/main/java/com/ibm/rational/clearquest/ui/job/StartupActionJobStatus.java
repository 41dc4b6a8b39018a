package com.ibm.rational.clearquest.ui.job;

import org.eclipse.core.runtime.Status;

/**
 * This is the status for a StartupActionJob. Code 0 means the startup resources ran, code
 * CQ_EXCEPTION (101) that running them threw the exception held by the status.
 */
public class StartupActionJobStatus extends Status
{
	/**
	 * Compare getCode() with this to know the status holds the exception that was thrown.
	 */
	public static final int CQ_EXCEPTION = 101;

	public StartupActionJobStatus(int severity, String pluginId, int code, String msg, Throwable cause)
	{
		super(severity, pluginId, code, msg, cause);
	}
}

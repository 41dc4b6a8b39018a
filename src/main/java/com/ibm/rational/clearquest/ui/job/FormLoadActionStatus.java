package com.ibm.rational.clearquest.ui.job;

import org.eclipse.core.runtime.Status;

/**
 * This is the status for a FormLoaderJob. Code 0 means the form pages were loaded, code 1 that
 * loading failed or was stopped.
 */
public class FormLoadActionStatus extends Status
{
	public FormLoadActionStatus(int severity, String pluginId, int code, String msg, Throwable cause)
	{
		// The code is passed through unchanged; use 0 or 1 as the class comment sets out.
		super(severity, pluginId, code, msg, cause);
	}
}

package com.ibm.rational.common.core.internal;

import org.eclipse.core.runtime.Status;

/**
 * Strategy for generating a well formed <code>IStatus</code> object.
 * 
 */
public class CommonStatus 
extends Status
{

	/**
	 * Creates a new CommonStatus.
	 * 
	 * @param type
	 * @param msg
	 * @param th
	 * @param code
	 * @param pluginID
	 */
	public CommonStatus(int type, String msg, Throwable th, int code,
			String pluginID) {
		// Argument order differs from Status: here it is type, message, throwable, code, plug-in
		// id.
		super(type, pluginID, code, msg, th);
	}

    /**
     * Creates a new CommonStatus.
     *  
     * @param type
     * @param msg
     * @param th
     * @param pluginID
     */
	public CommonStatus(int type, String msg, Throwable th,
			String pluginID) {
		// Code defaults to 1 when none is given.
		this(type, msg, th, 1, pluginID);
	}

    /**
     * Creates a new CommonStatus.
     * 
     * @param type
     * @param msg
     * @param pluginID
     */
	public CommonStatus(int type, String msg, String pluginID) {
		this(type, msg, null, pluginID);
	}
}

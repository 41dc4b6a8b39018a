package com.ibm.rational.common.logging.core;

import java.util.logging.Handler;

/**
 * Base class of the log handlers contributed through the cmloghandler extension point. The
 * plug-in gives each handler the name the logger's handler element declares. A contributed
 * handler has a public constructor with no arguments, or, when the handler element names a file,
 * one taking (String pattern, int limit, int count, boolean append).
 */
public abstract class CMLogHandler extends Handler {

	/**
	 * Kept here because java.util.logging.Handler has no name. The plug-in sets it after
	 * construction, so it is null until then.
	 */
	private String name_;

	protected CMLogHandler() {
		super();
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}
}

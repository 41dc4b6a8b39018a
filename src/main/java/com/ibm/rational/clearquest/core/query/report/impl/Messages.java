package com.ibm.rational.clearquest.core.query.report.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.query.report.impl.cqcoreQueryReportImpl";

	/**
	 * The bundle is loaded once, when the class initializes.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	/**
	 * 
	 * @param key
	 * @return the string for key if it exists; else '!key!'
	 */
	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key yields the key between exclamation marks, so "title" gives "!title!"
			// instead of an exception.
			return ('!' + key + '!');
		}
	}
}

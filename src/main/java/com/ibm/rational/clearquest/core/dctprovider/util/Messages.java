/*
 * Looks up localized strings in one resource bundle, loaded once when the class initializes.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.dctprovider.util.dctproviderUtil"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key comes back wrapped in exclamation marks, e.g. "!title!", instead of
			// throwing.
			return '!' + key + '!';
		}
	}
}

/*
 * Looks up user-facing strings for the action classes in a resource bundle loaded once, when the
 * class is initialised.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.actions.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e)
		{
			// A missing key comes back wrapped, so "a.b" gives "!a.b!" rather than an exception.
			return '!' + key + '!';
		}
	}
}

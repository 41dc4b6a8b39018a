/*
 * Looks up UI strings in a resource bundle that is loaded once when the class initializes.
 */
package com.ibm.rational.clearquest.ui.controls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.controls.cquicontrols";
	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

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
			// A missing key "abc" returns "!abc!" instead of throwing.
			return '!' + key + '!';
		}
	}
}

/*
 * Looks up the dialog texts by key in one resource bundle that is loaded once, when the class
 * initializes.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.dialogs.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle( BUNDLE_NAME );
		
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
			// A missing key comes back wrapped in exclamation marks, for example "abc" becomes
			// "!abc!".
			return '!' + key + '!';
		}
	}
	
}

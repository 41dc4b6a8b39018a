package com.ibm.rational.dct.ui.console;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class provides API to access strings from the console resource string
 * bundle.
 */
public class ConsoleMessages
{
	/**
	 * Base name of the resource bundle; the bundle is loaded once, when the class is first used.
	 */
	private static final String BUNDLE_NAME = "com.ibm.rational.dct.ui.console.console"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private ConsoleMessages()
	{
		// Prevent instantiation
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A key with no entry comes back wrapped in exclamation marks, for example
			// "!Console.Name!", rather than throwing.
			return '!' + key + '!';
		}
	}
}

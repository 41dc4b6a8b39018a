package com.ibm.rational.dct.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads resource bundle object.
 */
public class Messages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.dct.ui.dctui";//$NON-NLS-1$

	/**
	 * Loaded once when the class initializes; a missing bundle makes the class fail to load.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	/**
	 * Get the resource bundle string for the given key.
	 * @param key name of the string.
	 * @return the string resource from the resource bundle.
	 */
	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch(MissingResourceException e)
		{
			// A missing key returns the key wrapped in exclamation marks instead of throwing, so
			// gaps show in the UI.
			return '!' + key + '!';
		}
	}
}

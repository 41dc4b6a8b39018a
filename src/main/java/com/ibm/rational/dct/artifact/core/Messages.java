/*
 * Looks up externalized strings by key in one resource bundle, which is loaded once when the class
 * initializes.
 */
package com.ibm.rational.dct.artifact.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class for referencing the externalized strings.
 */

public class Messages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.dct.artifact.core.coreAPI"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch(MissingResourceException e)
		{
			// A missing key yields the key wrapped in exclamation marks, so "abc" becomes "!abc!"
			// and callers never get null.
			return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
		}
	}
}

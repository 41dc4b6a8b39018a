package com.ibm.rational.common.core.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Translatable messages for the components plugin.  All user strings should be added to this file.
 * 
 */
public class Messages 
{
	
	private static final String BUNDLE_NAME = "com.ibm.rational.common.core.internal.coreInternal"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() 
	{
		// Empty
	}

	public static String getString(String key) 
	{
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in !, e.g. "!Pair.pair!", instead of throwing,
			// so gaps in the bundle still show up visibly in the UI.
			return '!' + key + '!';
		}
	}
}

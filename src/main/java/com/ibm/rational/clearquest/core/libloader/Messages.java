/*
 * Looks up localized strings for the library loader in a resource bundle that is loaded once, when
 * the class initializes. A missing key comes back wrapped in exclamation marks, such as "!abc!",
 * instead of throwing.
 */
package com.ibm.rational.clearquest.core.libloader;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.libloader.cqcorelibloader"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
		// Do not instantiate
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}

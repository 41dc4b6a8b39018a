/*
 * Looks up message strings by key in a resource bundle that is loaded once, when the class
 * initializes.
 */
package com.ibm.rational.dct.core.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DctCoreUtilMessages {

	private static final String BUNDLE_NAME = "com.ibm.rational.dct.core.util.dctcoreutil"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private DctCoreUtilMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key between exclamation marks, so "title" gives "!title!",
			// instead of throwing.
			return '!' + key + '!';
		}
	}
}

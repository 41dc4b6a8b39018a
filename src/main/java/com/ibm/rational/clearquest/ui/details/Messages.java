/*
 * Looks up localized strings in the cqdetails bundle, loaded once when the class is initialized; a
 * missing key returns the key wrapped in exclamation marks, so "Foo.bar" gives "!Foo.bar!".
 */
package com.ibm.rational.clearquest.ui.details;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.details.cqdetails"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
		// do not instantiate
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
		}
	}
}

/*
 * Looks up localized message text by key in a resource bundle that is loaded once, when the class
 * is first used; the serializer uses it for its error messages.
 */
package com.ibm.rational.dct.core.internal.settings.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.rational.dct.core.internal.settings.impl.coresettingsImpl";

	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw; it returns the key wrapped in exclamation marks, so
			// "abc" gives "!abc!".
			return '!' + key + '!';
		}
	}

}

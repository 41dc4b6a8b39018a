/*
 * Looks up log-service text by key in one resource bundle, which is loaded once when the class
 * loads.
 */
package com.ibm.rational.clearquest.testmanagement.services.log;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.services.log.messages";//$NON-NLS-1$

	private final static ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, such as "!abc!", instead
			// of throwing an exception.
			return '!' + key + '!';
		}
	}
}

/*
 * Static lookup of localized strings in one resource bundle that is loaded when the class
 * initializes.
 */
package com.ibm.rational.clearquest.testmanagement.ui.workspace;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.workspace.messages";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key between exclamation marks instead of throwing, so
			// "title" gives "!title!".
			return '!' + key + '!';
		}
	}
}

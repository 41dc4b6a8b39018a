/*
 * Looks up localized UI strings by key from one resource bundle loaded when the class initialises.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.views.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, so "title" becomes "!title!",
			// and no exception reaches the caller.
			return '!' + key + '!';
		}
	}

}

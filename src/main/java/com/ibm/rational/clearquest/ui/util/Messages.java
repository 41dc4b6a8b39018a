/*
 * Loads the cqui_util resource bundle once, when the class is initialised, and looks up display
 * strings in it. A missing key returns the key wrapped in exclamation marks, such as
 * !LoginHandler.login.message!, instead of throwing.
 */
package com.ibm.rational.clearquest.ui.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.util.cqui_util"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}

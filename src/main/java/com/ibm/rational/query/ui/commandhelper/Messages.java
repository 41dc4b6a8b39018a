/*
 * Looks up this package's localized strings in a resource bundle that is loaded once, when the
 * class initializes.
 */
package com.ibm.rational.query.ui.commandhelper;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.rational.query.ui.commandhelper.queryuicommandhelper"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, so key x yields !x! instead
			// of an exception.
			return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
		}
	}
}

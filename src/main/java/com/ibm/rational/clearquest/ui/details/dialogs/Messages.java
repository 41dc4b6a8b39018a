/*
 * Looks up localized strings in the dialogs_messages resource bundle, which is loaded once when
 * the class initializes.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.details.dialogs.dialogs_messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, e.g. ok becomes !ok!, instead
			// of throwing.
			return '!' + key + '!';
		}
	}
}

/*
 * Looks up localized dialog strings in one resource bundle, loaded once when the class
 * initializes.
 */
package com.ibm.rational.query.ui.dialog;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.query.ui.dialog.queryuidialog"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// Missing key "foo" yields "!foo!", so gaps show on screen instead of throwing.
			return '!' + key + '!';
		}
	}
}

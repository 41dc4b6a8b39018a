/*
 * Looks up localized strings for this package's dialogs in a single resource bundle, which is
 * loaded once when the class initializes.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class to get NLSed messages
 */
public class CQQueryDialogMessages {

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.query.dialog.cquiQueryDialog";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private CQQueryDialogMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks instead of throwing, so
			// key "x" gives "!x!".
			return '!' + key + '!';
		}
	}
}

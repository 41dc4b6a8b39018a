/*
 * Looks up localized job text by key from one resource bundle, which is loaded once when the class
 * initializes.
 */
package com.ibm.rational.clearquest.ui.job;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ClearQuestUIBackgroundJobMessages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.job.clearquestuijob"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private ClearQuestUIBackgroundJobMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives back the key wrapped in exclamation marks, so "X" gives "!X!".
			return '!' + key + '!';
		}
	}
}

/*
 * Looks up localized strings for the preference pages from the dctprefs resource bundle, which is
 * loaded once when the class initializes.
 */
package com.ibm.rational.dct.ui.prefs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DCTPrefsMessages {
	private static final String BUNDLE_NAME = "com.ibm.rational.dct.ui.prefs.dctprefs"; //$NON-NLS-1$

	private static final ResourceBundle	RESOURCE_BUNDLE	= ResourceBundle
																		.getBundle(BUNDLE_NAME);

	private DCTPrefsMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, e.g. "X" becomes "!X!", so
			// the gap shows in the UI instead of throwing.
			return '!' + key + '!';
		}
	}
}

/*
 * Looks up localized dialog strings in one resource bundle, loaded once at class initialization,
 * returning the key between exclamation marks when it is absent.
 */
package com.ibm.rational.common.ui.internal.dialogs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.common.ui.internal.dialogs.uiInternalDialogs";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	private Messages() { }

	public static String getString(String key) { 
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key "A.title" yields "!A.title!".
			return '!' + key + '!';//$NON-NLS-2$ //$NON-NLS-1$
		}
	}
}

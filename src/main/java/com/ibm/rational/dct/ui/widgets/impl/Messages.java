/*
 * Looks up localized strings in a resource bundle that is loaded once when the class is first
 * used; a missing key returns the key wrapped in exclamation marks instead of throwing.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.dct.ui.widgets.impl.widgets_impl"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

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

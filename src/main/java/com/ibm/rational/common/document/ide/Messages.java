/*
 * Looks up localized strings from one resource bundle, loaded when the class initializes, and
 * returns a missing key wrapped in exclamation marks instead of throwing.
 */
package com.ibm.rational.common.document.ide;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.common.document.ide.ide_attachment";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// For example, an absent key "Dialog.title" returns "!Dialog.title!".
			return '!' + key + '!';
		}
	}
}

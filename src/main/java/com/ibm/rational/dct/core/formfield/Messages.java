/*
 * Static lookup of localized strings from one resource bundle, loaded once when the class
 * initializes.
 */
package com.ibm.rational.dct.core.formfield;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.dct.core.formfield.formfield"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key x yields !x! rather than an exception.
			return '!' + key + '!';
		}
	}
}

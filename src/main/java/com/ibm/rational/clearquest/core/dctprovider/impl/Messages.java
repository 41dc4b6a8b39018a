/*
 * Looks up localized strings by key in one resource bundle, loaded once when the class
 * initializes.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.dctprovider.impl.dctproviderImpl";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns a marker instead of failing, so key "title" yields "!title!".
			return '!' + key + '!';
		}
	}

}

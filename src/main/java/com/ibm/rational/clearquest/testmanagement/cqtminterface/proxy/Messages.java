/*
 * Looks up localized strings in this package's messages bundle, which is loaded once at class
 * initialization; a missing key "foo" comes back as "!foo!".
 */
package com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}

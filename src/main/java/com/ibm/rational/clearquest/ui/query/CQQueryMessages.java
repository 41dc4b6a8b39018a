/*
 * Looks up this package's UI strings from a resource bundle loaded once, when the class
 * initializes.
 */
package com.ibm.rational.clearquest.ui.query;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CQQueryMessages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.query.cquiquery"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE =
	ResourceBundle.getBundle(BUNDLE_NAME);

	private CQQueryMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key wrapped in '!', for example "!Foo!", instead of
			// throwing.
			return '!' + key + '!';
		}
	}
}

package com.ibm.rational.clearquest.testmanagement.services.uri;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static message texts.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.services.uri.messages"; //$NON-NLS-1$

	/**
	 * Loaded once when the class initialises; a missing bundle fails class loading, not individual
	 * lookups.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Gets string from resource bundle. If the key is missing, the key
	 * enclosed in '!' is returned.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields, for example, "!title!" for key "title", so gaps show in the UI
			// instead of throwing.
			return '!' + key + '!';
		}
	}
}

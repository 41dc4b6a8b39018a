package com.ibm.rational.query.ui.action;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up UI strings for the action package from the queryuiaction bundle.
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.query.ui.action.queryuiaction";//$NON-NLS-1$

	/**
	 * The bundle loads when the class is first used; if it is missing the class fails to
	 * initialize.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * gets a message from a resource bundle
	 * 
	 * @param key
	 *            the key to use to lookup the message
	 * @return the resource string message for the key
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives "!key!" instead of an exception, so gaps show up in the UI. For
			// example, key "a.b" gives "!a.b!".
			return '!' + key + '!';
		}
	}
}

package com.ibm.rational.dct.ui.widgets;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A utility class to retrieve strings from a resource bundle <i>without</i> having extend Plugin
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.dct.ui.widgets.widgets";//$NON-NLS-1$

	/**
	 * The bundle loads once when the class initialises; if it is absent, class loading fails
	 * rather than each lookup.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Only static lookups are offered, so no instance is ever made.
	 */
	private Messages() {
	}

	/**
	 * Return the string in the resource bundle where key equals the parameter<p>
	 * If the string is not found, return the key itself with exclamation marks before and
	 * after to indicate that it is an invalid key <p>
	 * @param key the key
	 * @return a string value from the resource bundle, or key, surrounded by !
	 */
	public static String getString(String key) {
		// A missing key yields the key wrapped in exclamation marks instead of an exception, so a
		// bad key shows up on screen.
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// Example: a missing key "title" returns "!title!".
			return '!' + key + '!';//$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}

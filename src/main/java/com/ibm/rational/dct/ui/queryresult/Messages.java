package com.ibm.rational.dct.ui.queryresult;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up strings for this package from the queryresult resource bundle.
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.dct.ui.queryresult.queryresult"; //$NON-NLS-1$

	/**
	 * Loaded when the class is initialised. If the bundle is missing, class initialisation fails,
	 * unlike a missing key.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * A missing key gives "!key!" instead of throwing, so a missing entry shows in the UI.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}

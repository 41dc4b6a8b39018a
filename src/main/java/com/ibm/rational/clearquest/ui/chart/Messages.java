package com.ibm.rational.clearquest.ui.chart;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the strings of the chart view. A missing key comes back as "!key!".
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.chart.chart"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key "title" comes back as "!title!".
			return '!' + key + '!';
		}
	}

	/**
	 * The string of the key with {0}, {1}, ... replaced by the arguments.
	 */
	public static String getString(String key, String[] args) {
		// MessageFormat treats single quotes as escapes, so a bundle string must write '' to show
		// one apostrophe.
		return MessageFormat.format(getString(key), (Object[]) args);
	}
}

/*
 * Looks up localized strings for this package from a resource bundle that is loaded once, when the
 * class initializes.
 */
package com.ibm.rational.clearquest.core.query.chart.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.query.chart.impl.cqcoreQueryChartImpl"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, so "title" gives "!title!".
			return '!' + key + '!';
		}
	}
}

/*
 * Looks up user-facing strings in the reportutil resource bundle, which is loaded once when the
 * class is initialized.
 */
package com.ibm.rational.clearquest.ui.report.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ReportUtilMessages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.report.util.reportutil";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private ReportUtilMessages() {
	}

	/**
	 * A missing key returns the key wrapped in exclamation marks, such as
	 * "!ReportHelper.refreshForQuery!", instead of throwing.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}

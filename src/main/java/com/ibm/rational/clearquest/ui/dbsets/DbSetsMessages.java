package com.ibm.rational.clearquest.ui.dbsets;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the strings of the database set actions. A missing key comes back as "!key!".
 */
public class DbSetsMessages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.dbsets.dbsets"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private DbSetsMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// There is no formatting variant here, so placeholders in these strings come back as
			// written.
			return '!' + key + '!';
		}
	}
}

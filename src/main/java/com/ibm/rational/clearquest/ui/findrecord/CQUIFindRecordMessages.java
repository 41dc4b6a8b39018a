/*
 * Looks up localized strings by key in one bundle loaded at class initialization; a missing key
 * comes back wrapped in exclamation marks, so "foo" yields "!foo!".
 */
package com.ibm.rational.clearquest.ui.findrecord;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CQUIFindRecordMessages {
	
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.cqui"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE= ResourceBundle.getBundle(BUNDLE_NAME);

	private CQUIFindRecordMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
	
}

/*
 * Looks up user-facing strings by key in the messages resource bundle, which is loaded once at
 * class initialization.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.registeradapter.common.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	static public String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, so "Message.0" gives
			// "!Message.0!", instead of throwing.
			return '!' + key + '!';
		}
	}
}

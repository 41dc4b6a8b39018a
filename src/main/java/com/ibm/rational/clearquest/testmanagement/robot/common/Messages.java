package com.ibm.rational.clearquest.testmanagement.robot.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Translatable strings of the Robot integration.
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.robot.common.messages"; //$NON-NLS-1$

	/**
	 * Loaded when the class initializes. A missing bundle file makes the first use of this class
	 * fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * A missing key comes back wrapped in exclamation marks.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// The marks make a missing key visible in the UI. getResourceString returns the bare
			// key instead.
			return '!' + key + '!';
		}
	}

	/**
	 * A missing key comes back as it is.
	 */
	public static String getResourceString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}

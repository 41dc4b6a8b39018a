package com.ibm.rational.clearquest.testmanagement.ui.filechooser;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Contains all the messages used in file chooser.
 * 
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.filechooser.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * 
	 * @param key
	 * @return message depending on the key
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key wrapped in '!', e.g. "title" becomes "!title!", so gaps
			// show in the UI instead of throwing.
			return '!' + key + '!';
		}
	}
}

package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class which retrieves text values (both UI/message-related and data-related) from a resource bundle
 * using their associated key values.
 *
 */
public class Messages {

    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.messages"; //$NON-NLS-1$

	/**
	 * The bundle is loaded when the class initializes, so a missing bundle fails on first use of
	 * the class.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Retrieves the text value of a specified key.
	 * @param key
	 * @return Text value
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in '!', for example "!abc!", so the gap shows
			// in the UI rather than throwing.
			return '!' + key + '!';
		}
	}
}

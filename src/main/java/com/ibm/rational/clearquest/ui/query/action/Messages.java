package com.ibm.rational.clearquest.ui.query.action;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages  {

    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.query.action.cquiQueryAction"; //$NON-NLS-1$

	/**
	 * Loaded once at class initialization; a missing bundle makes class loading fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = 
		ResourceBundle.getBundle(BUNDLE_NAME);


	private Messages() {
	}

	/**
	 * Get the externalized string from the resource bundle matching the given key,
	 *  or return '!' + key + '!' if the key cannot be found in the resource bundle.
	 * @param key the key to identify the externalized string
	 * @return the externalized string, or one possibly not externalized
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields a marked string such as "!Dialog.title!" instead of an
			// exception, so absent keys are visible in the UI.
			return '!' + key + '!';
		}
	}
}

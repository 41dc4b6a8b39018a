package com.ibm.rational.clearquest.core.query.provider;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class managing translatable messages.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.query.provider.cqcoreQueryProvider"; //$NON-NLS-1$

	/**
	 * A missing bundle fails class initialisation.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
		// Hide the constructor.
	}

	/**
	 * Gets the translated message associated with the specified key.
	 * 
	 * @param pKey
	 *            the message key.
	 * @return the translated message.
	 */
	public static String getString(String pKey) {
		try {
			return RESOURCE_BUNDLE.getString(pKey);
		} catch (MissingResourceException e) {
			// A missing key returns "!key!" instead of throwing. A null key still throws a
			// NullPointerException.
			return '!' + pKey + '!';
		}
	}

}

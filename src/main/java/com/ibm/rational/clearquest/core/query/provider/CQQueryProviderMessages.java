package com.ibm.rational.clearquest.core.query.provider;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class managing translatable messages.
 */
public class CQQueryProviderMessages {

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.query.provider.cqcoreQueryProvider"; //$NON-NLS-1$

	/**
	 * The bundle is loaded during class initialisation. If it is missing, the class fails to
	 * initialise rather than failing on each lookup.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private CQQueryProviderMessages() {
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
			// A missing key returns the key wrapped in '!', for example "abc" becomes "!abc!",
			// instead of throwing. A null key still throws a NullPointerException.
			return '!' + pKey + '!';
		}
	}

}

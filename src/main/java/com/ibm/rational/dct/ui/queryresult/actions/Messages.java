package com.ibm.rational.dct.ui.queryresult.actions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class give access to the messages in the 
 * <code>queryresultactions.properties</code> properties file.
 */
public class Messages 
{
	private static final String BUNDLE_NAME = "com.ibm.rational.dct.ui.queryresult.actions.queryresultactions"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Returns the localized text for a key. A missing key yields the key between exclamation
	 * marks, for example !foo!, and never throws.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}

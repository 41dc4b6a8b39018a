/*
 * Resolves browse-dialog strings from a bundle loaded once at class initialization; a key the
 * bundle lacks is returned as "!key!" rather than raising an exception.
 */
package com.ibm.rational.clearquest.ui.browse;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.browse.cquibrowse"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	private Messages() {
	}
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}

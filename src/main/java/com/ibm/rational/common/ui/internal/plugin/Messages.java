/*
 * Looks up localized UI strings by key in a single resource bundle, which is loaded once when the
 * class is first initialized.
 */
package com.ibm.rational.common.ui.internal.plugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class to retrieve externalise String from message properties
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.common.ui.internal.plugin.uiInternalPlugin"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
		// Nothing to do
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key between two exclamation marks, so key abc yields !abc!
			// instead of an exception.
			return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
		}
	}
}

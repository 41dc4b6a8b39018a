/*
 * Looks up localized tree UI strings by key, falling back to a marked key when an entry is absent.
 */
package com.ibm.rational.common.ui.internal.tree;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class to retrieve externalise String from message properties
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.common.ui.internal.tree.uiInternalTree"; //$NON-NLS-1$

	/**
	 * If this bundle cannot be found, getBundle throws and class initialization fails, so every
	 * later call to getString fails too.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
		// Nothing to do
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
		}
	}
}

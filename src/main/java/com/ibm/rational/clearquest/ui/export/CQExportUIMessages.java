/*
 * Looks up UI strings from one resource bundle, loaded when the class initializes.
 */
package com.ibm.rational.clearquest.ui.export;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CQExportUIMessages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.export.exportUI"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private CQExportUIMessages() {
	}

	public static String getString(String key) {
		try {
			// A missing key is returned wrapped in exclamation marks, for example
			// "!ExportTool.browseLabel!", instead of throwing.
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
		}
	}
}

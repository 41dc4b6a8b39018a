/*
 * Looks up UI strings in a resource bundle that is loaded once when the class initializes; a
 * missing key comes back wrapped in exclamation marks instead of throwing, so "x" gives "!x!".
 */
package com.ibm.rational.clearquest.oda.jdbc.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CQWizardMessages {

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.oda.jdbc.ui.cqWizardPage";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private CQWizardMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

}

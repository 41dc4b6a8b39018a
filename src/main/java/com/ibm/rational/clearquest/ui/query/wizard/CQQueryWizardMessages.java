/*
 * Looks up localized wizard strings in a resource bundle loaded once at class initialization. A
 * missing key returns the key wrapped in exclamation marks, so "Title" gives "!Title!".
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CQQueryWizardMessages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.query.wizard.cquiQueryWizard";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private CQQueryWizardMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}

/*
 * Resolves the wizard's localized strings from a bundle loaded once. An unknown key does not
 * throw; it comes back as the key between exclamation marks, for example "!QueryWizard.Title!".
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.query.wizard.cquiQueryWizard";//$NON-NLS-1$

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

/*
 * Looks up wizard text by key in the messages resource bundle, which is loaded once when the class
 * is initialized.
 */
package com.ibm.rational.clearquest.integrations.wizards;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message accessing class.
 */
public class IntegrationsWizardsMessages {

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.integrations.wizards.messages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private IntegrationsWizardsMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks instead of throwing, so key
			// "x" yields "!x!" and the gap shows in the UI.
			return '!' + key + '!';
		}
	}
}

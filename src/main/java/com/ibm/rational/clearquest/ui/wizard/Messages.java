/*
 * Looks up the wizard's localized strings in the wizard_messages bundle, which is loaded once when
 * the class initializes.
 */
package com.ibm.rational.clearquest.ui.wizard;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages 
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.wizard.wizard_messages";

	private static final ResourceBundle RESOURCE_BUNDLE= ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw. It comes back wrapped in exclamation marks, for
			// example "!Dialog.title!", so the gap shows up in the UI.
			return '!' + key + '!';
		}
	}

}

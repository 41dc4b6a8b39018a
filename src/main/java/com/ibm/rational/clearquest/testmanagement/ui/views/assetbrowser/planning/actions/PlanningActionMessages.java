/*
 * Looks up localized action labels in one resource bundle, which is loaded once when the class is
 * initialized.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class PlanningActionMessages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.planningactionmessages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private PlanningActionMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key between exclamation marks instead of throwing; for
			// example, "Foo" becomes "!Foo!".
			return '!' + key + '!';
		}
	}
}

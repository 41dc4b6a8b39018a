/*
 * Looks up localized action strings by key in a resource bundle that is loaded once when the class
 * initializes.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class to get NLSed messages.
 */
public class ExecutionActionMessages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions.executionaction";//$NON-NLS-1$

	/**
	 * If the bundle cannot be found, getBundle throws during class initialization and the class
	 * fails to load.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE= ResourceBundle.getBundle(BUNDLE_NAME);

	private ExecutionActionMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key between exclamation marks, for example
			// !OpenLogAction.actionName!, instead of throwing.
			return '!' + key + '!';
		}
	}
}

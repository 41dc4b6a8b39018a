/*
 * Looks up the execution package's localized strings; a missing key comes back wrapped in
 * exclamation marks, for example "!abc!", instead of throwing.
 */
package com.ibm.rational.clearquest.testmanagement.services.execution;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages 
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.services.execution.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}											
}

/*
 * Looks up preference page text in the options messages resource bundle, which is loaded once when
 * the class initializes. A missing key does not throw; it comes back wrapped, so key X is shown as
 * "!X!".
 */
package com.ibm.rational.clearquest.testmanagement.ui.options;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Provides preference pages text strings.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.options.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE= ResourceBundle.getBundle(BUNDLE_NAME);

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

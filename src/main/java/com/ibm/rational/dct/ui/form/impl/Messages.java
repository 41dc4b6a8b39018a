/*
 * Looks up localized strings by key from one resource bundle loaded when the class initializes.
 */
package com.ibm.rational.dct.ui.form.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.dct.ui.form.impl.dctui_form"; //$NON-NLS-1$
  
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Messages(){
		// Do not instantiate
	}
	
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e) {
			// A missing key such as foo returns !foo! rather than throwing.
			return '!' + key + '!';
		}
	}
}

package com.ibm.rational.clearquest.ui.findrecordhistory;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message lookup for the find record history UI; a missing key returns "!key!" instead of
 * throwing.
 */
public class CquiFindRecordHistoryMessages
{

	// The name of the property file where localizable content is held.
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.findrecordhistory.cquifindrecordhistory"; //$NON-NLS-1$

	// RESOURCE_BUNDLE is the resource bundle that is used to access the
	// content.  It is initialized with contents of BUNDLE_NAME.
	private static final ResourceBundle RESOURCE_BUNDLE= ResourceBundle.getBundle(BUNDLE_NAME);

	// Do not instantiate this class.
	private CquiFindRecordHistoryMessages() { }


	/**
	 * Retrieve localizable content from the resource bundle based on the key (mnemonic) assigned to that
	 * content.
	 * 
	 * @param key - The key (mnemonic) assigned to a piece of localizable content.  
	 * 		  Make sure that the key actually exists in your resource bundle.
	 *        
	 * @return the localizable data that corresponds to the key passed to the method.  Unresolved keys 
	 *         (keys that do not exist in the resource bundle) are prefixed and suffixed with exclamation 
	 *         points so you can easily identify them.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}

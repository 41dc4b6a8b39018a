package com.ibm.rational.query.core.filter.helper;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message string retrieval class for Query NL Core plug-in.
 */
public class FilterHelperMessages {
	
	/**
	 * Resource bundle name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.rational.query.core.filter.helper.querycoreFilterHelper"; //$NON-NLS-1$
	
	/**
	 * Resource bundle for this plug-in.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
		
	/**
	 * Constructor.
	 */
	private FilterHelperMessages () {}
		
	/**
	 * Given a String key, return the String value that corresponds to the requested property 
	 * from the bundle.
	 * 
	 * @param key
	 * @return String
	 */
	public static String getString(String key) {
		try {
			// The bundle is loaded once when the class initialises, so a missing bundle fails
			// there rather than here.
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// An absent key returns the key wrapped in exclamation marks, e.g.
			// !OperatorHelper.error!.
			return '!' + key + '!';
		}
	}
}

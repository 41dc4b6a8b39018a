package com.ibm.rational.clearquest.core.query.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class for enabling the retrieval of translated strings from within
 * this plug-in.
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.query.util.cqcoreQueryUtil"; //$NON-NLS-1$
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
    /**
     * An empty Locale selects the base bundle, so getEnglishString skips translation.
     */
    private static final ResourceBundle ENGLISH_RESOURCE_BUNDLE = 
    	ResourceBundle.getBundle(BUNDLE_NAME, new Locale("")); //$NON-NLS-1$

    private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back as the key wrapped in '!' instead of throwing, so gaps show
			// in the UI. Key "abc" gives "!abc!".
			return '!' + key + '!';
		}
	}
    
    /**
     * Gets the english version of the resource string, for cases where a
     * non-translated string is needed.
     * 
     * @param key
     */
    public static String getEnglishString(String key){
    	try{
    		return ENGLISH_RESOURCE_BUNDLE.getString(key);
    	}catch(MissingResourceException e){
    		return '!' + key + '!';
    	}
    }
}

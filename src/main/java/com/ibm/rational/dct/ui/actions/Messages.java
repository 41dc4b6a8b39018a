package com.ibm.rational.dct.ui.actions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** 
 * Translatable string constants.
 * 
 */

public class Messages {

    // the common RESOURCE_BUNDLE
    private static final String BUNDLE_NAME = "com.ibm.rational.dct.ui.actions.dctuiactions" ;//$NON-NLS-1$
    
    /**
     * Loaded once when the class initializes; a missing bundle fails class loading, not individual
     * lookups.
     */
    private static final ResourceBundle RESOURCE_BUNDLE =
	ResourceBundle.getBundle(BUNDLE_NAME);

    /**
     * Private constructor to block instanciation. This class is a collection of
     * string constants.
     */
    private Messages() {
	super();
    }
    
    /**
     * Returns the resource string for the passed resource_key.
     * 
     * @param resource_key
     *            The resource_key to use to access the resource string
     * @return The resource string for the passed resource_key
     */
    public static String getString(String resource_key) {
	try {
	    return RESOURCE_BUNDLE.getString(resource_key);
	} catch (MissingResourceException e) {
	    // An unknown key comes back wrapped in exclamation marks, e.g. "!Login.tooltip!", so the
	    // gap shows in the UI instead of throwing.
	    return '!' + resource_key + '!';
	}
    }
}

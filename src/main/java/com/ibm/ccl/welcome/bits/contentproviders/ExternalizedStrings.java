package com.ibm.ccl.welcome.bits.contentproviders;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * This class is used to externalize strings 
 * 
 */
public class ExternalizedStrings {
    private static final String BUNDLE_NAME = "com.ibm.ccl.welcome.bits.contentproviders.strings"; //$NON-NLS-1$

    /**
     * The bundle is loaded when the class is first used; if it is missing, class initialisation
     * fails.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private ExternalizedStrings() {
    }

    /**
     * Get externalized string. Returns '!key!' in case the key was missing
     * 
     * @param key
     * @return
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key shows as "!key!", for example "!BottomBrochureNav.Next!", so the gap
            // is visible on the page.
            return '!' + key + '!';
        }
    }
}

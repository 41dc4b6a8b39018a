package com.ibm.rational.query.core.helper;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message localization for the query core helpers
 */
public class QueryHelperMessages  {

    private static final String BUNDLE_NAME = "com.ibm.rational.query.core.helper.querycoreHelper"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    private QueryHelperMessages() {
    }

    /**
     * Get identified resource from message bundle
     * @param key identify resource
     * @return resource string
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key returns the key wrapped in '!' instead of throwing, e.g. "!x!" for key
            // "x".
            return '!' + key + '!';
        }
    }
}

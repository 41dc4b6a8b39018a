package com.ibm.rational.clearquest.testmanagement.services.log.data;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message lookup against a single resource bundle that is loaded once when the class is first
 * used.
 */
public class Messages {
    private static final String BUNDLE_NAME =
        "com.ibm.rational.clearquest.testmanagement.services.log.data.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    /**
     * Look up a message; a missing key is returned wrapped in exclamation marks.
     */
    public static String getString(final String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key shows up as "!key!" in the text instead of throwing, so a caller
            // always gets a non-null string for a non-null key.
            return '!' + key + '!';
        }
    }
}

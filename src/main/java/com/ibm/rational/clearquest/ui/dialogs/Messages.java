package com.ibm.rational.clearquest.ui.dialogs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Convenience class to access the cq_dialogs resource bundle
 * 
 * (internal)
 */
public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.dialogs.cq_dialogs"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    /**
     * Retrieve message text for key
     * 
     * @param key the key for the message text
     * 
     * @return the message text
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key returns the key wrapped in exclamation marks instead of throwing.
            return '!' + key + '!';
        }
    }
}

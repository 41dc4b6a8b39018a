package com.ibm.rational.clearquest.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.cqui"; //$NON-NLS-1$

    /**
     * Loaded once at class initialisation; a missing bundle fails class loading, not individual
     * lookups.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    /**
     * This function returns a String to be displayed by the UI.
     * 
     * @param key -
     *            The name of the string to be returned
     * @return The string
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e) {
            // A missing key returns the key wrapped in "!", for example "!Error.title!", instead
            // of throwing.
            return '!' + key + '!';
        }
    }
}

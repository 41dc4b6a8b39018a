package com.ibm.rational.query.core.emfcommandhelper;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static accessor for the localized strings of this package; it cannot be instantiated.
 */
public class EMFCommandHelperMessages {
    private static final String BUNDLE_NAME = "com.ibm.rational.query.core.emfcommandhelper.messages";
    /**
     * Loaded when the class is first used. If the bundle is absent, class initialization fails
     * with MissingResourceException.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private EMFCommandHelperMessages() {
    }

    /**
     * Returns the message for the specified key from the resource bundle.
     * 
     * @param key
     *            key whose associated message is to be returned.
     * @return the message for the specified key, or the key enclosed in <tt>!</tt> characters if the bundle
     *         contains no message for this key.
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // For a missing key, returns the key wrapped in exclamation marks, for example
            // "!abc!", so the gap is visible and no exception is thrown.
            return '!' + key + '!';
        }
    }
}

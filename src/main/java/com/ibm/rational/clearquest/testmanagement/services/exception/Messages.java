/*
 * Looks up this package's localized strings in a resource bundle that is loaded once, when the
 * class is first used.
 */
package com.ibm.rational.clearquest.testmanagement.services.exception;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.services.exception.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key returns the key between exclamation marks, for example "!abc!", rather
            // than throwing.
            return '!' + key + '!';
        }
    }
}

/*
 * Returns localized strings by key from a resource bundle that is loaded once when the class
 * initializes.
 */
package com.ibm.rational.query.core.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads and provides access to the messages in the resource bundle.
 */
public class CoreImplMessages {
    private static final String BUNDLE_NAME = "com.ibm.rational.query.core.impl.querycoreImpl"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private CoreImplMessages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A key missing from the bundle does not throw; for example, key "abc" returns
            // "!abc!".
            return '!' + key + '!';
        }
    }
}

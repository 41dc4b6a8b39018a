/*
 * Looks up localized strings for this package from one resource bundle, loaded once when the class
 * is initialized. A missing key returns the key wrapped in exclamation marks, for example "!abc!",
 * rather than throwing.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.http;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.registeradapter.hyades.executionadapterimpl.http.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}

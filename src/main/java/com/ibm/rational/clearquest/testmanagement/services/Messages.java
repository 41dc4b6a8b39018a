/*
 * Looks up localized text by key in one resource bundle loaded when the class initializes. A key
 * missing from the bundle comes back wrapped instead of throwing: "x" gives "!x!".
 */
package com.ibm.rational.clearquest.testmanagement.services;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.services.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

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

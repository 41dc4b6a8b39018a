/*
 * Looks up translatable strings in a resource bundle that is loaded once when the class is
 * initialized.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message Class for Translatable Messages
 */

public class Messages {

    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.messages";//$NON-NLS-1$
    private static final ResourceBundle RESOURCE_BUNDLE =
            ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key is returned wrapped in exclamation marks, so "foo" shows as "!foo!"
            // instead of throwing.
            return '!' + key + '!';
        }
    }
}

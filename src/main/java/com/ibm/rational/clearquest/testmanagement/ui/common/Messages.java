/*
 * Looks up UI strings in a resource bundle loaded once at class load.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.common.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() { }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields the key wrapped in exclamation marks, such as !foo! for key
            // foo, instead of an exception.
            return '!'+ key + '!';
        }
    }
}

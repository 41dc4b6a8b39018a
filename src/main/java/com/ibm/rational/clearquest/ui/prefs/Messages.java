/*
 * Looks up localized labels for this package from the cquiprefs resource bundle, which is loaded
 * once when the class initializes.
 */
package com.ibm.rational.clearquest.ui.prefs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.prefs.cquiprefs"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE =
        ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields the key wrapped in exclamation marks, so key X gives !X!
            // instead of throwing.
            return '!' + key + '!';
        }
    }
}

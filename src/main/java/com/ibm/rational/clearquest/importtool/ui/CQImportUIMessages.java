/*
 * Looks up localized UI strings in a resource bundle that is loaded once, when the class is
 * initialized.
 */
package com.ibm.rational.clearquest.importtool.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class to get nl strings.
 */
public class CQImportUIMessages {

    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.importtool.ui.importUI"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private CQImportUIMessages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back wrapped in exclamation marks, so key "X" yields "!X!".
            return '!' + key + '!';
        }
    }

}

/*
 * Looks up this package's user-visible strings in one resource bundle, loaded once when the class
 * is initialized.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ArtifactViewMessages {
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.views.artifactview";
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private ArtifactViewMessages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back wrapped in exclamation marks instead of throwing, e.g.
            // "name" gives "!name!".
            return '!' + key + '!';
        }
    }
}

/*
 * Looks up localized strings for the query filter UI from a resource bundle loaded once, when the
 * class is initialized.
 */
package com.ibm.rational.clearquest.ui.query.filter;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class to get the NLS Strings.
 */
public class CQFilterMessages
{
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.query.filter.cquiQueryFilter"; //$NON-NLS-1$
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle (BUNDLE_NAME);

    /**
     * Defeat instantiation.
     */
    private CQFilterMessages() {
        // Do nothing
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString (key);
        } catch (MissingResourceException e) {
            // A missing key does not throw; for example key abc yields "!abc!", which makes
            // untranslated text visible on screen.
            return '!' + key + '!';
        }
    }

}

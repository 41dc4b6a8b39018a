package com.ibm.rational.report.core.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages for report generation.
 */
public class ReportMessages {
    private static final String BUNDLE_NAME = "com.ibm.rational.report.core.impl.reportcore"; //$NON-NLS-1$

    /**
     * The bundle is loaded when the class is initialized; if it is missing, that throws and the
     * class cannot be used.
     */
    private static final ResourceBundle RESOURCE_BUNDLE =
        ResourceBundle.getBundle(BUNDLE_NAME);

    private ReportMessages() {
    }

    /**
     * Get the String with the given key from the ResourceBundle.
     * @param key the key to get the String value for.
     * @return the String value in the bundle.  If the String is not found, the key enclosed in '!' is returned.
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back as "!key!" instead of an exception, so the gap shows up in
            // the output text.
            return '!' + key + '!';
        }
    }
}

/*
 * Looks up strings in a resource bundle loaded once when the class initialises. A missing key
 * returns the key wrapped in '!', for example "!LoginJob.name!", instead of throwing.
 */
package com.ibm.rational.dct.ui.job;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.rational.dct.ui.job.dctjob"; //$NON-NLS-1$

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

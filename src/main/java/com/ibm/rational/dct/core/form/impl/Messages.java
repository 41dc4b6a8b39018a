/*
 * Looks up strings by key in the forms resource bundle, which is loaded once when the class loads.
 */
package com.ibm.rational.dct.core.form.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

    private static final String BUNDLE_NAME = "com.ibm.rational.dct.core.form.impl.forms"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back marked, e.g. "title" yields "!title!", instead of throwing;
            // a null key is not caught.
            return '!' + key + '!';
        }
    }
}

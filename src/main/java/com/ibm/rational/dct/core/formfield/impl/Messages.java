package com.ibm.rational.dct.core.formfield.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages definition class for Formfield model.
 */
public class Messages {

    /**
     * Base name of the properties bundle, looked up on the classpath.
     */
    private static final String BUNDLE_NAME = "com.ibm.rational.dct.core.formfield.impl.formfieldImpl";

    /**
     * Loaded once when the class initializes; if the bundle is missing, the class fails to load.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    /**
     * Returns a message String for the given key, or '!'+key+'!' if no such message exists.
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e) {
            // A missing key is returned wrapped in '!' marks so that it shows up in the UI instead
            // of throwing.
            return '!' + key + '!';
        }
    }
}

/*
 * Looks up text in a resource bundle loaded once when the class initializes, so a missing bundle
 * fails at first use of the class.
 */
package com.ibm.rational.dct.core.internal.creatortemplate.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

    private static final String BUNDLE_NAME = "com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateImpl"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields the key between exclamation marks, such as "!x.y!" for "x.y",
            // instead of throwing.
            return '!' + key + '!';
        }
    }
}

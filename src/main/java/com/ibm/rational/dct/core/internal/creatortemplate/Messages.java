/*
 * Looks up strings in one resource bundle, loaded once when the class is first used, through a
 * static helper; the class cannot be instantiated.
 */
package com.ibm.rational.dct.core.internal.creatortemplate;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back marked rather than throwing, e.g. key "foo" yields "!foo!".
            return '!' + key + '!';
        }
    }
}

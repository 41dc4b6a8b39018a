/*
 * Looks up UI strings in the queryui resource bundle, which is loaded once when the class
 * initializes.
 */
package com.ibm.rational.query.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class QueryUIMessages {
    
    private static final String BUNDLE_NAME = "com.ibm.rational.query.ui.queryui";
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private QueryUIMessages()
    {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key is returned wrapped in exclamation marks, so "title" gives "!title!",
            // rather than throwing.
            return '!'+key+'!';
        }
    }

}

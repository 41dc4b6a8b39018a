/*
 * Looks up localized message strings by key in a single resource bundle, which is loaded once when
 * the class initialises.
 */
package com.ibm.rational.clearquest.core.notebook;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Accessor for the notebook message bundle.
 */
public class Messages
{
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.notebook.cqcorenotebook";

    private static final ResourceBundle RESOURCE_BUNDLE =
        ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key yields the key wrapped in exclamation marks, so "foo" becomes "!foo!",
            // which callers show as visible text.
            return '!' + key + '!';
        }
    }
}

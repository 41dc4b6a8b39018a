/*
 * Looks up log-view text by key in a resource bundle loaded once when the class initializes. A
 * missing key returns the key wrapped in exclamation marks instead of throwing, so key X becomes
 * !X!.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Translatable strings for the LogView.
 *  
 */
public class Messages
{
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.logview.messages";

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        } catch(MissingResourceException e)
        {
            return '!' + key + '!';
        }
    }
}

package com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Translatable strings for the suite configuration dialog.
 */
public class Messages
{
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.messages"; //$NON-NLS-1$

    /**
     * The bundle is loaded once with the class; if it cannot be found, class initialization fails,
     * not each lookup.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    /**
     * A missing key comes back wrapped in exclamation marks.
     */
    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        } catch(MissingResourceException e)
        {
            // Adding the String key makes this a String, e.g. "!title!".
            return '!' + key + '!';
        }
    }
}

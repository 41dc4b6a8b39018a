package com.ibm.rational.clearquest.integrations.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static access to the message bundle of the connection and record type selection, loaded once
 * when the class initialises.
 */
public class Messages
{
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.integrations.util.messages"; //$NON-NLS-1$

    /**
     * Loaded in the static initializer, so a missing bundle makes the class fail to initialise.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    /**
     * A missing key comes back wrapped in '!', as in the other bundles of this plug-in.
     */
    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // For example, key "X" gives "!X!", so a missing text shows up in the UI instead of
            // throwing.
            return '!' + key + '!';
        }
    }
}

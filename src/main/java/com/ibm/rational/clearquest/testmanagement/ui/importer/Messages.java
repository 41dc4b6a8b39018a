package com.ibm.rational.clearquest.testmanagement.ui.importer;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The Messages class
 * 
 * 
 */
public class Messages
{
    /**
     * Resource bundle holding the texts of the importer wizards.
     */
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.importer.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    /**
     * Constructor.
     */
    private Messages()
    {
        // empty
    }

    /**
     * Gets the properties string from the RESOURCE_BUNDLE
     * 
     * @param key
     *            key string to get from the properties file
     * @return value string from the properties file corresponding to a key
     */
    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key is shown as the key between exclamation marks, for example
            // "!ImportResultsWizard.0!", instead of failing.
            return '!' + key + '!';
        }
    }
}

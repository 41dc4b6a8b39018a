/*
 * Serves localized strings by key from one resource bundle that is loaded once, when the class
 * initializes.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * TestAssetBrowserUtilMessages
 */
public class TestAssetBrowserUtilMessages
{
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.testassetbrowserutil"; //$NON-NLS-1$

    /**
     * If the bundle cannot be found, getBundle throws here, and the class fails to initialize.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private TestAssetBrowserUtilMessages()
    {
    }

    public static String getString(
            String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key "a.b" returns "!a.b!".
            return '!' + key + '!';
        }
    }
}

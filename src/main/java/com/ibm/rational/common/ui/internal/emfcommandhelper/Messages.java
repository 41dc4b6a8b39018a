/*
 * Looks up UI strings in a bundle loaded once at class initialization. A missing key comes back
 * wrapped in exclamation marks instead of throwing, so for key X the result is !X!.
 */
package com.ibm.rational.common.ui.internal.emfcommandhelper;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
    private static final String BUNDLE_NAME = "com.ibm.rational.common.ui.internal.emfcommandhelper.uiIntEMFCmdHelper";

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch(MissingResourceException e)
        {
            return '!' + key + '!';
        }
    }
}

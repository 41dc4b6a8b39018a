package com.ibm.rational.clearquest.integrations.actions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static access to the popup message bundle, loaded once when the class initialises.
 */
public class Messages 
{
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.integrations.actions.cquicontribpopup"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    private Messages() {
            // do not instantiate
    }

    /**
     * Translate the message.
     * 
     * @param key
     *            Key for the message.
     * @return The translated message.
     */
    public static String getString(String key) {
            try {
                    return RESOURCE_BUNDLE.getString(key);
            } catch (MissingResourceException e) {
                    // A missing key comes back wrapped in '!', for example "!Foo.label!", so it is
                    // visible in the UI.
                    return '!' + key + '!';
            }
    }

}

/*
 * Looks up localized UI strings by key from one resource bundle, loaded once when the class
 * initializes; a missing key comes back marked instead of throwing.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Handles i18n for UI components
 */
public class MessagesUI {

    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.dialogs.dialog_messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    private MessagesUI() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // For example, a missing key Foo.Bar returns !Foo.Bar!, so the gap shows on screen.
            return '!' + key + '!';
        }
    }
}

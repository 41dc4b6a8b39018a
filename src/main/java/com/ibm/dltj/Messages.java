package com.ibm.dltj;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message texts of the library, read from the bundle
 * <code>com.ibm.dltj.messages</code>.
 */
public class Messages {

    private static final String BUNDLE_NAME = "com.ibm.dltj.messages"; //$NON-NLS-1$

    private static ResourceBundle bundle;

    private Messages() {
    }

    private static synchronized ResourceBundle getBundle() {
        // The bundle is loaded once, with the default locale of the first call. A later change of
        // the default locale has no effect.
        if (bundle == null) {
            // Uses the loader of this class, so the bundle is found next to the library classes.
            bundle = ResourceBundle.getBundle(BUNDLE_NAME, java.util.Locale.getDefault(),
                    Messages.class.getClassLoader());
        }
        return bundle;
    }

    /**
     * @return the text of the key, or the key in exclamation marks if the
     *         bundle does not hold it.
     */
    public static String getString(String key) {
        try {
            return getBundle().getString(key);
        } catch (MissingResourceException e) {
            // A missing key gives "!key!" instead of throwing, so an absent text shows in the
            // message and does not fail the caller.
            return '!' + key + '!';
        }
    }

    /**
     * @return the text of the key with its {0}, {1}, ... placeholders filled
     *         from the arguments.
     */
    public static String format(String key, Object... args) {
        // MessageFormat rules apply: single quotes in the text are quoting characters.
        return MessageFormat.format(getString(key), args);
    }
}

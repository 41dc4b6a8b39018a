/*
 * Looks up wizard strings in the cquiReportWizard resource bundle, loaded once when the class
 * initializes. A missing key comes back wrapped in exclamation marks instead of throwing, so "X"
 * yields "!X!".
 */
package com.ibm.rational.clearquest.ui.report.wizard;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CQReportWizardMessages {
    private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.ui.report.wizard.cquiReportWizard";
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private CQReportWizardMessages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}

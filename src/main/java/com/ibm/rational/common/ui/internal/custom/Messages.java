/*
 * Looks up localized UI strings in a resource bundle that is loaded once, when the class is
 * initialized.
 */
package com.ibm.rational.common.ui.internal.custom;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
  private static final String             BUNDLE_NAME     =
    "com.ibm.rational.common.ui.internal.custom.uiInternalCustom";      //$NON-NLS-1$
  private static final ResourceBundle     RESOURCE_BUNDLE =
                                            ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages() {
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      // A missing key comes back wrapped in exclamation marks instead of throwing, for example
      // "!Calendar.nextYear.tooltip!".
      return '!' + key + '!';
    }
  }
}

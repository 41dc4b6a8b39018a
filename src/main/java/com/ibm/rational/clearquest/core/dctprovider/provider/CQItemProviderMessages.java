/*
 * Looks up display text by key in a resource bundle loaded once when the class initializes, and
 * marks any key the bundle lacks instead of failing.
 */
package com.ibm.rational.clearquest.core.dctprovider.provider;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages for use by Edit support classes
 */
public class CQItemProviderMessages {
  private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.dctprovider.provider.cqitemprovider";

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private CQItemProviderMessages() {
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      // A missing key such as "foo" comes back as "!foo!", so the gap shows up in the UI rather
      // than throwing.
      return '!' + key + '!';
    }
  }
}

/*
 * Looks up form strings by key in one resource bundle loaded at class initialization.
 */
package com.ibm.rational.dct.core.form;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The form messages class.
 *
 */
public class Messages {
  private static final String BUNDLE_NAME = "com.ibm.rational.dct.core.form.forms"; //$NON-NLS-1$

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages()
  {
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    }
    catch (MissingResourceException e) {
      // A missing key such as title yields !title! instead of an exception.
      return '!' + key + '!';
    }
  }
}

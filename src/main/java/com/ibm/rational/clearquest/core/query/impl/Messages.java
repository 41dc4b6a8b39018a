/*
 * Looks up this package's localized strings in a resource bundle that is loaded once, when the
 * class is initialized.
 */
package com.ibm.rational.clearquest.core.query.impl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	
	  private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.query.impl.cqCoreQueryImpl";
	
	  private static final ResourceBundle RESOURCE_BUNDLE =
	                                     ResourceBundle.getBundle(BUNDLE_NAME);
	
	  private Messages() {
	  }
	
	  public static String getString(String key) {
	    try {
	      return RESOURCE_BUNDLE.getString(key);
	    } catch (MissingResourceException e) {
	      // A missing key yields the key wrapped in exclamation marks instead of an exception.
	      return '!' + key + '!';
	    }
	  }
}

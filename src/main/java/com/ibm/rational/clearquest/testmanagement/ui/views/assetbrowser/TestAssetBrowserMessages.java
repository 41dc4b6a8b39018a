/*
 * Looks up localized strings for the test asset browser in a resource bundle that is loaded once,
 * when the class initializes.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class encapsulates the messages for test asset browser view.
 * 
 */
public class TestAssetBrowserMessages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.testassetbrowser"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private TestAssetBrowserMessages() {}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key does not throw; the key comes back wrapped in exclamation marks, for
			// example "foo" becomes "!foo!".
			return '!' + key + '!';
		}
	}

}

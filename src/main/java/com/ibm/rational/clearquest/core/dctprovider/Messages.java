/*
 * Looks up localized strings by key from one resource bundle, which is loaded once when the class
 * initializes.
 */
package com.ibm.rational.clearquest.core.dctprovider;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
Messages class file for cqcoreprovider
*/
public class Messages 
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.dctprovider.cqcoredctprovider";
	
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);
	
	private Messages() 
	{

	}

	public static String getString(String key) 
	{
		try 
		{
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) 
		{
			// A missing key returns the key wrapped in exclamation marks instead of throwing, e.g.
			// "abc" becomes "!abc!".
			return '!' + key + '!';
		}
    }
}

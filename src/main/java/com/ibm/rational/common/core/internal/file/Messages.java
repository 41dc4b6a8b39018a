/*
 * Looks up localized strings in one resource bundle that is loaded once, when the class
 * initializes; a missing key returns the key wrapped in exclamation marks rather than throwing.
 */
package com.ibm.rational.common.core.internal.file;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class for accessing messages in an NL-enabled fashion.
 */
public class Messages 
{
    private static final String BUNDLE_NAME = "com.ibm.rational.common.core.internal.file.coreInternalFile"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() { }

    public static String getString(String key) 
	{
    	try 
		{
    		return RESOURCE_BUNDLE.getString(key);
    	} 
		catch (MissingResourceException e) 
		{
    		return '!' + key + '!';
    	}
    }
}

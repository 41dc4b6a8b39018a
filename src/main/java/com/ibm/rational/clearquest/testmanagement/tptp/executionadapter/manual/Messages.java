/*
 * Looks up localized strings in a resource bundle loaded once when the class initializes; a
 * missing key comes back wrapped in exclamation marks, so getString("x") yields "!x!" instead of
 * throwing.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.manual;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class for internationalization support
 */
public class Messages
{
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.testmanagement.registeradapter.hyades.executionadapterimpl.manual.messages" ; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME) ;

	private Messages()
	{
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key) ;
		}
		catch (MissingResourceException e)
		{
			return new StringBuffer().append('!').append(key).append('!').toString() ;
		}
	}
}

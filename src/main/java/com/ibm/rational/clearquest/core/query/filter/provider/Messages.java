package com.ibm.rational.clearquest.core.query.filter.provider;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * @generated NOT
 */
public class Messages
{

	private Messages()
	{
		// do not allow instantiation
	}

	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.query.filter.provider.cqcoreQueryFilterProvider";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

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

package com.ibm.rational.clearquest.core.dctprovider.actions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
Messages class file for cqcoreprovider
*/
public class CQCoreProviderActionsMessages 
{
	/**
	 * The action labels and messages come from this bundle, separate from the package-level
	 * Messages bundle.
	 */
	private static final String BUNDLE_NAME = "com.ibm.rational.clearquest.core.dctprovider.actions.cqcoreprovideractions"; //$NON-NLS-1$

	/**
	 * A missing bundle makes class initialisation fail, and with it the static labels in
	 * AddDBSetAction.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	/**
	 * Constructor for CQCoreProviderActionsMessages
	 */
	private CQCoreProviderActionsMessages() 
	{

	}

	/**
	 * Returns a message from the bundle
	 * 
	 * @param key the key to the message to return
	 * @return the message string
	 */
	public static String getString(String key) 
	{
		try 
		{
			// An absent key returns a marked placeholder instead of throwing, so the static label
			// fields never fail to initialise for that reason.
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) 
		{
			// The char is concatenated with a String, giving text such as "!AddDBSetAction.sid!"
			// rather than numeric addition.
			return '!' + key + '!';
		}
    }
}

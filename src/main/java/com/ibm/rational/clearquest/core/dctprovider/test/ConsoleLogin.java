/*
 * Builds a CQAuthImpl from console input: the constructor asks for user id, password and database
 * in that order, then sets itself as the authentication of the given location, which must be a
 * CQProviderLocation.
 */
package com.ibm.rational.clearquest.core.dctprovider.test;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQAuthImpl;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

/**
 * Authentication Subclass that prompts the user via Console for login
 * information.
 */

public class ConsoleLogin extends CQAuthImpl
{
	public ConsoleLogin(ProviderLocation provider)
	{
		loginName = Console.getStringFromUser("Enter user id: ", false);
		// Only the password prompt passes true, so an empty password is accepted while the other
		// two prompts repeat until non-empty.
		password = Console.getStringFromUser("Enter password: ", true);
		dbName = Console.getStringFromUser("Enter DB: ", false);
		
		((CQProviderLocation)provider).setAuthentication(this);
	}

}

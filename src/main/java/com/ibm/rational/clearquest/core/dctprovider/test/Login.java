package com.ibm.rational.clearquest.core.dctprovider.test;

import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderLocationImpl;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.impl.CallbackImpl;

/**
 * Login portion of Callback Subsystem. Returns an Authentication subclass
 * for a ProviderLocation object, making sure the provider type has the
 * appropriate data.
 */

public class Login extends CallbackImpl
{
	public Authentication getAuthentication( ProviderLocation provider)
	{
		// make sure provider type has what we need
		Provider	pt = provider.getProvider();
		// Authentication parameters must exist on the provider before credentials are gathered and
		// login is tried.
		pt.createAuthenticationParms();

		ConsoleLogin l = new ConsoleLogin(provider);
		try
		{
			// A failed login clears the location's authentication and returns null, so callers
			// must check for null.
			l.login();
		}
		catch (ProviderException e)
		{
			((CQProviderLocationImpl)provider).setAuthentication(null);				
			return null;
		}
		
		((CQProviderLocationImpl)provider).setAuthentication(l);	
		
		return l;
	}

	public boolean authenticationCanceled()
	{
		// The console flow offers no cancel path.
		return false;
	}

	public void setMessage(String message)
	{
	}
}

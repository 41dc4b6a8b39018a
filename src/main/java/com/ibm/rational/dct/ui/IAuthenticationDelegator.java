package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

/**
 * This interface should be implemented by a class that wishes to integrate with
 * the Login() action.  It allows Projects to delegate authentication to another 
 * component.
 */
public interface IAuthenticationDelegator
{
	/**
	 * Implement this method to return an Authentication that has been completed by a class
	 * that is not in this project.
	 * 
	 * @param location the ProviderLocation for which the Authentication is being requested.
	 * @param message a message to show to the user with the login information, may be null.
	 * 
	 * @return the resultant Authentication for the ProviderLocation.
	 * @throws ProviderException thrown when the Authentication was unable to be completed.
	 */
	public Authentication getAuthentication(ProviderLocation location, String message) throws ProviderException;
	
	/**
	 * Implement this method to invoke a custom logout for a component that is not in this project.
	 * 
	 * @param location the ProviderLocation that needs to log out
	 * 
	 * @return a logout acknowledgement ActionResult
	 * @throws ProviderException thrown when the ProviderLocation was unable to log out
	 */
	public ActionResult logout(ProviderLocation location) throws ProviderException;
}

package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.ecore.EObject;

/**
 * This interface is implemented by objects that know how to authenticate the user from at a
 * server location.
 */
public interface Authentication extends EObject {

    // ===========================================================
    // Actions
    /**
	 * Gets login name of an authenticated user.
	 * 
	 * @return
	 * 			Returns: the login name.
	 */
    public abstract String getLoginName();

    /**
	 * Sets login name of an authenticated user.
	 * 
	 * @param value
	 * 			The login name.
	 */
    public abstract void setLoginName(String value);

    /**
	 * Gets password to use when authenticating this user.
	 *
	 * @return 
	 * 
	 * 			the password.
	 */
    public abstract String getPassword();

    /**
	 * Sets password to use when authenticating this user.
	 * 
	 * @param value 
	 * 			The password.
	 */
    public abstract void setPassword(String value);

    /**
	 * The provider location that is contacted to login (get authenticated).
	 *	
	 * @return 
	 * 			The provider location that is contacted to login (get authenticated)
	 */
    public abstract ProviderLocation getProviderLocation();

    /**
	 * Sets the provider location that is contacted to login (get authenticated).
	 * @param value Reference to the object which represents the provider location.
	 */
    public abstract void setProviderLocation(ProviderLocation value);

    /**
	 * Gets the specific information that was listed in the 
	 * provider/attributeName. Returns an generic object - you may need 
	 * to cast to the proper type first. Throws a ProviderExeception
	 * if the attribute is not found.
	 *
	 * @param whatAttribute 
	 *  		    the attribute to use.
	 * @return 
	 *  		    returns the attribute
	 * @throws ProviderException 
	 */
    public abstract java.lang.Object getAttribute(String whatAttribute) throws ProviderException;

    /**
	 * Set/add attribute information in the object.
	 * 
	 * @param whatAttribute 
	 *          the attribute to set.
	 * @param newValue 
	 * 		    the new value.
	 * @throws ProviderException 
	 */
    public abstract void setAttribute(String whatAttribute, java.lang.Object newValue) throws ProviderException;

    /**
	 * Attempt to log into the default server.  Returns true if the attempt 
	 * is successful. Returns false with an ActionResult that provides 
	 * information about the ERROR. Throws ProviderException if log in fails. 
	 * The PAsswordExpiration ActionResult can return eLoginName with random characters 
	 * used to describe a failure, for example "can not lock file 23544." When the "userID" 
	 * or "password" start with a single quote, the coded ID and password (defined by the 
	 * method setUseID(String, Object) and setPassword(String, Object) ) are used for the 
	 * userID and password.
	 * 
	 * @return 
	 * 	        result of authentication
	 * @throws ProviderException 
	 */
    public abstract ActionResult login() throws ProviderException;

}

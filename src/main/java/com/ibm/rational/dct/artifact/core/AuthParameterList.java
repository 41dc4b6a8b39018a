package com.ibm.rational.dct.artifact.core;

/**
 * This interface is implemented by objects that specialize in holding user ID and password
 * information.
 */

public interface AuthParameterList extends ParameterList {

    // ===========================================================
    // Actions
    /**
	 * Get the Parameter whose Descriptor contains the user ID information
	 *
	 * @return 
	 * 		Return the user id paramter
	 */
    public abstract Parameter getUserIdParameter();

    /**
	 * Get the Parameter whose Descriptor contains the password information
	 * 
	 * @return
	 * 			Return password parameter
	 */
    public abstract Parameter getPasswordParameter();

    /**
	 * Set the Parameter whose Descriptor contains the password information
	 * 
	 * @param value 
	 * 			password value.
	 */
    public abstract void setPasswordParameter(Parameter value);

    /**
	 * Set the Parameter whose Descriptor contains the user ID information
	 *
	 * @param value
	 * 			user id value
	 */
    public abstract void setUserIdParameter(Parameter value);

    /**
	 * Set user ID and password parameters.
	 * 
	 * @param anAuthentication 
	 * 		    Object representing a user ID and password.
	 * @throws ProviderException 
	 */
    public abstract void prefillAuthenticationInfo(Authentication anAuthentication) throws ProviderException;

}

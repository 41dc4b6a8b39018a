package com.ibm.rational.clearquest.testmanagement.cli;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQAuthImpl;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

/**
 * A class that we use to login through the command line
 */
public class ConsoleLogin extends CQAuthImpl {
	
	public ConsoleLogin(ProviderLocation providerLocation) {
		// We need o know about the current location 
		// during callbacks.
		this.providerLocation = providerLocation;
	}
	
	
	/**
	 * Set the login parms for authenticating to a provider
	 */
	public void setLoginParms(String sLoginName, String sPassword, String sSchema,
			String sDBName) {
		
		// We need this local info when the 
		// auth is requested by the system
		this.loginName = sLoginName;
		// The password goes through the setter, while the other fields are assigned directly.
		this.setPassword(sPassword);
		// global info about the dbsets and so on
		this.dbName = sDBName;
		// The schema argument is stored as the db set name.
		this.dbSetName = sSchema;

		// The location must be a CQProviderLocation; a failed cast or registration is only
		// printed, leaving the parameters set but unregistered.
		try {
			// the location may need to perform 
			// authentication on the database connection
			((CQProviderLocation) providerLocation).setAuthentication(this);
		} catch (Exception e) {
			e.printStackTrace();
		} 				
	}
		
}

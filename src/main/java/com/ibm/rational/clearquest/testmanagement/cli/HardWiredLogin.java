/*
 * Supplies provider authentication from credentials set beforehand instead of prompting:
 * setLoginParms must be called before getAuthentication, which passes the stored values to a
 * ConsoleLogin, logs in, and records the outcome on the provider location.
 */
package com.ibm.rational.clearquest.testmanagement.cli;

import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderLocationImpl;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.impl.CallbackImpl;

/**
 * this class has hardwired login name, password and database name.
 * With this, we don't have to prompt user for the login password.
 */
//*****************************************************************************
public class HardWiredLogin extends CallbackImpl
//*****************************************************************************
{
	private String m_sDBName = null;
	private String m_sPassword = null;
	private String m_sSchema = null;
	private String m_sLoginName = null;

	private boolean DEBUG = false;


	public HardWiredLogin() {
	    // default constructor
		if (DEBUG)
			System.out.println("new HardWiredLogin");
	}

	public void setLoginParms(String sLoginName, String sPassword, String sDBName, String sSchema){
		m_sPassword = sPassword;
		m_sLoginName = sLoginName;
		m_sDBName = sDBName;
		m_sSchema = sSchema;
	}

	/**
	 * Any Throwable from login clears the location's authentication and returns null; on success
	 * the same ConsoleLogin is stored on the location and returned. The cast requires the location
	 * to be a CQProviderLocationImpl.
	 */
	public Authentication getAuthentication( ProviderLocation provider ) {
		Provider pt = provider.getProvider();
		pt.createAuthenticationParms();
		ConsoleLogin l = new ConsoleLogin(provider);
		l.setLoginParms(m_sLoginName, m_sPassword, m_sSchema, m_sDBName);
		try {
			l.login();
		} catch (Throwable e) {
			e.printStackTrace();
			((CQProviderLocationImpl)provider).setAuthentication(null);
			return null;
		}
		((CQProviderLocationImpl)provider).setAuthentication(l);
		
		return l;
	}

	/**
	 * Always reports that authentication was not canceled.
	 */
	public boolean authenticationCanceled() {
		// Unused
		return false;
	}

	public void setMessage( String message ) {
		// Unused
		return;
	}
}

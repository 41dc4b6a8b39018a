package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.Callback;

/** 
 *	Factory to generate the login information required.
 */
public class LoginFactory
{
	/**
	 * This creates a asynchronous login. 
	 * 
	 * @return
	 */
	public static Callback createASynchLogin()
	{
		// Login only delegates to a SynchLogin when its runSynch flag is set.
		return new Login();
	}

	/**
	 * This creates a synchronous login. 
	 * 
	 * @return
	 */
	public static Callback createSynchLogin()
	{
		return new SynchLogin();
	}
}

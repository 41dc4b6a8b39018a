package com.ibm.rational.clearquest.testmanagement.hyadesproxy.util;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * 
 * Differentiates between RMT, our (ClearQuest) RCP environment and others
 * by looking for the existence of a few key plugins (rmt, clearquest).
 * Setting a system property forces the RCP mode.
 */
public class RCPUtil 
{
	/**
	 * Starts true and becomes false only when the property is absent and the ClearQuest RCP bundle
	 * is missing.
	 */
	private static boolean isRCP = true;
	private static boolean isSet = false;
	
	public static boolean isRCP()
	{
		if (isRMT() || isClearQuestRCP())
			return true;
		else
			return false;
	}
	
	public static boolean isRMT()
	{
		Bundle bundle = Platform.getBundle("com.ibm.rational.test.mt");
		if (bundle == null)
			return false;
		else
			return true;
	}
	
	public static boolean isClearQuestRCP()
	{
		// The result is computed once and cached, so later changes to the property or bundles are
		// ignored.
		if (!isSet)
		{
			// When this property is set, RCP mode is forced regardless of bundles.
			if ( System.getProperty("com.ibm.rational.testmanagement.hyadesproxy.doNotLoadResourcesPlugin")== null)
			{
				if (Platform.getBundle("com.ibm.rational.clearquest.rcp") == null )
					isRCP = false;					 
			}
			
			isSet = true;
			
			if (isRCP)
			{
				// Set only once, on the first call that finds RCP mode.
				System.setProperty("eclipse.tptp.application.workspace.mode", "false");
			}			
		}
	
		return isRCP;
			
	}
}

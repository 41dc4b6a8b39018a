package com.ibm.rational.clearquest.integrations.util;

import com.ibm.rational.clearquest.ui.util.LoginHandler;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.ui.ExceptionHandler;

import java.util.Iterator;

/**
 * Finds the connection saved for a project.
 */
public class LocationUtil
{
	/**
	 * Returns the logged-in location of the provider, server and user saved for the project,
	 * logging in with the saved password when no such connection is open. Returns null when
	 * nothing is saved for the project or the login fails.
	 */
	public static ProviderLocation findLocation(String projectName)
	{
		// provider, serverName, user, pass, recordType
		String[] info = SavedSettings.getInstance().getLocationInfoForProject(projectName);
		if (info == null)
			return null;

		// Only connections of the saved provider are searched, and an open one with the same
		// server and login name is reused.
		for (Iterator it = LoggedInProviderLocations.getInstance().getProviderLocations(info[0]).iterator(); it.hasNext();)
		{
			ProviderLocation location = (ProviderLocation) it.next();
			// Locations without authentication are not logged in, so they are skipped.
			if (location.getAuthentication() != null && location.getProviderServer().equals(info[1])
					&& location.getAuthentication().getLoginName().equals(info[2]))
				return location;
		}

		try
		{
			ProviderLocation location = LoginHandler.login(info[0], info[1], info[2], info[3]);
			// A login that returns no authentication counts as failed.
			return (location.getAuthentication() != null) ? location : null;
		}
		catch (ProviderException e)
		{
			// The error is shown in a dialog before null is returned.
			ExceptionHandler.handleException(e, WorkbenchUtils.getDefaultShell());
			return null;
		}
	}
}

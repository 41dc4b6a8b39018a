/*
 * Answers questions about logged-in provider locations by scanning the lists held by the
 * LoggedInProviderLocations singleton. A lookup by provider name and location name returns the
 * first matching location or null. The connected and expired checks are built on that lookup. The
 * database-set check scans logged-in locations of every provider and compares the part of each
 * server string before its first "@".
 */
package com.ibm.rational.clearquest.ui.connections;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;

import java.util.Iterator;
import java.util.List;

public class ConnectionManagementHelper
{
	public static boolean isConnected( String providerName, String locationName )
	{
		if ( getProviderLocation( providerName, locationName ) != null )
		{
			return true;
		}
		return false;
	}
	
	public static ProviderLocation getProviderLocation( String providerName, String locationName )
	{
		ProviderFactory.getProvider(providerName);
		List loggedInLocations = LoggedInProviderLocations.getInstance().getProviderLocations(providerName);
		Iterator locationIter = loggedInLocations.iterator();
		while (locationIter.hasNext())
		{
			ProviderLocation providerLocation = (ProviderLocation )locationIter.next();
			// The match is exact and case-sensitive, and only the first location with that name is
			// returned.
			if ( locationName.equals( providerLocation.getName() ) )
			{
				return providerLocation;
			}
		}
		
		return null;
	}

	public static boolean isDbSetConnected(String dbSetName) {
		List loggedInLocations = LoggedInProviderLocations.getInstance().getAllProviderLocations();
		Iterator locationIter = loggedInLocations.iterator();
		while (locationIter.hasNext())
		{
			// The cast assumes every logged-in location, whatever its provider, is a
			// CQProviderLocation.
			CQProviderLocation providerLocation = (CQProviderLocation )locationIter.next();
			String nextServer = providerLocation.getProviderServer();
			int index = nextServer.indexOf("@");
			// For example, "SAMPL@host" gives "SAMPL". A server with no "@", or one that starts
			// with "@", gives an index of -1 or 0 and so never matches.
			if(index > 0)
			{
				String nextDbSetName = nextServer.substring(0, index);
				if ( dbSetName.equals( nextDbSetName) )
				{
					return true;
				}
			}
		}
		return false;
	}
	
	public static boolean isExpired(String providerName, String locationName)
    {
    	ProviderLocation location = getProviderLocation( providerName,  locationName );
    	// A location that is not logged in is reported as not expired.
    	if ( location == null ) return false;
    	return CQSessionHelper.isSessionExpired( location  );
    }

}

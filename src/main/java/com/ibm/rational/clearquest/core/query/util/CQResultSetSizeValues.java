/*
 * Keeps in-memory result set size limits in two maps: one keyed by location name plus a query id
 * or hash code, and another holding per-location session limits. Each getter returns -1 when
 * nothing is stored for its key, and cleanUpProviderLocation drops a location's entries from both
 * maps.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CQResultSetSizeValues
{
	private static CQResultSetSizeValues instance = null;
	
	// A mapping of providerLocationName@queryDbId -> Integer result set size
	Map customQueryLimitsMaps = new HashMap();
	
	// A mapping of providerLocation -> Integer result set size. This holds custom session limits
	Map customProviderLocationLimitsMap = new HashMap();
	
	private CQResultSetSizeValues()
	{
		
	}
	
	/**
	 * Lazily created on first call; every later call returns the same instance, so stored limits
	 * last for the life of the class.
	 */
	public static CQResultSetSizeValues getInstance()
	{
		if(instance == null)
		{
			instance = new CQResultSetSizeValues();
		}
		return instance;
	}
	
	public void setQuerySizeLimit(ProviderLocation providerLocation, CQParameterizedQuery query, int size)
	{
		// The key is the location name, an @ and the query's dbId, e.g. Loc@42.
		customQueryLimitsMaps.put(getKey(providerLocation, query), new Integer(size));
	}
	
	public int getQuerySizeLimit(ProviderLocation providerLocation, CQParameterizedQuery query)
	{
		Integer size = (Integer)customQueryLimitsMaps.get(getKey(providerLocation, query));
		if(size != null)
		{
			return size.intValue();
		}
		return -1;
	}

	/**
	 * This overload keys by an int hash code in the same map and format, so a hash code equal to a
	 * query's dbId addresses the same entry.
	 */
	public void setQuerySizeLimit(ProviderLocation providerLocation, int hashCode, int size)
	{
		customQueryLimitsMaps.put(getKey(providerLocation, hashCode), new Integer(size));
	}

	public int getQuerySizeLimit(ProviderLocation providerLocation, int hashCode)
	{
		Integer size = (Integer)customQueryLimitsMaps.get(getKey(providerLocation, hashCode));
		if(size != null)
		{
			return size.intValue();
		}
		return -1;
	}

	public void setProviderLocationSessionSizeLimit(ProviderLocation providerLocation, int size)
	{
		customProviderLocationLimitsMap.put(providerLocation, new Integer(size));
	}
	
	public int getProviderLocationSessionSizeLimit(ProviderLocation providerLocation)
	{
		Integer size = (Integer)customProviderLocationLimitsMap.get(providerLocation);
		if(size != null)
		{
			return size.intValue();
		}
		return -1;
	}
	
	/**
	 * Removes every per-query key that starts with the location name through the iterator's
	 * remove, which lets the key set change during iteration, then removes the session limit
	 * stored under the location object.
	 */
	public void cleanUpProviderLocation(ProviderLocation providerLocation)
	{
		Set keys = customQueryLimitsMaps.keySet();
		Iterator keysIterator = keys.iterator();
		String providerLocationName = providerLocation.getName();
		while(keysIterator.hasNext())
		{
			String key = (String)keysIterator.next();
			if(key.startsWith(providerLocationName))
			{
				keysIterator.remove();
			}
		}
		customProviderLocationLimitsMap.remove(providerLocation);
	}
	
	/**
	 * Looks up the String key name@HardLimit in the session-limit map and returns -1 when there is
	 * no entry under that key.
	 */
	public int getProviderLocationHardLimit(ProviderLocation providerLocation)
	{
		Integer size = (Integer)customProviderLocationLimitsMap.get(getHardLimitKey(providerLocation));
		if(size != null)
		{
			return size.intValue();
		}
		return -1;
	}
	
	private String getHardLimitKey(ProviderLocation providerLocation)
	{
		return providerLocation.getName() + "@HardLimit";
	}
	
	private String getSoftLimitProviderLocationKey(ProviderLocation providerLocation)
	{
		return providerLocation.getName() + "@SoftLimit";
	}
	
	
	private String getKey(ProviderLocation providerLocation, CQParameterizedQuery query)
	{
		return providerLocation.getName() + "@" + query.getDbId();
	}

	private String getKey(ProviderLocation providerLocation, int hashCode)
	{
		return providerLocation.getName() + "@" + hashCode;
	}
}

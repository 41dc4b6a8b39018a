/*
 * Tracks, per provider location name, which query resources have changed, in a lazily created
 * singleton. Resources are added or removed either with an explicit location name or with the name
 * derived from the resource by QueryResourceDctHelper, and both overloads use the same per-name
 * list.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ChangedQueryResourceStore 
{
	private static ChangedQueryResourceStore instance_;

	private HashMap changedQueryResourceHashMap_; //Key: provider location name, Value: List of changed CQQueryResource objects
	
	private ChangedQueryResourceStore()
	{
		changedQueryResourceHashMap_ = new HashMap();
	}
	
	public static ChangedQueryResourceStore getInstance()
	{
		if (instance_ == null)
			instance_ = new ChangedQueryResourceStore();
		
		return instance_;		
	}
	
	
	/**
	 * Creates the list on first use for a name; a resource already in it, by equals, is not added
	 * again, so repeated changes keep one entry.
	 */
	public void addChangedQueryResource(String providerLocationName, CQQueryResource queryResource)
	{
		List changedQueryResources = (List)changedQueryResourceHashMap_.get(providerLocationName);
		if (changedQueryResources == null)
		{
			changedQueryResources = new Vector();
			changedQueryResourceHashMap_.put(providerLocationName, changedQueryResources);
		}
		
		if(!changedQueryResources.contains(queryResource))
			changedQueryResources.add(queryResource);
	}

	public void addChangedQueryResource(CQQueryResource queryResource)
	{
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(queryResource);
		addChangedQueryResource(queryResourceDctHelper.getProviderLocation().getName(), queryResource);
	}

	/**
	 * Unknown names are ignored, and the list is kept even when it becomes empty.
	 */
	public void removeChangedQueryResource(String providerLocationName, CQQueryResource queryResource)
	{
		List changedQueryResources = (List)changedQueryResourceHashMap_.get(providerLocationName);
		if (changedQueryResources != null)
			changedQueryResources.remove(queryResource);
		
	}
	
	public void removeChangedQueryResource(CQQueryResource queryResource)
	{
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(queryResource);
		removeChangedQueryResource(queryResourceDctHelper.getProviderLocation().getName(), queryResource);
	}

	/**
	 * Drops the whole list, so getChangedQueryResources returns null for that name afterwards.
	 */
	public void clearChangedQueryResource(String providerLocationName)
	{
		changedQueryResourceHashMap_.remove(providerLocationName);
	}
	
	/**
	 * Returns the stored list itself, or null when nothing was added for the name, so callers must
	 * handle null and any change they make to the list affects the store.
	 */
	public List getChangedQueryResources(String providerLocationName)
	{
		return (List)changedQueryResourceHashMap_.get(providerLocationName);
	}
}

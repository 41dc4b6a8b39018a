/*
 * Keeps one process-wide map from an asset registry string to its uncommitted test results item
 * provider, reached through a lazily created single instance. Callers add, look up, remove or list
 * providers, and each registry holds at most one provider, because a later add replaces the
 * earlier one.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils;

import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.UncommittedTestResultsTransientItemProvider;

import java.util.Collection;
import java.util.HashMap;

public class UncommittedResultsItemProviderCache {

	private HashMap uncommittedResultsHashMap_;
	private static UncommittedResultsItemProviderCache instance_;

	private UncommittedResultsItemProviderCache(){
	   uncommittedResultsHashMap_ = new HashMap();
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static UncommittedResultsItemProviderCache getInstance(){
		if(instance_ == null)
			instance_ = new UncommittedResultsItemProviderCache();
		
		return instance_;
	}
	
	public void addUncommittedResultsItemProvider(String assetRegistry, UncommittedTestResultsTransientItemProvider uncommittedTestResultsTransientItemProvider){
		uncommittedResultsHashMap_.put(assetRegistry, uncommittedTestResultsTransientItemProvider);
	}
	
	/**
	 * Removal is by registry key alone, and a registry with no entry leaves the map unchanged.
	 */
	public void removeUncommittedResultsItemProvider(String assetRegistry, UncommittedTestResultsTransientItemProvider uncommittedTestResultsTransientItemProvider){
		uncommittedResultsHashMap_.remove(assetRegistry);
	}
	
	/**
	 * Returns null when no provider is stored for the registry.
	 */
	public UncommittedTestResultsTransientItemProvider getUncommittedTestResultsItemProvider(String assetRegistry){
		return (UncommittedTestResultsTransientItemProvider) uncommittedResultsHashMap_.get(assetRegistry);
	}
	
	public Collection getAllUncommittedTestResultsTransientItemProvider(){
		// Returns the map's live values view, so later adds and removes show through it.
		return uncommittedResultsHashMap_.values();
	}
}

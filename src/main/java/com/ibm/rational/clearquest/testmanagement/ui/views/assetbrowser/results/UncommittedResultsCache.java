package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
	This class maintains the cache of uncommitted results associated with asset
	registries
 * 
 */
public class UncommittedResultsCache {
	
	/**
	 * Lazily created singleton with no synchronization, so getInstance expects to be called from
	 * one thread.
	 */
	private static UncommittedResultsCache instance_;
	
	/**
	 * Keyed by repository name, then by asset registry name, down to a list of log entries.
	 */
	Map cachedArtifacts_;

	private UncommittedResultsCache() {
		super();
		cachedArtifacts_=new HashMap();
	}
	
	public static UncommittedResultsCache getInstance(){
		if(instance_==null){
			instance_=new UncommittedResultsCache();
		}
		return instance_;
	}
	
	/**
	 * Adds an asset registry and an entry associated with it to the cache
	 * 
	 * @param repositoryName The repository name
	 * @param assetRegistryName The asset registry to be associated with the log entry
	 * @param entry A log entry
	 */
	public void addEntryToCache(String repositoryName, String assetRegistryName, Object entry){
		
		Map assets=(Map)cachedArtifacts_.get(repositoryName);			
		
		if(assets==null){
			assets=new HashMap();
			cachedArtifacts_.put(repositoryName, assets);
		}

		List entries=(List)assets.get(assetRegistryName);
		
		if(entries==null){
			entries=new ArrayList();
			assets.put(assetRegistryName,entries);
		}

		// An entry that is already present replaces the equal element at its first index, so the
		// list never holds it twice and keeps its position.
		if(entries.contains(entry)){
			int index=entries.indexOf(entry);
			entries.set(index,entry);
		}	
		else{
			entries.add(entry);
		}
	}
	
	/**
	 * Returns the live cached list when present, so callers see later changes; a miss returns a
	 * fresh empty list that is not stored.
	 */
	public List getEntries(String repositoryName, String assetRegistryName){
		Map assets=(Map)cachedArtifacts_.get(repositoryName);
		
		if(assets!=null){
			List entries=(List)assets.get(assetRegistryName);
			
			if(entries!=null){
				return entries;
			}
		}
		
		return new ArrayList();		
	}
	
	public void removeEntryFromCache(String repositoryName, String assetRegistryName, Object entry){
		Map assets=(Map)cachedArtifacts_.get(repositoryName);
		
		if(assets!=null){
			List entries=(List)assets.get(assetRegistryName);
		
			if(entries!=null){
				entries.remove(entry);
			}
		}
	}
}

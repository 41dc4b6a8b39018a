package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEventDispatcher;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.IProviderOutputEventListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is a singleton class holds the test records that have been committed so far during the current session.
 */
public class RecentlyCommittedCache implements IProviderOutputEventListener, IProviderLocationChangeListener {

	/**
	 * Lazily created by getInstance(); the tree viewer panel registers this one instance for both
	 * provider output events and logout cleanup.
	 */
	private static RecentlyCommittedCache instance_ = null;

	/**
	 * Map containing: CQProviderLocation --> ( Asset Registry dbid --> List of testLog db ids )
	 */
	private Map cachedArtifacts_ = null;

	/**
	 * Keyed by the string from getKeyForCachedTransientItemProviders, location name plus "~!~"
	 * plus dbid, not by the ProviderLocation object itself.
	 */
	private Map cachedTransientItemProviders_ = null;

	private RecentlyCommittedCache(){
		cachedArtifacts_ = new HashMap();
		cachedTransientItemProviders_ = new HashMap();
	}

	/**
	 * The null check and assignment are not synchronized, so the single instance holds only if
	 * every first call comes from one thread.
	 */
	public static RecentlyCommittedCache getInstance() {
		if (instance_ == null) {
			instance_ = new RecentlyCommittedCache();
		}
		return instance_;
	}


	/**
	 * Creates the per-location map and the per-dbid list on first use. Adding the same entry twice
	 * stores it twice, because the list does not reject duplicates.
	 */
	public void addEntryToCache(ProviderLocation providerLocation, String dbid, Object entry) {
		Map assets = (Map)cachedArtifacts_.get(providerLocation);
		if (assets == null) {
			assets = new HashMap();
			cachedArtifacts_.put(providerLocation, assets);
		}

		List entries = (List)assets.get(dbid);
		if (entries == null) {
			entries = new ArrayList();
			assets.put(dbid, entries);
		}

		entries.add(entry);
	}

	/**
	 * Does nothing when the location or dbid has no entries. The list removes only the first
	 * occurrence of an equal entry.
	 */
	public void removeEntryFromCache(ProviderLocation providerLocation, String dbid, Object entry) {
		Map assets = (Map)cachedArtifacts_.get(providerLocation);
		if (assets == null) {
			return;
		}
		List entries = (List)assets.get(dbid);
		if (entries != null) {
			entries.remove(entry);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.util.IProviderOutputEventListener#handleOutputEvent(com.ibm.rational.dct.core.util.ProviderOutputEvent)
	 */
	public void handleOutputEvent(ProviderOutputEvent dEvt) {
		// Populate the cache from here.
		if (dEvt.getActionResult()!= null && dEvt.getActionResult().getAssocAction() instanceof CQArtifactCreatorAction) {
			// The first half of this check repeats the enclosing condition; the remaining checks
			// stop a commit that returned no value from reaching get(0).
			if (dEvt.getActionResult() == null ||
					dEvt.getActionResult().getReturnValueList() == null ||
					dEvt.getActionResult().getReturnValueList().isEmpty()) {

				// Somehow the commit returned no artifact, we can bail out early.
				return;
			}

			// Assuming there is only one value. In test management commit
			// there is only one artifact coming out.
			CQArtifact artifact = (CQArtifact)dEvt.getActionResult().getReturnValueList().get(0);

			try{
				// A test log is filed under the asset registry reached through its configured test
				// case, test case and parent plan.
				if (artifact != null && TestAssetBrowserUtil.isTestLog(artifact)){
					String testLogDBID = artifact.getAttributeAsString("dbid");
					// The committed artifact is queried again so that the path to the asset
					// registry dbid can be read from the result.
					CQArtifact queriedArtifact = queryLogByDBID(artifact, testLogDBID);
					if (queriedArtifact == null) {
						// The log could not be queried within the tries, so nothing is cached.
						return;
					}
					String assetRegistrydbid = TestAssetBrowserUtil.getAttributeValue(queriedArtifact, "ConfiguredTestCase.TestCase.ParentPlan.AssetRegistry.dbid");
					String suiteLog = TestAssetBrowserUtil.getAttributeValue(artifact, "SuiteLog");
					// Only a standalone testlog is cached; a testlog that is part of a suite
					// is reached by drilling down from its cached suitelog.
					if (suiteLog==null || suiteLog.equals("")) {
						// The entry is added before the event is fired, so any listener that
						// refreshes the tree already finds the new dbid in getEntries.
						getInstance().addEntryToCache(artifact.getProviderLocation(), assetRegistrydbid, testLogDBID);
						ResourceChangedEvent event = new ResourceChangedEvent(queriedArtifact, ResourceChangedEvent.NEW_RESOURCE);
						ResourceChangedEventDispatcher.getInstance().fireResourceChangedEvent(event);
					}
				} else if (artifact != null && TestAssetBrowserUtil.isSuiteLog(artifact)) {
					// A suite log is filed under the asset registry of its Suite.
					String suiteLogDBID = artifact.getAttributeAsString("dbid");
					CQArtifact queriedArtifact = queryLogByDBID(artifact, suiteLogDBID);
					if (queriedArtifact == null) {
						return;
					}
					String assetRegistrydbid = TestAssetBrowserUtil.getAttributeValue(queriedArtifact, "Suite.AssetRegistry.dbid");

					getInstance().addEntryToCache(artifact.getProviderLocation(), assetRegistrydbid, suiteLogDBID);
					ResourceChangedEvent event = new ResourceChangedEvent(queriedArtifact, ResourceChangedEvent.NEW_RESOURCE);
					ResourceChangedEventDispatcher.getInstance().fireResourceChangedEvent(event);
				}
			}catch(ProviderException p){
				// No handling required
			}
		}
	}

	/* 
	 * Queries for the test or suite log with the given dbid so that the asset registry id
	 * can be read from the returned CQArtifact.
	 * 
	 * The query is tried up to 10 times, waiting a second after each try that returns no results.
	 */
	private CQArtifact queryLogByDBID(CQArtifact artifact, String logDBID) {
		CQProviderLocation providerLocation = (CQProviderLocation) artifact.getProviderLocation(); 
		CQArtifactTypeImpl artifactTypeImpl = (CQArtifactTypeImpl) artifact.getArtifactType();
		CQParameterizedQuery parameterizedQuery = TestAssetBrowserQueryUtil.createQuery(providerLocation, artifactTypeImpl);
		TestAssetBrowserQueryUtil.addDisplayFields(providerLocation,artifactTypeImpl, parameterizedQuery);
		TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "dbid", logDBID);
		Collection results = null;
		// The loop stops after at most 10 tries, whether or not a result comes back.
		// A result whose size is not 1 in every try gives null.
		for(int i=0; i<10; i++){
			results = TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, artifactTypeImpl, null);
			if(results==null){
				try {
					// The one-second pause happens only after a null result. Tries that return a
					// result of the wrong size run again immediately.
					Thread.sleep(1000);
				} catch (InterruptedException e) {}
			}
			if(results!=null&&results.size()==1){
				return (CQArtifact)results.iterator().next();
			}
		}
		return null;
	}

	public void addTransientItemProviderToCache(ProviderLocation providerLocation, String dbid, Object itemProvider) {
		cachedTransientItemProviders_.put(getKeyForCachedTransientItemProviders(providerLocation, dbid), itemProvider);
	}

	public Object getTransientItemProviderFromCache(ProviderLocation providerLocation, String dbid) {
		return cachedTransientItemProviders_.get(getKeyForCachedTransientItemProviders(providerLocation, dbid));
	}

	/**
	 * Location name plus dbid, for example "loc~!~33554433". String.valueOf turns a null name into
	 * the text "null" instead of throwing.
	 */
	protected String getKeyForCachedTransientItemProviders(ProviderLocation providerLocation, String dbid) {
		return new StringBuilder(String.valueOf(providerLocation.getName())).append("~!~").append(dbid).toString();
	}

	/**
	 * Returns the cached list itself, so callers see later additions. An empty list comes back
	 * when nothing is cached.
	 */
	public List getEntries(ProviderLocation providerLocation, String dbid){
		Map assets = (Map)cachedArtifacts_.get(providerLocation);
		if (assets!=null) {
			List entries = (List)assets.get(dbid);
			if (entries != null) {
				return entries;
			}			
		}
		return new ArrayList();
	}

	public int providerLocationChanged(ProviderLocationChangeEvent evt) {
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	public void cleanupOnLogout(ProviderLocation providerLocation) {
		cachedArtifacts_.remove(providerLocation);
		// This map is keyed by strings, so entries are removed by the location's key prefix.
		String prefix = getKeyForCachedTransientItemProviders(providerLocation, "");
		for (Iterator it = cachedTransientItemProviders_.keySet().iterator(); it.hasNext();) {
			if (((String)it.next()).startsWith(prefix)) {
				it.remove();
			}
		}
	}

	public void removeEntries(ProviderLocation providerLocation, String dbid){
		Map assets = (Map)cachedArtifacts_.get(providerLocation);
		if (assets!=null) {
			assets.remove(dbid);
		}	
	}
}

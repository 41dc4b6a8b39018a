package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.query.core.Query;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache of queries keyed by provider location, then record dbid, then artifact type.
 * Entries for a location are dropped only on logout.
 */
public class QueryExecutionCache implements IProviderLocationChangeListener {

    private static QueryExecutionCache instance_;

    Map cache_ = new HashMap();
    
    private QueryExecutionCache() {
    }

    /**
     * Lazily creates the single instance without synchronization, so it relies on being called
     * from one thread.
     */
    public static QueryExecutionCache getInstance() {
        if (instance_ == null) {
            instance_ = new QueryExecutionCache();
        }
        return instance_;
    }

    /**
     * Stores values in the cache
     * 
     * @param providerLocation Provider location the query belongs to
     * @param dbid Database id of the record
     * @param artifactType Artifact type of the query
     * @param query Query to store
     */
    public void addEntryToCache(CQProviderLocation providerLocation, String dbid, CQArtifactType artifactType, Query query) {
        // Builds the two inner maps on first use, so storing a second query for the same location
        // and dbid reuses them. A repeated key replaces the earlier query.
        Map dbids = (Map) cache_.get(providerLocation);
        if (dbids == null) {
            dbids = new HashMap();
            cache_.put(providerLocation, dbids);
        }
        Map artifactTypes = (Map) dbids.get(dbid);
        if (artifactTypes == null) {
            artifactTypes = new HashMap();
            dbids.put(dbid, artifactTypes);
        }
        artifactTypes.put(artifactType, query);
    }
    
    /**
     * Gets object stored in the cache
     * 
     * @param providerLocation Provider location the query belongs to
     * @param dbid Database id of the record
     * @param artifactType Artifact type of the query
     * @return Cached object; null if value is not found in the cache
     */
    public Object getEntryFromCache(CQProviderLocation providerLocation, String dbid, CQArtifactType artifactType) {
        // Returns null both when nothing is stored and when null was stored, and never creates
        // inner maps on a miss.
        Map dbids = (Map) cache_.get(providerLocation);
        if (dbids != null) {
            Map artifactTypes = (Map) dbids.get(dbid);
            if (artifactTypes != null) {
                return artifactTypes.get(artifactType);
            }
        }
        return null;
    }

    public int providerLocationChanged(ProviderLocationChangeEvent event) {
        // Location changes other than logout leave the cache untouched.
        return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
    }

    public void cleanupOnLogout(ProviderLocation providerLocation) {
        // Removes every dbid and artifact type cached under this location at once.
        cache_.remove(providerLocation);
    }
    
}

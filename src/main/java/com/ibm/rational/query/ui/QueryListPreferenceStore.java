/*
 * Keeps the provider, server location and query type filter sets that the query list filter reads
 * on every pass. Each set starts as a freshly constructed FilterSet, and each setter swaps in a
 * new one and marks the store initialized. The "is active" checks delegate to the current set, so
 * a swap takes effect the next time the filter runs.
 */
package com.ibm.rational.query.ui;

import com.ibm.rational.common.core.internal.filter.FilterSet;

public class QueryListPreferenceStore {

    public QueryListPreferenceStore() {
        providerFilterSet_ = new FilterSet();
        serverLocationFilterSet_ = new FilterSet();
        queryTypeFilterSet_ = new FilterSet();
    }
    
    /**
     * The set passed in must not be null, because isProviderFilterSetActive calls isActive on it
     * without a check.
     */
    public void setProviderFilterSet(FilterSet providerFilterSet) {
        providerFilterSet_ = providerFilterSet;
        setInitialized();
    }
    
    public void setQueryTypeFilterSet(FilterSet queryTypeFilterSet) {
        queryTypeFilterSet_ = queryTypeFilterSet;
        setInitialized();		
    }
     
    public void setServerLocationFilterSet(FilterSet serverLocationFilterSet) {
        serverLocationFilterSet_ = serverLocationFilterSet;
        setInitialized();
    }
    
    public FilterSet getProviderFilterSet() {
        return providerFilterSet_;
    }

    public FilterSet getQueryTypeFilterSet() {
        return queryTypeFilterSet_;
    }
    
    public FilterSet getServerLocationFilterSet() {
        return serverLocationFilterSet_;
    }
    
    public boolean isProviderFilterSetActive() {
        return providerFilterSet_.isActive();
    }
    
    public boolean isQueryTypeFilterSetActive() {
        return queryTypeFilterSet_.isActive();
    }
    
    public boolean isServerLocationFilterSetActive() {
        return serverLocationFilterSet_.isActive();
    }
    /**
     * Public, so callers can mark the store initialized without replacing any filter set.
     */
    public void setInitialized() {
        initialized_ = true;
    }
    
    public boolean isInitialized() {
        return initialized_;
    }
    
    protected FilterSet providerFilterSet_;
    protected FilterSet serverLocationFilterSet_;
    protected FilterSet queryTypeFilterSet_;
    /**
     * Once true it stays true, since nothing in the class resets it.
     */
    private boolean initialized_ = false;

}

/*
 * Hides Query elements whose provider, server location or type fails the matching active filter
 * set in a shared preference store. Any element that is not a Query always passes. The store is
 * read on every select call, so new filter sets apply the next time the viewer filters.
 */
package com.ibm.rational.query.ui;

import com.ibm.rational.query.core.Query;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

//This will filter on provider, querytype and server location
public class QuerylistFilter extends ViewerFilter {
	
	/**
	 * The store is held by reference, so later changes to it are seen here.
	 */
	public QuerylistFilter(QueryListPreferenceStore queryListPreferenceStore) {
	    queryListPreferenceStore_ = queryListPreferenceStore;
	}
    
    public boolean select(Viewer viewer, Object parent, Object element) {
        if (element instanceof Query) {
            Query query = (Query)element;
            
            // Checks run in the order provider, server location, type and stop at the first
            // failure; if the provider set rejects a query, the other two sets are never
            // consulted.
            if (checkProvider(query.getProvider()) == false || 
                checkServerLocation(query.getServerLocation()) == false ||
                checkQueryType(query.getType()) == false)
                return false;
            
            return true;
        }
        
        return true;
    }	
	
    private boolean checkProvider(String provider) { 
        // An inactive set lets every value through, including null.
        if (queryListPreferenceStore_.isProviderFilterSetActive() == false)
            return true;
        
        return queryListPreferenceStore_.getProviderFilterSet().match(provider);
    }

    private boolean checkServerLocation(String serverLocation) { 
        if (queryListPreferenceStore_.isServerLocationFilterSetActive() == false)
            return true;
        
        return queryListPreferenceStore_.getServerLocationFilterSet().match(serverLocation);
    }
    
    /**
     * A null or blank type passes even when the type set is active, so a type of "  " is always
     * shown.
     */
    private boolean checkQueryType(String querytype) { 
        if (queryListPreferenceStore_.isQueryTypeFilterSetActive() == false ||
            querytype == null || 
            querytype.trim().length() == 0)
            return true;
        
        return queryListPreferenceStore_.getQueryTypeFilterSet().match(querytype);
    }
    
    private QueryListPreferenceStore queryListPreferenceStore_;
}

/*
 * Carries a query, its provider location and its result set to result-set limit listeners, which
 * answer through the setters; whoever holds the event reads those answers back through the getters
 * after dispatch.
 */
package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.Query;

public class ResultSetLimitEvent {
    private ProviderLocation location;
    private Query query;
    private Object resultSet;
    /**
     * Stays 0, and both flags stay false, until a listener sets them, since Java fields default to
     * zero and false.
     */
    private long newSoftLimit;
    private boolean rerun;
    private boolean cancelQuery;
    
    public ResultSetLimitEvent(ProviderLocation location, Query query, Object resultSet) {
        super();
        this.location = location;
        this.query = query;
        this.resultSet = resultSet;
    }
    
    public ProviderLocation getLocation() {
        return location;
    }
    
    public Query getQuery() {
        return query;
    }
    
    public Object getResultSet() {
        return resultSet;
    }
    
    /**
     * Read back through isRerunQuery.
     */
    public void setReRunQuery(boolean b) {
        rerun = b;
    }
    
    public void setNewSoftLimit(long newSoftLimit) {
        this.newSoftLimit = newSoftLimit;
    }
    
    public void setCancelQuery(boolean b) {
        cancelQuery = b;
    }
    
    public long getNewSoftLimit() {
        return newSoftLimit;
    }
    
    public boolean isCancelQuery() {
        return cancelQuery;
    }
    
    public boolean isRerunQuery() {
        return rerun;
    }
}

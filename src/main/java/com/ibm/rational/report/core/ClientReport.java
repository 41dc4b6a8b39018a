package com.ibm.rational.report.core;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.util.QueryResult;

/**
 * A client report is a Report which is executed from the Doors Client and contains additional data:
 * the query and query result objects.  
 * A client report requires specification of the underlying query 
 * to obtain report data.  A client report is executed by sending a execute message to it along 
 * with an output target.
 * 
 * <p>
 */
public interface ClientReport extends Report {
	
    /**
     * Returns the query result of a client report.  Returns null if the query result is not loaded.
     * 
     * @return the query result
     */
    public QueryResult getQueryResult();

    /**
     * Returns the query of a client report.
     * 
     * @return the query
     */
    public Query getQuery();
    
    /**
     * Sets the query of a client report.
     * 
     * @param query The query to set.
     */
    public void setQuery(Query query);
    
    /**
     * Sets the query result of a client report.
     * 
     * @param value the query result
     */
    public void setQueryResult(QueryResult value);
    
    /**
     * Executes the report to the supplied output target.  
     * 
     * <p>
     * 
     * @param output the output target of the client report
     * @throws ProviderException
     */
    public void execute(ReportOutput output) throws ProviderException;

    /**
     * Executes the report on the supplied output target using the supplied formatter.
     * 
     * @param output the output target of the client report
     * @param formatter the formatter used
     * @throws ProviderException
     */
    public void execute(ReportOutput output, ReportFormatter formatter) throws ProviderException;

    
    
}

package com.ibm.rational.clearquest.core.export.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.query.util.CQPagedQueryResult;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.util.DisposableAfterUse;
import com.ibm.rational.report.core.ReportCorePlugin;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQFieldFilters;
import com.rational.clearquest.cqjni.CQFilterNode;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQResultSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * A query on a large number of database ids is not very efficient with CQ.
 * We have to divide the input list into smaller chunks, perform the query for each of those chunks
 * and concatenate the results for each chunk to create a single result list.
 *   
 */
public class CQExportQueryResultBlocked extends CQExportQueryResult {
    /**
     * Source of the dbids, handed out one block at a time; only the full constructor sets it.
     */
    private CQDbIdReader dbIdReader_ = null;
    // We create this query to fetch all blocks. This query is re-used by all BlockedResultSetIterators
    // to refresh the CQResultSet_ field of the parent.
    private CQQueryDef blockedFetchQueryDef_ = null;

    /**
     * 
     * The enclosing class's blocked result set iterator.
     * 
     */
    protected class BlockedResultSetIterator implements Iterator, DisposableAfterUse {
        /**
         * Reused across blocks and reset each time the parent's result set is replaced.
         */
        private CQPagedQueryResult.ResultSetIterator resultSetIterator_ = null;
        private CQFieldFilter dbIdFieldFilter_ = null;
    
        public BlockedResultSetIterator() {
            // The first block is loaded at construction, so each iterator starts a fresh read of
            // dbIdReader_.
            initialize();
        }

        private void initialize()
        {
            refreshCQResultSet();
            resultSetIterator_ = new ResultSetIterator();
        }
        
        public boolean hasNext() {
            if(resultSetIterator_.hasNext())
            {
                return true;
            }
                        
            // True while more dbid blocks remain, even if a later block yields no rows; next then
            // returns null.
            return dbIdReader_.hasNext(); 
        }

        public Object next() {
            // A null from the inner iterator means the current block is used up.
            Object nextObject = resultSetIterator_.next();
            if(nextObject != null )
            {
                return nextObject;
            }

            // What really matters is not whether we exhausted resultSetIterator_ but whether the
            // dbIdReader_ may have any more blocks to linearly iterate through.
            if(dbIdReader_.hasNext())
            {
                // The old result set must be detached before refreshCQResultSet replaces it.
                detachResultSet();
                refreshCQResultSet();

                resultSetIterator_.reset();
                // Recursion moves past blocks that return no rows, one call level per block.
                return next();
            }
            
            // Null marks the end; getAllArtifacts skips nulls for this reason.
            return null;
        }

        private void refreshCQResultSet() {
            // Block size comes from the export result buffer setting, cast from its wider type to
            // int.
            List dbIds = dbIdReader_.next((int)ReportCorePlugin.getInstance().getExportResultBufferSize());
            CQResultSet resultSet = null;
            // An empty block or a failed query leaves the result set null, which is still passed
            // to setCQResultSet.
            if(dbIds.size() > 0 )
            {
                CQFieldFilter fieldFilter = null;
                try
                {
                    fieldFilter = getFieldFilter( blockedFetchQueryDef_ );
                    String[] filters = new String[dbIds.size()];
                    for(int i = 0; i < dbIds.size(); ++i )
                    {
                        filters[i] = (String) dbIds.get( i );
                    }
                    fieldFilter.SetValues(filters);
                    resultSet = ((CQAuth) getProviderLocation().getAuthentication()).getCQSession().BuildResultSet(blockedFetchQueryDef_);
                    resultSet.Execute();
                }
                catch(CQException ce)
                {
                    // Errors are reported as events rather than thrown, so iteration continues
                    // with a null result set.
                    ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, ce, LoggingConstants.DEFAULT_LOGGING_OPTION, getProviderLocation());
                }
            }
            
            setCQResultSet( resultSet );
        }
        
        /**
         * Return the field filter that has dbid operator and values.
         * 
         * @param blockedFetchQueryDef The query being re-used to fetch all records.
         * 
         * @return The first field filter of the query's filter node.
         *          
         * @exception CQException If any problems occur.
         */
        private CQFieldFilter getFieldFilter( CQQueryDef blockedFetchQueryDef ) throws CQException {
            // Cached on the first call; the filter at index 0 is assumed to be the dbid filter.
            if(dbIdFieldFilter_ == null)
            {
                // Reads the field rather than the parameter; both refer to the same query when
                // called from refreshCQResultSet.
                CQFilterNode filterNode = blockedFetchQueryDef_.GetQueryFilter();
                CQFieldFilters fieldFilters = filterNode.GetFieldFilters();
                dbIdFieldFilter_ = fieldFilters.Item(0);
            }
            
            return dbIdFieldFilter_;
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
    
    // Empty public constructor.
    public CQExportQueryResultBlocked() {
    }

    
    /**
     * Constructor initialized with a CQDbIdReader instance.
     * 
     * @param reader The reader supplying the database ids in blocks.
     * @param blockedFetchQueryDef The query re-used to fetch each block.
     */
    public CQExportQueryResultBlocked(CQDbIdReader reader, CQQueryDef blockedFetchQueryDef) {
        dbIdReader_ = reader;
        blockedFetchQueryDef_ = blockedFetchQueryDef;
    }

    /**
     * Implementation of CQPagedQueryResult.dispose().
     * 
     * @see com.ibm.rational.clearquest.core.export.impl.CQExportQueryResult#dispose()
     */
    public void dispose() {
        super.dispose();
        
        // Detached only after the inherited dispose has released the export query and result
        // state.
        if(blockedFetchQueryDef_ != null && !blockedFetchQueryDef_.isDetached())
        {
            blockedFetchQueryDef_.detach();
            blockedFetchQueryDef_ = null;
        }
    }

    
    /**
     * Return a BlockedResultSetIterator instance.
     */
    public Iterator iterator() {
        // Each call starts a new walk that consumes the shared dbIdReader_, so a second iterator
        // sees only the blocks left.
        return new BlockedResultSetIterator();
    }
    
    /**
     * Return all non-<code>null</code> artifacts produced by the blocked iterator.
     */
    public List getAllArtifacts() {
        Iterator it = iterator();
        List artifactList = new ArrayList();
        while( it.hasNext() )
        {
            // A null from the iterator is skipped, so an empty trailing block adds nothing.
            CQArtifact artifact = (CQArtifact) it.next();
            if(artifact != null)
            {
                artifactList.add( artifact );
            }
        }
        
        return artifactList;
    }
}

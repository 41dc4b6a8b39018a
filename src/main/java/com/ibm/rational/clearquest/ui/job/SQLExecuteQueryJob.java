package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.util.CQPagedQueryResult;
import com.ibm.rational.clearquest.core.query.util.CQQueryResultSetUtil;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQResultSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * This is a subclass of ExecuteQueryJob, used to run a "Raw SQL" query.
 * The difference between this class and its super is in the method run().
 * Instead of retrieving the query result set using QueryUtil, it uses 
 * CQArtifactType.retrieveQueryResultSet(), and subsequently parses its result.
 * The result of retrieveQueryResultSet() is an object that wraps around the
 * CQ ResultSet. Its method getResultSet() returns that result set.
 */

public class SQLExecuteQueryJob extends ExecuteQueryJob
{

	public SQLExecuteQueryJob(QueryResourceInfo queryInfo,
			                  CQQuery query,
			                  ProviderLocation providerLocation,
			                  ArtifactType artifactType) 
	{
		super(queryInfo, query, providerLocation, artifactType);
	} // end constructor

	/**
	 * Runs a raw SQL query through the artifact type and turns its result set into a query result.
	 * Progress adds up to 5 + 40 + 30 + 20 = 95 of the 100 units; done() in the finally block
	 * closes the task on every path, including the early returns.
	 */
	protected IStatus run(IProgressMonitor monitor)
	{
		int workPieces = 100;
		monitor.beginTask (originalQuery_.getName(), workPieces);

		QueryResult queryResult = null;
		
		try
		{
			setName(getName());
						
			// Send a flag requesting truncated values for long cell values
			monitor.worked(5);
			monitor.subTask(ClearQuestUIBackgroundJobMessages.getString("SQLExecuteQueryJob.Retrieving_Results_From_Server")); //$NON-NLS-1$
			int maxResultColumnWidth = CQGlobalPreferencesUtil.getIntPreference("RESULTS_COLUMN_WIDTH"); //$NON-NLS-1$

			// Long cell values come back cut to the preferred column width, so wide text columns
			// cannot flood the result.
			CQQueryResultSetUtil resultSetUtil = ((CQArtifactTypeImpl)artifactType_).retrieveQueryResultSet(originalQuery_, maxResultColumnWidth);
            
            // A count of -1 marks a cancelled retrieval, and a null result set is handled the same
            // way. Only the result set wrapper exists at this point, so it is the only thing
            // disposed.
            long recordCount = resultSetUtil.getRecordCount ();
            
            // if the monitor was cancelled, record count returns -1, at that case we should dispose of all
            // objects and return
            if (recordCount == -1 || resultSetUtil.getResultSet() == null || monitor.isCanceled())
            {
                disposeObjects (null, resultSetUtil, null);
                return handleMonitorCancelled();
            }

			monitor.worked(40);
			setName(getName());
			monitor.subTask(ClearQuestUIBackgroundJobMessages.getString("SQLExecuteQueryJob.Organizing_Data")); //$NON-NLS-1$
						
			// parsing the result sets
			queryResult = parseResultSet (resultSetUtil, monitor);
			
			// Cancel is checked both through the job's own flag and through the monitor, since
			// either can be set during parsing. The parsed result is disposed along with the
			// result set.
			if (isMonitorCancelled_ || monitor.isCanceled())
			{
				disposeObjects(queryResult, resultSetUtil, null);
				return handleMonitorCancelled();
			}
			
			monitor.worked(30);
			
			// if there are no attributes, there is no need to generate any Node or ArtifactElement Objects,
			// so create a status object now and return.
			List attributes = queryResult.getAttributes ();
			
			// With no attributes to show, no nodes are built. The status is returned without
			// disposing the parsed result.
			if (attributes == null || attributes.size() == 0)
			{
			    return handleNoDisplayFieldDefined();
			}
			
			List dataList = createNodeElements (queryResult, monitor);
			
			// The node list is disposed too here, because it was built before the cancel was seen.
			if (isMonitorCancelled_ || monitor.isCanceled())
			{
    		    disposeObjects (queryResult, resultSetUtil, dataList);
                return handleMonitorCancelled();
                
      		}
			
			monitor.worked(20);
			return createExecuteQueryActionStatus (queryResult, dataList);
            		    
		}
			
		catch (ProviderException pe)
		{
		   // An error raised after the user cancelled is reported as a cancel, not as a failure.
		   if (monitor.isCanceled())
		   {
		       return handleMonitorCancelled();
		   }
			ExecuteQueryActionStatus status = new ExecuteQueryActionStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), ExecuteQueryActionStatus.ERROR_AND_EXCEPTION, CQQueryMessages.getString("CQPTExecuteQueryAction.queryExecError"), pe); //$NON-NLS-1$
			status.setQuery(originalQuery_);
			status.setProviderLocation(providerLocation_);
			return status;
		}

		finally
		{
			monitor.done();
		}
		
	} // end run()
    
	/**
	 * Builds a paged result over the live result set. Columns are 1-based, so the loop runs from 1
	 * to the column count inclusive. A CQException partway through is swallowed, which keeps the
	 * attributes read so far.
	 */
	public QueryResult parseResultSet (CQQueryResultSetUtil queryResultSetUtil, IProgressMonitor monitor) throws ProviderException
	{
		CQArtifactTypeImpl artifactTypeImpl = (CQArtifactTypeImpl) artifactType_;
        CQResultSet cqResultSet = queryResultSetUtil.getResultSet ();
		CQPagedQueryResult queryResult = new CQPagedQueryResult ();
		List attributesOfResults = new ArrayList ();
	
		queryResult.setNoDisplayFieldsDefined (queryResultSetUtil.isNoDisplayFieldsDefined());
		queryResult.setSort(queryResultSetUtil.getSort());
		// The page size is read from preferences on every parse, so a change to the preference
		// applies to the next query.
		queryResult.setPageSize(CQGlobalPreferencesUtil.getIntPreference("RESULTS_PAGE_SIZE")); //$NON-NLS-1$
		queryResult.setArtifactType(artifactTypeImpl);
		queryResult.setProviderLocation(providerLocation_);
		queryResult.setCQResultSet(queryResultSetUtil.getResultSet());
		Attribute current;
	    HashSet usedAttributeNames = new HashSet();
		
		try
		{
			for (int i=1; i <= cqResultSet.GetNumberOfColumns(); i++)
			{
				current = artifactTypeImpl.createAttributeUsingProviderFieldName (cqResultSet.GetColumnLabel(i));
	              // There may be duplicate labels when doing a SELECT *,
	              // so make the names unique.
	              makeNameUnique(current, usedAttributeNames);
                  // The name is recorded after it is made unique, so a third duplicate moves on to
                  // the next suffix.
                  usedAttributeNames.add(current.getName());
				attributesOfResults.add(current);
			} // end for
			
		} // end try
	
		catch (CQException ce)
		{
			// do nothing
		}
		
		queryResult.setDisplayFieldAttributes (attributesOfResults);
		
		// set the Attributes in QueryResult
		List attributesToBeShown = artifactTypeImpl.getAttributesToBeShown (attributesOfResults);
		queryResult.setAttributes (attributesToBeShown);
				
		return queryResult;
	}
    
    /**
     * make the Attribute passed in uniquely named in the HashSet
     * @param current - the Attribute to check
     * @param usedAttributeNames - the HashSet of Strings
     */
    private void makeNameUnique (Attribute current, HashSet usedAttributeNames) 
    {
        // Appends _1, _2 and so on until the name is free. For example, with "id" and "id_1"
        // already used, a new "id" becomes "id_2". The Attribute is renamed in place.
        if (usedAttributeNames.contains (current.getName()))
        {
           int counter = 1;
           String uniqueName = current.getName()+'_'+(counter);
           while (usedAttributeNames.contains (uniqueName))
           {
               counter++;
               uniqueName = current.getName()+'_'+(counter);
           }
           current.setName(uniqueName);
        }
        
    }
    
}

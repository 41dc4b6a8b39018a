/*
 * Runs a parameterized ClearQuest query as a background job and packages the rows it gets back
 * into an ExecuteQueryActionStatus. run clones the query copy to serve as the Save As query and
 * checks that at least one display field is shown. It then takes a shared lock and, while holding
 * it, fetches the result set, parses it into a CQPagedQueryResult and builds node elements. After
 * releasing the lock it attaches the copy, the Save As clone and the query info to the status.
 * Cancellation is checked after each stage and takes priority over error reporting. Progress ticks
 * add up to 95 of the 100 that were begun.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.util.CQPagedQueryResult;
import com.ibm.rational.clearquest.core.query.util.CQQueryResultSetUtil;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.clearquest.ui.query.dialog.DynamicFilterDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.util.QueryResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.jface.dialogs.Dialog;

public class ParameterizedExecuteQueryJob extends ExecuteQueryJob
{
	/**
	 * The cloned query passed to the constructor; run executes against it, while originalQuery_
	 * supplies the name, the display-field check and the query recorded on error statuses.
	 */
	protected CQQuery copyOfOriginalQuery_;	
	/**
	 * This is the runtime class of a freshly created CQArtifactType. Because the field is static,
	 * every instance uses this same Class object as its key for ArtifactJobManager.getLock.
	 */
	public static final Class LockClass =
		DctproviderFactory.eINSTANCE.createCQArtifactType().getClass();
	
	/**
	 * 
	 * @param info   queryInfo
	 * @param query  original parameterized query
	 * @param clonedQuery clone query of original one
	 * @param location
	 * @param type
	 */
	public ParameterizedExecuteQueryJob(QueryResourceInfo info,
			CQQuery query , CQQuery clonedQuery, ProviderLocation location, ArtifactType type) 
	{
		super(info,query,location,type);
		copyOfOriginalQuery_ = clonedQuery;
		
	}

	/**
	 * Stages and ticks: display-field check 5, retrieval 40, parsing 30, node building 20, which
	 * totals 95 of 100. Each early return still passes through the finally block that calls
	 * monitor.done.
	 */
	protected IStatus run(IProgressMonitor monitor)
	{
		int ticks = 100;	
		monitor.beginTask(originalQuery_.getName(), ticks);

		QueryResult queryResult = null;
		try {
			setName(getName());
			
			monitor.subTask(ClearQuestUIBackgroundJobMessages
					.getString("ParameterizedExecuteQueryJob.Retrieving_Results_From_Server")); //$NON-NLS-1$

			// clone the input query to be used as the Save As query
			CQParameterizedQuery saveAsQuery = (CQParameterizedQuery)copyOfOriginalQuery_.clone();
			
			// Runs before the lock is taken, so a query with no shown display field never touches
			// the server. The Save As clone is already made at this point, so a clone failure is
			// reported first.
			if (!isDisplayFieldsDefined())
			{
				return handleNoDisplayFieldDefined();
			}
			monitor.worked(5);
			setName(getName());
			// The column-width preference is passed to the server retrieval, not to the later
			// parsing.
			int maxResultColumnWidth = CQGlobalPreferencesUtil.getIntPreference(
					"RESULTS_COLUMN_WIDTH"); //$NON-NLS-1$

			CQQueryResultSetUtil resultSetHelper = null;
			List nodeElementList = null;
			// The lock is obtained before the try block so that the finally block can release it
			// on every exit from retrieval, parsing or node building, including the early returns
			// on cancellation.
			ILock lock = ArtifactJobManager.getJobManager().getLock(LockClass);
			try
			{
				lock.acquire();
				// get the result set util based on modified query resource
				resultSetHelper = ((CQArtifactTypeImpl) artifactType_)
						.retrieveQueryResultSet(copyOfOriginalQuery_,
								maxResultColumnWidth);
			// check if any records returned or any error occured
			long recordCount = resultSetHelper.getRecordCount();
			// A record count of -1 or a null result set is handled the same way as a user cancel.
			// Only the helper exists at this stage, so it is the only object disposed.
			if (recordCount == -1 || resultSetHelper.getResultSet() == null
					|| monitor.isCanceled()) {
				disposeObjects(null, resultSetHelper, null);
				return handleMonitorCancelled();
			}
			monitor.worked(40);

			
			
			// Parsing runs with the lock still held and reads the result set that the helper
			// fetched.
			queryResult = parseResultSet(resultSetHelper, monitor);

			// check if job was canceled
			if (isMonitorCancelled_ || monitor.isCanceled()) {
				// The set of objects disposed grows with each stage, covering only the objects
				// that exist when cancellation is detected.
				disposeObjects(queryResult, resultSetHelper, null);
				return handleMonitorCancelled();
			}
			monitor.worked(30);
			setName(getName());
			monitor
					.subTask(ClearQuestUIBackgroundJobMessages
							.getString("ParameterizedExecuteQueryJob.Organizing_Data")); //$NON-NLS-1$

			nodeElementList = createNodeElements(queryResult, monitor);

			// check if job was canceled
			if (isMonitorCancelled_ || monitor.isCanceled()) {
				disposeObjects(queryResult, resultSetHelper, nodeElementList);
				return handleMonitorCancelled();
			}
			} finally
			{
				lock.release();
			}

			monitor.worked(20);
			setName(getName());
			// Built after the lock is released, from the parsed result and the node elements.
			ExecuteQueryActionStatus executeQueryActionStatus = createExecuteQueryActionStatus(
					queryResult, nodeElementList);
			
			// The executed copy and the separate Save As clone are both attached, so saving cannot
			// change the query that was run.
			executeQueryActionStatus.setCopyOfOrignalQuery(copyOfOriginalQuery_);
			executeQueryActionStatus.setSaveAsQuery(saveAsQuery);
			executeQueryActionStatus.setQueryInfo(queryInfo_);
			return executeQueryActionStatus;

		} catch (ProviderException e2) 
		{
			// A cancelled monitor turns any provider failure into a plain cancellation status.
			if (monitor.isCanceled())
				return handleMonitorCancelled();	
			// Errors are returned with OK severity and ERROR_AND_EXCEPTION, so callers must check the code
			// and attached exception.
			ExecuteQueryActionStatus status = new ExecuteQueryActionStatus(
					IStatus.OK, ProblemTrackingUIPlugin.getID(),
					ExecuteQueryActionStatus.ERROR_AND_EXCEPTION, CQQueryMessages
							.getString("CQPTExecuteQueryAction.queryExecError"),
					e2);
			// Error statuses record originalQuery_ rather than the executed copy.
			status.setProviderLocation(providerLocation_);
			status.setQueryInfo(queryInfo_);
			status.setQuery(originalQuery_);
			return status;
		}
		catch (CloneNotSupportedException cne)
		{
			if (monitor.isCanceled())
				return handleMonitorCancelled();	
			// A clone failure is reported in the same form as a provider error, with the exception
			// attached.
			ExecuteQueryActionStatus status = new ExecuteQueryActionStatus(
					IStatus.OK, ProblemTrackingUIPlugin.getID(),
					ExecuteQueryActionStatus.ERROR_AND_EXCEPTION, CQQueryMessages
							.getString("CQPTExecuteQueryAction.queryExecError"),
					cne);
			status.setProviderLocation(providerLocation_);
			status.setQueryInfo(queryInfo_);
			status.setQuery(originalQuery_);
			return status;
		}
		finally {
			monitor.done();
		}

	}

	/**
	 * @param displayFieldAttributeList list of artifacts; the attributes of the first one are used
	 * @return attribute list for display fields
	 */
	private List getDisplayAttributesToShow(List displayFieldAttributeList) {

		// Only the first artifact in the list is examined. For example, if its attributes are A
		// (shown) and B (hidden), the result is [A].
		List<Attribute> attributesTobeShown = new ArrayList <Attribute>();
		// A null or empty input gives an empty list and no exception event.
		if (displayFieldAttributeList == null
				|| displayFieldAttributeList.size() == 0) {
			return attributesTobeShown;
		}
		try {
			Artifact artifact = (Artifact) displayFieldAttributeList.get(0);

			Iterator iter = artifact.getAttributeList().iterator();
			while (iter.hasNext()) {
				Attribute attribute = (Attribute) iter.next();
				if (!attribute.isHidden()) {
					attributesTobeShown.add(attribute);
				}
			}
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory
					.fireExceptionEvent(null, 0, e);
			// On a provider error, the exception event is fired and a new empty list is returned,
			// dropping any attributes already collected.
			return new ArrayList<Attribute>();
		}

		return attributesTobeShown;
	}

	
	/**
	 * @param parameterizedQuery
	 * @return attribute list
	 */
	private List createDisplayAttribute(CQParameterizedQuery parameterizedQuery)
	{
		// Builds one new Attribute per display field, whether or not the field is shown: the name
		// comes from getField and the UI label from getTitle.
		List<Attribute> attributesTobeShown = new ArrayList <Attribute>();
		Iterator iter = parameterizedQuery.getDisplayFieldSet().getDisplayField().iterator();
		while (iter.hasNext()) {
			DisplayField field = (DisplayField) iter.next();
									
			Attribute attribute = CoreFactory.eINSTANCE.createAttribute();
			attribute.setName(field.getField());
			attribute.setUI(CoreFactory.eINSTANCE.createUI());
			attribute.getUI().setLabel(field.getTitle());
			
			attributesTobeShown.add(attribute);
		}
		return attributesTobeShown;

	}
	/**
	 * This method displays a Dialog , which allows user to edit parameters
	 * before query is executed
	 * @param parameterizedQuery
	 * @return true if user clicked OK button else false
	 */
	private boolean showDynamicFilterDialog(CQParameterizedQuery parameterizedQuery)
	{
		// display dynamic dialog if parameters exist
		DynamicFilterDialog dialog = new DynamicFilterDialog(WorkbenchUtils
				.getDefaultShell(), parameterizedQuery, providerLocation_);

		// Only a CANCEL return code gives false; any other code is treated as acceptance.
		Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);
		if (dialog.getReturnCode() == Dialog.CANCEL) {
			return false;
		}
		return true;
	}

	private boolean isFindRecordHistoryRecordQuery()
	{
		// True only for a find-record-history query that is not the group variant, which is a
		// CQFindRecordHistoryQuery subtype.
		if ((originalQuery_ instanceof CQFindRecordHistoryQuery)
				&& !(originalQuery_ instanceof CQGroupFindRecordHistoryQuery))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true at the first display field whose isShow is set. A null or empty list, or one
	 * where every field is hidden, gives false.
	 */
	private boolean isDisplayFieldsDefined() 
	{
	
		   //Check if 'Display Fields' defined as part of Layout
		   CQParameterizedQuery parametrizedQuery_ = ((CQParameterizedQuery)originalQuery_);
		  
		    List displayFields = parametrizedQuery_.getDisplayFieldSet().getDisplayField();
		    if (displayFields == null || displayFields.size() == 0) 
		    {
		     return false;
		    }
		   
		    Iterator iter = displayFields.iterator();
		    while (iter.hasNext()) {
		     DisplayField field = (DisplayField) iter.next();
		     if (field.isShow()) 
		     {
		      return true;
		     }
		    }
		   return false;
	}

	
	/**
	 * Fills a fresh paged result from the helper: the flag for missing display fields, the sort,
	 * the page-size preference, the type, the location and the raw result set. It maps the display
	 * fields to attributes, then asks the type which attributes to show. The monitor argument is
	 * not read.
	 */
	protected QueryResult parseResultSet(CQQueryResultSetUtil cqQueryResultSetUtil, IProgressMonitor monitor) throws ProviderException {

		CQArtifactTypeImpl type = (CQArtifactTypeImpl) artifactType_;
		
		// Created through the overridable factory, so a subclass can supply its own paged-result
		// type.
		CQPagedQueryResult qRes = createQueryResultObject();
		qRes.setNoDisplayFieldsDefined(cqQueryResultSetUtil.isNoDisplayFieldsDefined());
		qRes.setSort(cqQueryResultSetUtil.getSort());
		qRes.setPageSize(CQGlobalPreferencesUtil.getIntPreference("RESULTS_PAGE_SIZE")); //$NON-NLS-1$
		
		qRes.setArtifactType(type);
		qRes.setProviderLocation(providerLocation_);
		qRes.setCQResultSet(cqQueryResultSetUtil.getResultSet());
		
		List dfList = cqQueryResultSetUtil.getDisplayFieldsofQuery();
		// These display-field attributes feed the next call together with the display fields
		// themselves.
		List attList = type.getAttributesFromDisplayFields(dfList);
		qRes.setDisplayFieldAttributes(attList);
		
	
		qRes.setAttributes(type.getAttributesToBeDisplayedInResultSet(dfList,
				attList));
		return qRes;
	}

	/**
	 * Exposes the executed copy, not the Save As clone.
	 */
	protected CQQuery getCopyOfOriginalQuery() {
		return copyOfOriginalQuery_;
	}
	/**
	 * Returns CQPagedQueryResult object, method is defined for sub-classes to override
	 * @return
	 */
	protected CQPagedQueryResult createQueryResultObject()
	{
		// Default factory; run reaches it through parseResultSet.
		return new CQPagedQueryResult(); 
	}

}

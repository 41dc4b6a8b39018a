/*
 * Exports a report's query results as a background job. If the report has no query result yet, it
 * runs the copied query against the ClearQuest session to build one. Otherwise it formats the
 * result it already has. Parameterized queries can use a blocked fetch: one query collects the
 * sorted dbids into a CQDbIdReader, and a second query def filtered on dbid fetches the rows.
 * Other queries execute one buffered result set under the provider lock. The report, formatter and
 * output are set from the job info before run, and run reports progress in chunks of 5, 40 and 30
 * ticks.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.export.impl.CQDbIdReader;
import com.ibm.rational.clearquest.core.export.impl.CQExportQueryResult;
import com.ibm.rational.clearquest.core.export.impl.CQExportQueryResultBlocked;
import com.ibm.rational.clearquest.core.export.impl.CQReportFormatterContext;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.util.CQPagedQueryResult;
import com.ibm.rational.clearquest.core.query.util.CQQueryResultSetUtil;
import com.ibm.rational.clearquest.core.query.util.QueryDefConstructionHelper;
import com.ibm.rational.clearquest.ui.details.DetailsView;
import com.ibm.rational.clearquest.ui.details.dialogs.DetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.job.ExportQueryResultJobInfo;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.core.util.QueryResult;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportCorePlugin;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.core.impl.ReportFormatterContext;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFilterNode;
import com.rational.clearquest.cqjni.CQResultSet;
import com.rational.clearquest.cqjni.CQSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;

public class ExportQueryResultJob extends ParameterizedExecuteQueryJob implements ExportQueryResultJobInterface {

	private ClientReport report_;
	private ReportOutput reportOutput_;
	private ReportFormatter reportFormatter_;
	private boolean blockedFetch_;
	/**
	 * Progress ticks reported once the data is parsed or prepared, and again once it is formatted.
	 */
	protected static final int EXPORTED_DATA = 30;

	public ExportQueryResultJob(ExportQueryResultJobInfo jobInfo) {
		super(jobInfo.getQueryInfo(), 
				(CQQuery) jobInfo.getOriginalQuery(), 
				(CQQuery) jobInfo.getCopyOfOriginalQuery(), 
				jobInfo.getProviderLocation(), 
				jobInfo.getArtifactType());
		report_ = null;
		reportOutput_ = null;
		reportFormatter_ = null;
		blockedFetch_ = true;
		setName(jobInfo.getJobName());
		setReport(jobInfo.getReport());
		setReportFormatter(jobInfo.getReportFormatter());
		setReportOutput(jobInfo.getReportOutput());
		blockedFetch_ = jobInfo.isBlockedFetch();
	}

	/**
	 * Returns null when the details view has no reference on the active page or has not been
	 * created yet, because getView(false) does not instantiate it.
	 */
	public static DetailsView findActiveDetailsView(){
		IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
		// the export runs off the UI thread, where a view not yet shown cannot be created
		IViewReference view = page.findViewReference("com.ibm.rational.clearquest.ui.details.DetailsView");
		return view == null ? null : (DetailsView)view.getView(false);
	}
	
	protected IStatus run(IProgressMonitor monitor) {
		int ticks = 100;
		IStatus status = null;
		HashMap commandInfo = getCommandInfo(getName());
		monitor.beginTask(originalQuery_.getName(), ticks);
		// When the report already holds a result, no query is run: a plain ReportFormatterContext
		// is built and only the formatting step happens.
		QueryResult queryResult = getReport().getQueryResult();
		
		try{
			ReportFormatterContext context = null;
			monitor.worked(5);
			if(queryResult == null){
				setName(getName());
				// A null return means the user cancelled during retrieval or parsing, and the
				// export is then skipped.
				queryResult = createQueryResult(monitor);
				// The ClearQuest context also carries the entities open in detail dialogs or in
				// the details view.
				context = createCQReportFormatterContext();
			}else{
				context = new ReportFormatterContext(getReport(), getReportOutput());
			}
			if(queryResult != null){
				getReport().setQueryResult(queryResult);
				performExport(context, monitor);
			}
			if(monitor.isCanceled())
				status = handleMonitorCancelled();
			else
				status = new Status(Status.OK,ProblemTrackingUIPlugin.getID(),0,"",null);
		}catch(ProviderException pe){
			if(monitor.isCanceled())
				status = handleMonitorCancelled();
			// On provider failure the exception event is fired and an OK-severity status with code
			// 4 and the error message is returned at once. The command-result event below is not
			// fired on this path.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, pe, LoggingConstants.DEFAULT_LOGGING_OPTION, getProviderLocation());
			status = new Status(Status.OK,ProblemTrackingUIPlugin.getID(),4,CQQueryMessages.getString("CQPTExecuteQueryAction.queryExecError"),pe); //$NON-NLS-1$
			return status;
		}finally{
			// Runs on every path, including the early return from the catch block.
			monitor.done();
		}
		// For success or cancellation, the status message and code are sent to listeners as the
		// command result.
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		if(status != null){
			result.setMessage(status.getMessage());
			result.setReasonCode(status.getCode());
		}
		ProviderOutputEventConstructionFactory.fireCommandResultEvent(getName(), commandInfo, 0, result);
		return status;
	}

	private ReportFormatterContext createCQReportFormatterContext()
	{
		CQReportFormatterContext context = new CQReportFormatterContext(getReport(), getReportOutput());
		context.setActiveCQEntities(getActiveEntities());
		return context;
	}

	private void performExport(ReportFormatterContext context, IProgressMonitor monitor)
	throws ProviderException
	{
		monitor.subTask(getName());
		// Handing the monitor to the context lets the formatter report its progress under the same
		// task.
		context.setProgressMonitor(monitor);
		getReportFormatter().format(context);
		monitor.worked(EXPORTED_DATA);
	}

	private QueryResult createQueryResult(IProgressMonitor monitor)
	throws ProviderException
	{
		CQQuery query = getCopyOfOriginalQuery();
		if(query instanceof CQParameterizedQuery)
		{
			//For Parameterized query, use a second query to fetch the value of the CQdbID field.
			initializeExportAttributes(query);
			// This call inserts a hidden dbid column if the query lacks one. Both this step and
			// initializeExportAttributes run again in retrieveQueryResultSet on the non-blocked
			// path, but each is guarded (dbid only when absent, attributes only when the format
			// has none), so nothing is added twice.
			includeDbIdAttribute(query);
			if(blockedFetch_)
				return createBlockedQueryResult((CQParameterizedQuery) query, monitor);
			else
				return primCreateQueryResult(query, monitor);
		}else
		{
			//Free form query.
			return primCreateQueryResult(query, monitor);
		}
	}

	private QueryResult createBlockedQueryResult(CQParameterizedQuery query, IProgressMonitor monitor)
	throws ProviderException
	{
		// The dbid query must run first: it applies the user's filters and sort, and its dbid list
		// is what the blocked result walks.
		CQDbIdReader dbIdReader = createDbIdReader(query);
		monitor.worked(40);
		CQParameterizedQuery blockedFetchQuery = copyBlockedFetchQuery(query);
		CQQueryDef blockedFetchQueryDef = createBlockedFetchQueryDef(blockedFetchQuery);
		CQExportQueryResultBlocked blockedQueryResult = new CQExportQueryResultBlocked(dbIdReader, blockedFetchQueryDef);
		// The attributes are derived from the copied query's display fields, where dbid is
		// unsorted, not from the original query.
		CQArtifactTypeImpl artifactTypeImpl = (CQArtifactTypeImpl)artifactType_;
		blockedQueryResult.setNoDisplayFieldsDefined(false);
		blockedQueryResult.setArtifactType(artifactTypeImpl);
		blockedQueryResult.setProviderLocation(providerLocation_);
		List displayFieldsOfQuery = blockedFetchQuery.getDisplayFieldSet().getDisplayField();
		List attributesOfDisplayFields = artifactTypeImpl.getAttributesFromDisplayFields(displayFieldsOfQuery);
		blockedQueryResult.setDisplayFieldAttributes(attributesOfDisplayFields);
		blockedQueryResult.setAttributes(artifactTypeImpl.getAttributesToBeDisplayedInResultSet(displayFieldsOfQuery, attributesOfDisplayFields));
		monitor.worked(EXPORTED_DATA);
		return blockedQueryResult;
	}

	/**
	 * The copy takes only display fields, type, name, provider and server location. The user's
	 * filter resource set is not copied, because row selection is done by the dbid filter in
	 * createBlockedFetchQueryDef.
	 */
	private CQParameterizedQuery copyBlockedFetchQuery(CQParameterizedQuery query)
	{
		CQParameterizedQuery blockedFetchQuery = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
		blockedFetchQuery.setDisplayFieldSet(createBlockedFetchDisplayFieldSet((CQDisplayFieldSet)query.getDisplayFieldSet()));
		blockedFetchQuery.setType(query.getType());
		blockedFetchQuery.setName(query.getName());
		blockedFetchQuery.setProvider(query.getProvider());
		blockedFetchQuery.setServerLocation(query.getServerLocation());
		blockedFetchQuery.setProviderLocationInfo(query.getName());
		return blockedFetchQuery;
	}

	private CQQueryDef createBlockedFetchQueryDef(CQParameterizedQuery blockedFetchQuery)
	throws ProviderException
	{
		CQQueryDef qDef = null;
		try
		{
			// The session comes from the provider location's CQAuth, the same source used by
			// createDbIdReader and retrieveQueryResultSet.
			CQSession cqSession = ((CQAuth)getProviderLocation().getAuthentication()).getCQSession();
			qDef = QueryDefConstructionHelper.constructExportQueryDef(cqSession, blockedFetchQuery);
			String filters[] = new String[1];
			filters[0] = "0";
			CQQueryFilterNode filterNode = null;
			// An AND top node holding a single dbid IN condition whose value list is the
			// one-element array built above.
			filterNode = qDef.CreateTopNode(Constants.LB_BOOL_OP_AND);
			filterNode.BuildFilter("dbid", Constants.LB_COMP_OP_IN, filters);
		}
		catch(CQException e)
		{
			// CQ failures are wrapped with ProviderException.ERROR so callers only deal with
			// ProviderException.
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
		return qDef;
	}


	/**
	 * Appends the source query's last display field object itself, not a copy, to the target's
	 * display fields. An empty source list would make the index -1 and throw.
	 */
	private void copyCQUniqueKey(CQParameterizedQuery sourceQuery, CQParameterizedQuery targetQuery)
	{
		List displayFields = sourceQuery.getDisplayFieldSet().getDisplayField();
		DisplayField cqUniqueKey = (DisplayField)sourceQuery.getDisplayFieldSet().getDisplayField().get(displayFields.size() - 1);
		targetQuery.getDisplayFieldSet().getDisplayField().add(cqUniqueKey);
	}

	private CQDisplayFieldSet createBlockedFetchDisplayFieldSet(CQDisplayFieldSet displayFieldSet)
	{
		CQDisplayFieldSet blockedDisplayFieldSet = CQQueryFactory.eINSTANCE.createCQDisplayFieldSet();
		List displayFields = blockedDisplayFieldSet.getDisplayField();
		CQDisplayField newField = null;
		CQDisplayField oldField = null;
		for(Iterator iterator = displayFieldSet.getDisplayField().iterator(); iterator.hasNext();){
			oldField = (CQDisplayField)iterator.next();
			newField = copyDisplayField(oldField);
			// The dbid column loses its sort so the blocked query does not reorder rows by dbid.
			// The user's sort is applied in createDbIdReader instead.
			if(newField.getField().equals("dbid"))
			{
				newField.setSortType(SortType.NO_SORT_LITERAL);
				newField.setSortOrder(0);
			}
			displayFields.add(newField);
		}
		return blockedDisplayFieldSet;
	}

	private CQDbIdReader createDbIdReader(CQParameterizedQuery query)
	throws ProviderException
	{
		// A separate query that shares the original's filters and type but returns only dbid plus
		// the hidden sort fields.
		CQParameterizedQuery dbIdQuery = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
		dbIdQuery.setName("dbIdQuery");
		dbIdQuery.setFilterResourceSet(query.getFilterResourceSet());
		dbIdQuery.setType(query.getType());
		Attribute dbid = artifactType_.getDefaultAttributeForAttributeName("dbid");
		CQDisplayField field = CQQueryFactory.eINSTANCE.createCQDisplayField();
		field.setTitle(dbid.getProviderFieldName());
		field.setField(dbid.getProviderFieldName());
		field.setShow(false);
		dbIdQuery.getDisplayFieldSet().getDisplayField().add(field);
		addSortFields(query, dbIdQuery);
		List queryRows = new ArrayList();
		CQResultSet cqResultSet = null;
		try
		{
			CQSession cqSession = ((CQAuth)getProviderLocation().getAuthentication()).getCQSession();
			CQQueryDef queryDef = QueryDefConstructionHelper.constructQueryDef(cqSession, dbIdQuery);
			cqResultSet = cqSession.BuildResultSet(queryDef);
			// Limits long multi-line text values in this result set to 50, since only the first
			// column is used.
			cqResultSet.SetMaxMultiLineTextLength(50);
			cqResultSet.Execute();
			// Collects one dbid per row in the order the server returns them. An empty result
			// gives a reader over an empty list.
			while(cqResultSet.MoveNext() == Constants.LB_SUCCESS)
				queryRows.add(cqResultSet.GetColumnValue(1L));
			return new CQDbIdReader(queryRows);
		}
		catch(CQException e)
		{
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
		finally
		{
			// Detaching in finally frees the result set even when execution or reading throws.
			if(cqResultSet != null)
				cqResultSet.detach();
		}
	}

	/**
	 * Copies every sorted field except dbid into the target as hidden columns, so the dbid query
	 * orders rows as the user's query would. The copies leave the source fields unchanged.
	 */
	private void addSortFields(CQParameterizedQuery sourceQuery, CQParameterizedQuery targetQuery)
	{
		List sourceFields = sourceQuery.getDisplayFieldSet().getDisplayField();
		List targetFields = targetQuery.getDisplayFieldSet().getDisplayField();
		CQDisplayField displayField;
		for(Iterator iterator = sourceFields.iterator(); iterator.hasNext();)
		{
			displayField = (CQDisplayField)iterator.next();
			if(displayField.getSortType() == SortType.NO_SORT_LITERAL || displayField.getField().equals("dbid"))
				continue;
			displayField = copyDisplayField(displayField);
			displayField.setShow(false);
			targetFields.add(displayField);
		}

	}

	/**
	 * A field-by-field copy, so changes made to the copy, such as clearing the sort or hiding it,
	 * never touch the user's query.
	 */
	private CQDisplayField copyDisplayField(CQDisplayField sourceDisplayField)
	{
		CQDisplayField field = CQQueryFactory.eINSTANCE.createCQDisplayField();
		field.setTitle(sourceDisplayField.getTitle());
		field.setField(sourceDisplayField.getField());
		field.setShow(sourceDisplayField.isShow());
		field.setAggregateFunction(sourceDisplayField.getAggregateFunction());
		field.setGroupBy(sourceDisplayField.isGroupBy());
		field.setSortOrder(sourceDisplayField.getSortOrder());
		field.setSortType(sourceDisplayField.getSortType());
		return field;
	}

	private QueryResult primCreateQueryResult(CQQuery query, IProgressMonitor monitor)
	throws ProviderException
	{
		QueryResult queryResult = null;
		monitor.subTask(ClearQuestUIBackgroundJobMessages.getString("ParameterizedExecuteQueryJob.Retrieving_Results_From_Server"));
		CQQueryResultSetUtil resultSetUtil = retrieveQueryResultSet(query);
		// Cancellation is checked after retrieval and again after parsing. Each time the partial
		// objects are disposed and null is returned, which run treats as nothing to export.
		if(monitor.isCanceled())
		{
			disposeObjects(null, resultSetUtil, null);
			return null;
		}
		monitor.worked(40);
		queryResult = parseResultSet(resultSetUtil, monitor);
		if(isMonitorCancelled_ || monitor.isCanceled()){
			disposeObjects(queryResult, resultSetUtil, null);
			return null;
		}
		monitor.worked(EXPORTED_DATA);
		return queryResult;
	}

	public ClientReport getReport(){
		return report_;
	}

	protected HashMap getCommandInfo(String command){
		return LoggingUtil.composeCommandInfo(getProviderLocation(),command,null,0);
	}

	/**
	 * Free-form queries have no display field set (getDisplayFields returns an empty list for
	 * them), so the attributes are built from the result set's column labels instead.
	 */
	protected QueryResult parseFreeFormQueryResultSet(CQQueryResultSetUtil queryResultSetUtil, IProgressMonitor monitor)
	throws ProviderException
	{
		CQArtifactTypeImpl artifactTypeImpl = (CQArtifactTypeImpl) artifactType_;
		CQResultSet cqResultSet = queryResultSetUtil.getResultSet();
		CQPagedQueryResult queryResult = createQueryResultObject();
		List attributesOfResults = new ArrayList();
		queryResult.setNoDisplayFieldsDefined(queryResultSetUtil.isNoDisplayFieldsDefined());
		queryResult.setSort(queryResultSetUtil.getSort());
		// The page size comes from the RESULTS_PAGE_SIZE global preference.
		queryResult.setPageSize(CQGlobalPreferencesUtil.getIntPreference("RESULTS_PAGE_SIZE"));
		queryResult.setArtifactType(artifactTypeImpl);
		queryResult.setProviderLocation(providerLocation_);
		queryResult.setCQResultSet(queryResultSetUtil.getResultSet());
		try{
			// ClearQuest columns are 1-based, so the loop runs from 1 to the column count
			// inclusive.
			for(int i = 1; i <= cqResultSet.GetNumberOfColumns(); i++){
				attributesOfResults.add(artifactTypeImpl.createAttributeUsingProviderFieldName(cqResultSet.GetColumnLabel(i)));
				
			}
		}catch(CQException e){
		}
		queryResult.setDisplayFieldAttributes(attributesOfResults);
		queryResult.setAttributes(artifactTypeImpl.getAttributesToBeShown(attributesOfResults));
		return queryResult;
	}

	public void setReport(ClientReport report_) {
		this.report_ = report_;
	}

	public ReportFormatter getReportFormatter() {
		return reportFormatter_;
	}

	public void setReportFormatter(ReportFormatter reportFormatter_) {
		this.reportFormatter_ = reportFormatter_;
	}

	public ReportOutput getReportOutput() {
		return reportOutput_;
	}

	public void setReportOutput(ReportOutput reportOutput_) {
		this.reportOutput_ = reportOutput_;
	}

	protected QueryResult parseResultSet(CQQueryResultSetUtil resultSetUtil, IProgressMonitor monitor)
	throws ProviderException
	{
		// Dispatches on the copied query's type: parameterized queries use the inherited parser,
		// and anything else uses the column-label parser above.
		if(copyOfOriginalQuery_ instanceof ParameterizedQuery)
			return super.parseResultSet(resultSetUtil, monitor);
		else
			return parseFreeFormQueryResultSet(resultSetUtil, monitor);
	}

	public IStatus runInUIThread(IProgressMonitor monitor)
	{
		// Runs the same export logic synchronously on the calling thread.
		return run(monitor);
	}

	/**
	 * Gathers the ClearQuest entity of each open detail dialog for this provider location, plus
	 * the details view's current object. Artifacts that are null are skipped, and nothing is
	 * de-duplicated, so a record open in both places appears twice.
	 */
	private List getActiveEntities()
	{
		List result = new ArrayList();
		List dialogs = DialogManager.getActiveDialogs(getProviderLocation());
		DetailDialog currentDialog = null;
		CQArtifact currentArtifact = null;
		DetailsView detailsView;
		for(Iterator i = dialogs.iterator(); i.hasNext();)
		{
			currentDialog = (DetailDialog)i.next();
			currentArtifact = (CQArtifact)currentDialog.getArtifact();
			if(currentArtifact != null)
				result.add(currentArtifact.getCQEntity());
		}

		detailsView = findActiveDetailsView();
		if(detailsView != null)
		{
			currentArtifact = (CQArtifact)detailsView.getCurrentObject();
			if(currentArtifact != null)
				result.add(currentArtifact.getCQEntity());
		}
		return result;
	}
	
	private CQQueryResultSetUtil retrieveQueryResultSet(CQQuery query) throws ProviderException {
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a query... retrieving query result set", null);
        CQSession cqSession = ((CQAuth)getProviderLocation().getAuthentication()).getCQSession();
        try {
            // These are the same guarded calls made in createQueryResult. They matter here when
            // this method is reached without that step having run first.
            if (query instanceof ParameterizedQuery) {
                initializeExportAttributes(query);
                includeDbIdAttribute(query);
            }
            CQQueryDef queryDef = QueryDefConstructionHelper.constructExportQueryDef(cqSession, query);
			CQQueryResultSetUtil queryResultSetUtil = new CQQueryResultSetUtil();
			CQResultSet cqResultSet= cqSession.BuildResultSet(queryDef);
			// Execution is serialized with other jobs on the same provider location. Release in
			// finally happens even when Execute throws.
			ILock lock = ArtifactJobManager.getJobManager().getOptionalLock(getProviderLocation());
			try {
				lock.acquire();
				// Rows are not all fetched up front. They are buffered in chunks sized by the
				// report plugin's export buffer setting.
				cqResultSet.SetPreFetchAll(false);
	            cqResultSet.SetBufferSize(ReportCorePlugin.getInstance().getExportResultBufferSize());
				cqResultSet.Execute();
			} catch (CQException e) {
				throw new ProviderException(e.getMessage(), ProviderException.ERROR);
			} finally {
				lock.release();
			}
			queryResultSetUtil.setResultSet(cqResultSet);
			queryResultSetUtil.setDisplayFieldsOfQuery(getDisplayFields(query));
			return queryResultSetUtil;
        } catch (CQException e) {
            throw new ProviderException(e.getMessage(), ProviderException.ERROR);
        }
    }
	
    /**
     * This changes the query's own display field list. The hidden dbid is inserted at index 0 so
     * it becomes the first result column. Free-form queries and empty lists are left untouched.
     */
    private void includeDbIdAttribute(CQQuery query) {
        List displayFieldSet = getDisplayFields(query);
        if (displayFieldSet == null || displayFieldSet.isEmpty()) {
            return;
        }
        boolean containsDbId = false;
        DisplayField displayField = null;
        for (Iterator fieldIterator = displayFieldSet.iterator(); fieldIterator.hasNext();) {
            displayField = (DisplayField)fieldIterator.next();
            if (displayField.getField().equals("dbid")) {
                containsDbId = true;
                break;
            }
        }
        if (!containsDbId)
        {
            Attribute dbid = artifactType_.getDefaultAttributeForAttributeName("dbid");
            CQDisplayField field = CQQueryFactory.eINSTANCE.createCQDisplayField();
            field.setTitle(dbid.getProviderFieldName());
            field.setField(dbid.getProviderFieldName());
            field.setShow(false);
            displayFieldSet.add(0, field);
        }
    }
    
    /**
     * For parameterized queries this returns the query's live list, so callers' changes affect the
     * query. Otherwise it returns the immutable empty list, which callers only read after an
     * emptiness check.
     */
    private List getDisplayFields(CQQuery query) {
        if (query instanceof CQParameterizedQuery)
            return ((CQParameterizedQuery)query).getDisplayFieldSet().getDisplayField();
        else
            return Collections.EMPTY_LIST;
    }

    private List getVisibleDisplayFields(CQQuery query) {
        List displayFields = getDisplayFields(query);
        if (displayFields == null || displayFields.isEmpty()) {
            return displayFields;
        }
        
        // The fields are copied into a new list, so removing hidden fields leaves the query's own
        // display fields intact.
        List result = new BasicEList(displayFields);
        removeHiddenFields(result);
        
        return result;
    }

    private void removeHiddenFields(List fields) {
            if (fields == null || fields.isEmpty()) {
            return;
        }
        
            DisplayField field = null;
            for (Iterator fieldIterator = fields.iterator(); fieldIterator.hasNext();) {
                field = (DisplayField)fieldIterator.next();
                if (field.isShow() == false) {
                    fieldIterator.remove();
                }
            }
        }

        /**
         * Fills the report format's attributes only when it has none, using visible display fields
         * only. This keeps hidden columns such as the inserted dbid out of the export. A format
         * that already lists attributes is kept as is.
         */
        private void initializeExportAttributes(CQQuery query) {
        // skip free form queries
        if (query instanceof ParameterizedQuery == false) {
            return;
        }
        ReportFormat format = getReport().getReportFormat();
        if (format.getAttributesToShow().isEmpty()) {
            // if report format does not contain any attributes,
            // use the attributes from the display fields.
            CQArtifactTypeImpl artType = (CQArtifactTypeImpl) artifactType_;
            format.getAttributesToShow().addAll(
                    artType.getAttributesFromDisplayFields(getVisibleDisplayFields(query)));
        }
    }
	
	 /**
	  * Supplies parseFreeFormQueryResultSet with an export-specific paged result object.
	  */
	 protected CQPagedQueryResult createQueryResultObject() {
	        return new CQExportQueryResult();
	    }    

}

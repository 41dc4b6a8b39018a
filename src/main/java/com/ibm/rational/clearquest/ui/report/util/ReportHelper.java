/*
 * Runs a stored report against the database session of a provider location and returns a result
 * naming the generated HTML file. execute resolves the session and workspace, uses validateReport
 * to check that the report's query and report format still exist, and then gets the report manager
 * and report definition. If the query takes parameters, buildParameterHolder collects values
 * through a dialog shown on the UI thread, and setFilters writes them into the prompted filters of
 * the manager's query tree. The report passed to the constructor is shared by the execution and
 * validation methods, and the dialog field carries the dialog's return code back from the UI
 * thread. The workspace and report managers are detached in a finally block when execution ends.
 */
package com.ibm.rational.clearquest.ui.report.util;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.filter.CQSubFilterType;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.impl.CQReportResult;
import com.ibm.rational.clearquest.core.query.report.util.CQReportHelper;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.core.query.util.MetaDataLocation;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.clearquest.ui.query.dialog.DynamicFilterDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.exception.QueryException;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQFieldFilters;
import com.rational.clearquest.cqjni.CQFilterNode;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQReportDef;
import com.rational.clearquest.cqjni.CQReportMgr;
import com.rational.clearquest.cqjni.CQResultSet;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class ReportHelper {
	
	// The report to be executed
	private Report report_;
	
	/**
	 * Set by showDynamicFilterDialog inside the UI-thread runnable and read afterwards to learn
	 * whether the user cancelled. It is replaced on each prompt.
	 */
	protected DynamicFilterDialog dynamicFilterDialog_;
	
	/**
	 * Returns true: reports run on the remote report server when the ENABLE_REMOTE_REPORTING
	 * preference is set, otherwise through the database client's report engine on this machine.
	 */
	public static boolean isConfiguredToRunReports() {
		return true;
	}

	public ReportHelper(final Report report){
		report_ = report;
	}
	
	/**
	 * The cast means any authentication other than CQAuth fails with ClassCastException.
	 */
	public CQSession getCQSession(final ProviderLocation providerLocation) {
		return ((CQAuth) (providerLocation.getAuthentication())).getCQSession();
	}
	
	/**
	 * Runs the report stored at the report's own path name, using the two-argument overload.
	 */
	public CQReportResult execute(final ProviderLocation providerLocation) throws CQException, ProviderException {
		return execute(providerLocation, report_.getPathName());
	}
	
	public Report getReport() {
		return report_;
	}
	
	/**
	 * Returns null when the user cancels the parameter prompt. Validation problems surface as
	 * ProviderException and database failures as CQException.
	 */
	public CQReportResult execute(ProviderLocation providerLocation, final String reportPathName) throws CQException,
			ProviderException {

		CQReportMgr reportMgr = null;
		CQWorkSpaceMgr workSpaceMgr = null;
		
		try{
			// A null location is resolved from the report itself, so callers may pass null.
			if (providerLocation == null) {
				final QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(report_);
				providerLocation = queryResourceDctHelper.getProviderLocation();
			}
			
			final CQSession session = CQSessionHelper.getCQSession(providerLocation);
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
					"Executing a report... calling session.GetWorkSpace()", null);
			workSpaceMgr = session.GetWorkSpace();
			// Validation runs before the report manager is fetched. A deleted query or report
			// format is therefore reported as an INFO ProviderException instead of a raw database
			// error.
			validateReport(providerLocation, workSpaceMgr);
	
			reportMgr = getReportMgr(workSpaceMgr, reportPathName);
			final CQReportDef reportDef = getReportDef(workSpaceMgr);
	
			// Without a report definition no parameters are prompted, and the report runs with its
			// stored filters.
			if (reportDef != null) {
	
				final long reportQueryDBID = reportDef.GetQueryDefId();
				final CQQueryDef queryDef = workSpaceMgr.GetQueryDefByDbId(reportQueryDBID);
				final CQResultSet resultSet = session.BuildResultSet(queryDef);
				final long size = resultSet.GetNumberOfParams();
	
				// Only a query that declares parameters triggers the prompt; a parameterless query
				// goes straight to execution.
				if (size > 0) {
					final CQParameterizedQuery parameterHolder = buildParameterHolder(session, workSpaceMgr, reportDef,
							providerLocation);
					// buildParameterHolder also returns null for a query that is not a
					// CQParameterizedQuery, and that case ends here the same way.
					if (parameterHolder == null) {
						return null; // user cancelled reportGeneration
					}
					setFilters(reportMgr, parameterHolder);
				}
			}
			
			final String directoryName = MetaDataLocation.getChartTempDirectory();
			final StringBuffer fileName = new StringBuffer(directoryName);
			fileName.append(File.separator);
			String reportName = report_.getName();
	        
			// Need to replace certain illegal characters before using report name as part of file name.
			// Replace the character with underscore "_"
			reportName = reportName.replace('<', '_');
			reportName = reportName.replace('>', '_');
			reportName = reportName.replace(':', '_');
			reportName = reportName.replace('\"', '_');
			reportName = reportName.replace('*', '_');
			reportName = reportName.replace('?', '_');
			reportName = reportName.replace('|', '_');
			fileName.append(reportName);
			fileName.append(".html");
	
			reportMgr.SetHTMLFileName(fileName.toString());
			
			// The output format is read from the REPORT_OUTPUT_FORMAT global preference on each
			// execution.
			reportMgr.SetFormat(CQGlobalPreferencesUtil
					.getIntPreference("REPORT_OUTPUT_FORMAT"));
	
			// Report execution is serialized through a lock shared by this class.
			final ILock lock = ArtifactJobManager.getJobManager().getLock(getClass());
			// The lock is keyed on the class, so executions from any ReportHelper instance wait
			// here. release sits in finally so that a failing ExecuteReport does not leave later
			// runs blocked.
			try {
				lock.acquire();
				LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
				"Executing a report... calling reportMgr.ExecuteReport()", null);
				reportMgr.ExecuteReport();
			} finally {
				LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
						"Executing a report... calling lock.release()", null);
				lock.release();
			}
	
			long recordCount = 1;
	
			final CQReportResult reportResult = new CQReportResult();
			reportResult.setReport(report_);
	
			if (recordCount == 0) {
				reportResult.setReport(report_);
				reportResult.setNoOfRecords(recordCount);
	
				return reportResult;
			}
			// The result carries the HTML path built above together with the record count.
			reportResult.setFileName(fileName.toString());
			reportResult.setNoOfRecords(recordCount);
	
			return reportResult;
		}finally{
			if (reportMgr != null) {
				reportMgr.detach();
			}
			if (workSpaceMgr != null) {
				workSpaceMgr.detach();
			}
		}
	}
	
	/**
	 * Loads the report's query by its definition id. If the query is parameterized, only its
	 * dynamic filters are kept and shown to the user. Returns null when the query is not a
	 * CQParameterizedQuery or the dialog is cancelled, and execute returns null in both cases.
	 */
	protected CQParameterizedQuery buildParameterHolder(final CQSession session, final CQWorkSpaceMgr workSpaceMgr,
			final CQReportDef reportDef, final ProviderLocation providerLocation) throws CQException {
		final RetrieveQueryUtil queryUtil = new RetrieveQueryUtil(providerLocation);
		final Query query = queryUtil.createQuery(workSpaceMgr, report_.getWorkspaceType().getValue(),
				String.valueOf(reportDef.GetQueryDefId()), report_.isModifiable(), false, session.IsMultisiteActivated());

		CQParameterizedQuery cqParamQuery = null;

		if (query instanceof CQParameterizedQuery) {
			cqParamQuery = (CQParameterizedQuery) query;
			final CQParameterizedQueryHelper queryHelper = new CQParameterizedQueryHelper(cqParamQuery);
			final List dynamicFilters = queryHelper.getAllDynamicFilters();

			// Replacing the filter list with the dynamic filters limits both the dialog and the
			// later setFilters call to that list.
			cqParamQuery.getFilterResourceSet().getFilterResource().clear();
			cqParamQuery.getFilterResourceSet().getFilterResource().addAll(dynamicFilters);

			// With an empty list no dialog is shown and the query is returned as is.
			if (dynamicFilters.size() > 0) {
				if (!showDynamicFilterDialog(cqParamQuery, providerLocation)) {
					cqParamQuery = null;
				}
			}
		}

		return cqParamQuery;
	}
	
	/**
	 * Looks the manager up by database id when a report object exists, otherwise by the given path
	 * name.
	 */
	private CQReportMgr getReportMgr(final CQWorkSpaceMgr workSpaceMgr, final String reportPathName) throws CQException,
			ProviderException {
		try {
			if (report_ != null) {
				LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
						"Executing a report... calling workSpaceMgr.GetReportMgrByReportDbId()", null);
				return workSpaceMgr.GetReportMgrByReportDbId(report_.getDbId());
			}
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
					"Executing a report... calling workSpaceMgr.GetReportMgr()", null);
			return workSpaceMgr.GetReportMgr(reportPathName);
		} catch (final CQException e) {
			// This one initialization failure becomes an INFO ProviderException that names the
			// path; every other CQException is rethrown unchanged.
			if (e.getMessage().endsWith("CQReportMgr::Initialize Failure - Unknown Failure")) {
				throw new ProviderException(MessageFormat.format(ReportUtilMessages
						.getString("ReportHelper.reportformat_or_query_associated_with_report_no_longer_exists"),
						new String[] { reportPathName }),IStatus.INFO);
			}
			throw e;
		}
	}
	
	/**
	 * Checks, in order, that the report definition, its query and its report format still exist
	 * and are listed in the provider's query list. Returns true when there is no report or every
	 * check passes; otherwise throws a ProviderException with INFO severity.
	 */
	protected boolean validateReport(final ProviderLocation providerLocation, final CQWorkSpaceMgr workSpaceMgr)
			throws ProviderException {
		if (report_ == null) {
			return true;
		}
		CQReportDef reportDef = getReportDef(workSpaceMgr);
		if (reportDef == null) {
			throw new ProviderException(MessageFormat.format(
					ReportUtilMessages.getString("ReportHelper.query_no_longer_exists"),
					new String[] { report_.getQueryDefPathName(), report_.getName() }),IStatus.INFO);
		}

		try {

			// Check if the query exists first. If not, re-validation is pointless.
			workSpaceMgr.GetQueryDefByDbId(reportDef.GetQueryDefId());
			String[] path;
			
			// The path from the workspace is preferred. When createPathName yields null, the path
			// stored on the report is used instead.
			path = workSpaceMgr.GetWorkspaceItemPathName(reportDef.GetQueryDefId(), 1L);
			String queryPathName = CQReportHelper.createPathName(path);
			if(queryPathName == null){
				queryPathName = report_.getQueryDefPathName();
			}
			// This ProviderException escapes the enclosing try, because its catch handles only
			// CQException.
			if (!isFoundInWorkspace(queryPathName, providerLocation)) {
				throw new ProviderException(MessageFormat.format(
						ReportUtilMessages.getString("ReportHelper.refreshForQuery"),
						new String[] { queryPathName, report_.getName() }),IStatus.INFO);
			}
		} catch (final CQException e) {
			throw new ProviderException(MessageFormat.format(
					ReportUtilMessages.getString("ReportHelper.query_no_longer_exists"),
					new String[] { report_.getQueryDefPathName(), report_.getName() }),IStatus.INFO);
		}

		try {
			// Check that the report format still exists.
			workSpaceMgr.GetWorkspaceItemName(reportDef.GetReportFormatId(), 1L);
			
			String[] path = workSpaceMgr.GetWorkspaceItemPathName(reportDef.GetReportFormatId(), 1L);
			String reportPathname = CQReportHelper.createPathName(path);
			if(reportPathname == null){
				reportPathname = report_.getReportFormatPathName();
			}
			if (!isFoundInWorkspace(reportPathname, providerLocation)) {
				throw new ProviderException(MessageFormat.format(ReportUtilMessages.getString("ReportHelper.refreshForReportFormat"),
						new String[] { reportPathname, report_.getName() }),IStatus.INFO);
			}
		} catch (final CQException e) {
			throw new ProviderException(MessageFormat.format(
					ReportUtilMessages.getString("ReportHelper.reportformat_no_longer_exists"),
					new String[] { report_.getReportFormatPathName(), report_.getName() }),IStatus.INFO);
		}
		
		return true;
	}

	/**
	 * For a changed or newly created report, the in-memory definition is used if it still
	 * validates. Otherwise the stored definition is read by database id, and if that lookup fails
	 * the in-memory one is returned without validation. Callers check the result for null.
	 */
	protected CQReportDef getReportDef(final CQWorkSpaceMgr workSpaceMgr) {
		CQReportDef reportDef = null;
		if (report_.isChanged() || report_.isCreated()) {
			reportDef = report_.getReportDef();
			try {
				// A report definition that can no longer be used makes GetIsValid() throw.
				reportDef.GetIsValid();
			} catch (final CQException e) {
				reportDef = null;
			}
		}
		if (reportDef == null) {
			try {
				reportDef = workSpaceMgr.GetReportDefByDbId(report_.getDbId());
			} catch (final CQException e) {
				reportDef = report_.getReportDef();
			}
		}
		return reportDef;
	}


	/**
	 * Builds and opens the dialog synchronously on the display thread, so the calling thread waits
	 * until the user closes it. Returns false only when the return code is CANCEL.
	 */
	protected boolean showDynamicFilterDialog(
			final CQParameterizedQuery query, final ProviderLocation providerLocation) {
		final Runnable runnable = new Runnable() {
			public void run() {
				try {
					WorkbenchUtils.setWaitCursor();
					dynamicFilterDialog_ = new DynamicFilterDialog(WorkbenchUtils
							.getDefaultShell(), query,providerLocation);
					Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dynamicFilterDialog_);
				} finally {
					// The cursor is reset in finally, so it is restored even if building or
					// opening the dialog throws.
					WorkbenchUtils.setArrowCursor();
				}
			}
		};
		
		// syncExec blocks until run completes, which is what makes reading the field on the next
		// line valid.
		Display.getDefault().syncExec(runnable);
		
		return (dynamicFilterDialog_.getReturnCode() != Window.CANCEL);
	}
	
	/**
	 * Copies the operator and operand values of each literal filter into the matching prompted
	 * field filter of the manager's query tree. A single cachedFilters list is shared by all
	 * filters, so two filters on the same field fill successive prompted slots instead of
	 * overwriting one.
	 */
	private void setFilters(final CQReportMgr reportMgr, final CQParameterizedQuery cqParamQuery)
			throws CQException {
		// The filter values are applied to the query definition of the report manager.
		final CQFilterNode root = reportMgr.GetQueryDef().GetQueryFilter();

		final long size = cqParamQuery.getFilterResourceSet().getFilterResource().size();
		final List cachedFilters = new ArrayList();
		for (int i = 0; i < size; i++) {
			final CQFilter filter = (CQFilter) cqParamQuery.getFilterResourceSet().getFilterResource().get(i);
			// Only static and dynamic-set literal filters carry values to copy; filters of any
			// other type are skipped.
			if (filter.getFilterType() == CQFilterType.STATIC_LITERAL 
				|| filter.getFilterType() ==  CQSubFilterType.DYNAMIC_SET_LITERAL) {
				final CQOperator operator = (CQOperator) filter.getOperator();
				final String values[] = new String[operator.getOperand().size()];
				
				for (int j = 0; j < operator.getOperand().size(); j++) {
					final CQOperand operand = (CQOperand) operator.getOperand().get(j);
					values[j] = operand.getOperandValue();
				}
				
				// The operator name is mapped to its numeric comparison constant, and the search
				// starts at the root with an empty position.
				setFiltersForReport(root, filter.getName(), QueryUtil.getOperatorConst(operator
						.getName()), values, "", cachedFilters);
			}
		}
	}

	/**
	 * Searches depth-first for the first prompted field filter with the given field path that is
	 * not yet in cachedFilters. It sets that filter's operator and values, records its position
	 * and returns true. Positions join child indices with commas and end with the filter index:
	 * filter 2 of the root is "2", and filter 0 under child 1 is "1,0".
	 */
	private boolean setFiltersForReport(final CQFilterNode node, final String filterName, final long compOp,
			final String[] strValues, final String currentPosition, final List cachedFilters)
			throws CQException {
		final CQFieldFilters filters = node.GetFieldFilters();
		final long filterCount = filters.Count();

		for (int i = 0; i < filterCount; i++) {
			final CQFieldFilter filter = filters.Item(i);
			/*
			 * Only prompted filters are set, so that a non-prompted filter on the same
			 * field elsewhere in the query is left untouched.
			 */
			if (filter.GetFieldPath().equals(filterName)) {
				final String prompt = filter.GetPrompt();
				final String newCurrentPosition = new StringBuilder( String.valueOf( currentPosition ) ).append( String.valueOf( i ) ).toString();
				// An empty prompt marks a fixed condition, and a position already cached was
				// filled by an earlier filter; both are passed over.
				if (!prompt.equals("") && !cachedFilters.contains(newCurrentPosition)) {
					cachedFilters.add(newCurrentPosition);
					
					filter.SetCompOp(compOp);
					filter.SetValues(strValues);
					
					return true;
				}
			}
		}
		
		final long childCount = node.GetChildCount();
		boolean found = false;
		String newCurrentPosition;
		
		/*
		 * Descend into the child nodes, remembering the positions already filled so the
		 * same value is not entered twice; stop at the first prompted filter that matches.
		 */
		for (int j = 0; j < childCount && found == false; j++) {
			newCurrentPosition = new StringBuilder( String.valueOf( currentPosition ) ).append( String.valueOf( j ) ).append( "," ).toString();
			found = setFiltersForReport(node.GetChild(j), filterName, compOp, strValues, newCurrentPosition, cachedFilters);
		}
		
		return found;
	}


	/**
	 * Before a save, checks that the query at the report's stored path still exists in the
	 * workspace and that the report format path is in the provider's query list. Returns false for
	 * a missing report, whereas validateReport returns true in that case.
	 */
	public boolean validateBeforeSave(final ProviderLocation location, final CQWorkSpaceMgr workSpaceMgr) throws ProviderException {
		if (report_ == null){
			return false;
		}
		
		// Fail if the query no longer exists.
		try {
			workSpaceMgr.GetQueryDef(report_.getQueryDefPathName());
		} catch (final CQException e) {
			throw new ProviderException(MessageFormat.format(
					ReportUtilMessages.getString("ReportHelper.query_no_longer_exists"),
					new String[] { report_.getQueryDefPathName(), report_.getName() }),IStatus.INFO);
		}

		// Does the reportformat path exist?
		if (!isFoundInWorkspace(report_.getReportFormatPathName(), location)) {
			throw new ProviderException(MessageFormat.format(
					ReportUtilMessages.getString("ReportHelper.reportformat_no_longer_exists"),
					new String[] { report_.getReportFormatPathName(), report_.getName() }),IStatus.INFO);
		}
		return true;
	}
	
	/**
	 * A null lookup result or a QueryException both count as absent.
	 */
	private boolean isFoundInWorkspace(final String pathName, final ProviderLocation providerLocation){
		boolean pathExists = true;

		try {
			final QueryResource queryResource = providerLocation.getQueryList().getQueryResource(pathName);
			pathExists = queryResource != null;
		} catch (final QueryException e) {
			pathExists = false;
		}
		
		return pathExists;
	}


}

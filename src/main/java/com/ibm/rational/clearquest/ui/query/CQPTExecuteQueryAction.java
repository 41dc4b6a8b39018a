/*
 * Decides whether a selected chart, query, report or record-history query can run, and starts it.
 * performAction checks the object with isAllAttributesProvided and then picks one execute method
 * by type. Charts, record-history queries and queries each become a visible Eclipse job with the
 * execute icon; chart and query jobs also take an optional scheduling rule. Reports go to
 * ReportViewUtil instead. When no provider location is passed, it is looked up from the object
 * through QueryResourceDctHelper. Parameterized queries run on a copy, and any dynamic filters are
 * first edited in a dialog opened on the UI thread.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.util.CQReportHelper;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.job.ExecuteChartActionJob;
import com.ibm.rational.clearquest.ui.job.ExecuteFindRecordHistoryActionJob;
import com.ibm.rational.clearquest.ui.job.ExecuteFindRecordHistoryActionListener;
import com.ibm.rational.clearquest.ui.job.ExecuteJobChangeListener;
import com.ibm.rational.clearquest.ui.job.ExecuteJobConstructionUtil;
import com.ibm.rational.clearquest.ui.job.ExecuteQueryJob;
import com.ibm.rational.clearquest.ui.query.action.SaveQueryAction;
import com.ibm.rational.clearquest.ui.query.dialog.DynamicFilterDialog;
import com.ibm.rational.clearquest.ui.report.util.ReportHelper;
import com.ibm.rational.clearquest.ui.report.util.ReportViewUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.ui.action.ExecuteQueryAction;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.IProgressConstants;

public class CQPTExecuteQueryAction extends ExecuteQueryAction
{
	/**
	 * Set inside the syncExec runnable in showDynamicFilterDialog and read after syncExec returns,
	 * so it carries the dialog's return code back to the calling thread; it holds the most recent
	 * dialog opened.
	 */
	private DynamicFilterDialog dynamicFilterDialog_;	
    public CQPTExecuteQueryAction()
    {
    	super();
    	setEnabled(false);
    }
    
    public CQPTExecuteQueryAction(String text, ImageDescriptor image)
    {
    	super(text, image);
    	setEnabled(false);
    }

	/**
	 * Returns true if the object selected is a non-null Chart,
	 * Query, or Report.
	 */
	protected boolean validateObjectSelected(Object selectedObject)
	{
		// A chart needs a record type.
		if (selectedObject instanceof Chart)
		{		
			// A chart with no record type is treated as not runnable, so the method falls through
			// to false.
			if (((Chart) selectedObject).getRecordType() != null)
			{
				return true;
			}
		}
		else if (selectedObject instanceof CQQuery)
		{
			if (((CQQuery) selectedObject).getType() != null)
			{
				return true;
			}
		}
		else if (selectedObject instanceof Report)
		{
			if (((Report)selectedObject).isValid())
			{
				// A valid report still needs report running to be configured; if it is not, the
				// result is false even for a valid report.
				return ReportHelper.isConfiguredToRunReports();
			}
		}

		return false;
	}

	/**
	 * Returns true if the object has enough information to execute it.
	 */
	protected boolean isAllAttributesProvided(Object selectedObject)
	{
		// Record-history items are tested before Chart and CQQuery, so they are accepted without
		// the record-type check used for CQQuery.
		if (isFindRecordHistoryItem(selectedObject))
		{
			return true;
		}
		else if (selectedObject instanceof Chart)
		{
			return true;
		}
		else if (selectedObject instanceof CQQuery)
		{
			if (((CQQuery) selectedObject).getType() != null)
			{
				return true;
			}
		}
		else if (selectedObject instanceof Report)
		{
			if (((Report) selectedObject).isValid())
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns true if the object selected is Query FindRecordHistory.
	 */
	protected boolean isFindRecordHistoryItem(Object item)
	{
		if (item instanceof CQFindRecordHistoryQuery)
		{
			// Group variants return false here, so performAction sends them down the Chart,
			// CQQuery or Report branches instead of executeFindRecordHistory.
			if (!(item instanceof CQGroupFindRecordHistoryQuery))
			    return true;				
		}
		return false;
	}

	/**
	 * Runs the Chart, Query, or Report.
	 */
	protected void performAction(Object selectedObject)
	{
		// Stops quietly, with no message, when the object lacks what it needs to run.
		if (isAllAttributesProvided(selectedObject) == false)
		{
			return;
		}

		// The order matters: the first matching test wins, so a record-history query is never
		// handled as a plain CQQuery.
		if (isFindRecordHistoryItem(selectedObject))
		{
			executeFindRecordHistory((CQFindRecordHistoryQuery) selectedObject);
		}
		else if (selectedObject instanceof Chart)
		{
			executeChart((Chart)selectedObject);
		}
		else if (selectedObject instanceof CQQuery)
		{
			executeQuery((CQQuery)selectedObject);
		}
		else
		{
			// Only a Report can reach this cast, because isAllAttributesProvided returned false
			// for every other type and the method already returned.
			executeReport((Report)selectedObject);
		}
	}

	/**
	 * Executes the chart selected.
	 *
	 * @param chart
	 */
	public void executeChart(Chart chart)
	{
		// The info carries only the chart; the null location passed on is resolved from the chart
		// in the four-argument overload.
		QueryResourceInfo queryResourceInfo = new QueryResourceInfo();
		queryResourceInfo.setQueryResource(chart);

		executeChart(queryResourceInfo, chart, null);
	}
	
	public void executeChart(QueryResourceInfo queryResourceInfo, Chart originalChart, ProviderLocation providerLocation)
	{
		executeChart(queryResourceInfo, originalChart, providerLocation, null);
	}

	/**
	 * Executes your chart passed in.
	 *
	 * @param queryResourceInfo
	 * @param originalChart
	 * @param providerLocation
	 * @param schedulingRule
	 */
	public void executeChart(QueryResourceInfo queryResourceInfo, Chart originalChart, ProviderLocation providerLocation, ISchedulingRule schedulingRule)
	{
		// Callers may pass null to have the location taken from the chart's own resource helper.
		if (providerLocation == null)
		{
			QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(originalChart);
			providerLocation = queryResourceDctHelper.getProviderLocation();
		}

		ExecuteChartActionJob execChartJob =  new ExecuteChartActionJob(originalChart, queryResourceInfo, providerLocation);
		// A non-system job is shown in the progress UI; the icon is looked up in this plugin's
		// bundle.
		execChartJob.setSystem(false);
		URL url = FileLocator.find(CQUIPlugin.getDefault().getBundle(), new Path("icons/execute.gif"), null);
		ImageDescriptor id = ImageDescriptor.createFromURL(url);
		execChartJob.setProperty(IProgressConstants.ICON_PROPERTY, id);
		
		// Without a rule the job keeps its default scheduling, so it may run alongside other jobs.
		if (schedulingRule != null)
		{
			execChartJob.setRule(schedulingRule);
		}
		
		execChartJob.schedule();
	}

	/**
	 * Executes the report selected.
	 *
	 * @param report
	 */
	public void executeReport(Report report)
	{
		// New or edited reports must be saved before they run; declining the prompt cancels the
		// run entirely.
		if (report.isChanged() || report.isCreated())
		{
			boolean answer =
				MessageDialog.openQuestion(
					WorkbenchUtils.getDefaultShell(),
					CQQueryMessages.getString(
						"RunReportAction.saveReport"),
					CQQueryMessages.getString(
						"RunReportAction.saveConfirmationDialog"));

			if (answer == false)
			{
				return;
			}
			SaveQueryAction saveQueryAction = new SaveQueryAction();
			// The save runs first and the selection is then refreshed, so the report that executes
			// is the saved one.
			saveQueryAction.performAction(report);
			saveQueryAction.refreshObjectSelected(report);
		}

		// Unlike charts and queries, the info here is filled with the report's path name and its
		// resolved location before the run.
		CQReportHelper helper = new CQReportHelper(report);
		CQProviderLocation loc = helper.getProviderLocation();
		QueryResourceInfo info = new QueryResourceInfo();
		info.setPathName(report.getPathName());
		info.setProviderLocation(loc);
		info.setQueryResource(report);

		executeReport(info, report, loc);
	}

	/**
	 * Executes the report passed in.
	 *
	 * @param queryResourceInfo
	 * @param originalReport
	 * @param providerLocation
	 */
	public void executeReport(
	    QueryResourceInfo queryResourceInfo, 
		Report originalReport, 
		ProviderLocation providerLocation)
	{
		executeReport(queryResourceInfo, originalReport, providerLocation, null);
	}
	
	/**
	 * Executes the report passed in.
	 *
	 * @param queryResourceInfo
	 * @param originalReport
	 * @param providerLocation
	 * @param schedulingRule
	 */
	public void executeReport(
	    QueryResourceInfo queryResourceInfo, 
		Report originalReport, 
		ProviderLocation providerLocation, 
		ISchedulingRule schedulingRule)
	{
		if (providerLocation == null)
		{
			QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(originalReport);
			providerLocation = queryResourceDctHelper.getProviderLocation();
		}
			
		// Reports are not run as a job here; ReportViewUtil launches them with the given rule,
		// which may be null.
		ReportViewUtil.getInstance().launch(queryResourceInfo, originalReport, providerLocation, schedulingRule);
	}
	
	/**
	 * Executes the FindRecordHistoryQuery passed in.
	 *
	 * @param findRecordHistoryQuery
	 */
	public void executeFindRecordHistory(CQFindRecordHistoryQuery findRecordHistoryQuery)
	{
		// The location always comes from the query itself; this path takes no location argument or
		// scheduling rule.
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(findRecordHistoryQuery);
		ProviderLocation providerLocation = queryResourceDctHelper.getProviderLocation();
	
		ExecuteFindRecordHistoryActionJob executeFindRecordActionJob =  new ExecuteFindRecordHistoryActionJob(findRecordHistoryQuery, providerLocation);
		executeFindRecordActionJob.setSystem(false);
		// The listener gets the same location the job uses, so both refer to one provider.
		executeFindRecordActionJob.addJobChangeListener(new ExecuteFindRecordHistoryActionListener(providerLocation));
		URL url = FileLocator.find(CQUIPlugin.getDefault().getBundle(), new Path("icons/execute.gif"), null);
		ImageDescriptor id = ImageDescriptor.createFromURL(url);
		executeFindRecordActionJob.setProperty(IProgressConstants.ICON_PROPERTY, id);
		executeFindRecordActionJob.schedule();
	}

	/**
	 * Executes your Query passed in.
	 *
	 * @param originalQuery
	 */
	public void executeQuery(CQQuery originalQuery)
	{
		// The info wraps only the query; a null location and a null rule are passed on, so both
		// are resolved or skipped further down.
		QueryResourceInfo queryResourceInfo = new QueryResourceInfo();
		queryResourceInfo.setQueryResource(originalQuery);

		executeQuery(queryResourceInfo, originalQuery, null);
	}
	public void executeQuery(QueryResourceInfo physicalQueryInfo, CQQuery logicalQuery, ProviderLocation providerLocation)
	{
		executeQuery(physicalQueryInfo, logicalQuery, providerLocation, null);
	}

	/**
	 * Overload used to re-run a query with a new sort column. Free-form queries are ignored here
	 * and nothing runs; any other query is cast to CQParameterizedQuery, so it must be one.
	 */
	public void executeQuery(QueryResourceInfo physicalQueryInfo, CQQuery originalQuery, CQQuery copyOfOriginalQuery, ProviderLocation providerLocation, int columnIndex, SortType sortType)
	{
		if (originalQuery instanceof FreeFormQuery)
		{
			return;
		}

		// The private sorting overload is its only caller and always passes a null scheduling
		// rule.
		executeParameterizedQuery(physicalQueryInfo, (CQParameterizedQuery)originalQuery, (CQParameterizedQuery)copyOfOriginalQuery, providerLocation, columnIndex, sortType, null);
	}
	public void executeQuery(QueryResourceInfo physicalQueryInfo, CQQuery originalQuery, ProviderLocation providerLocation, int columnIndex, SortType sortType)
	{
		// A null copy makes the sorting path clone the original before changing its sort.
		executeQuery(physicalQueryInfo, originalQuery, null, providerLocation, columnIndex, sortType);
	}
    
	/**
	 * Queries that are neither parameterized nor free-form fall through both branches, and nothing
	 * runs.
	 */
	public void executeQuery(QueryResourceInfo physicalQueryInfo, CQQuery logicalQuery, ProviderLocation providerLocation, ISchedulingRule schedulingRule)
	{
		if (logicalQuery instanceof CQParameterizedQuery)
		{
			executeParameterizedQuery(physicalQueryInfo, (CQParameterizedQuery) logicalQuery, providerLocation, schedulingRule);
		}
		else if (logicalQuery instanceof CQFreeFormQuery)
		{
			executeSQLQuery(physicalQueryInfo, logicalQuery, providerLocation, schedulingRule);
		}

	}

	/**
	 * Executes your free-form query passed in.
	 *
	 * @param physicalQueryInfo
	 * @param originalQuery
	 * @param providerLocation
	 * @param schedulingRule
	 */

	private void executeSQLQuery(QueryResourceInfo physicalQueryInfo, CQQuery originalQuery, ProviderLocation providerLocation, ISchedulingRule schedulingRule)
	{
		// The cast holds because the only caller reaches this method after an instanceof
		// CQFreeFormQuery check.
		CQFreeFormQuery freeFormQuery = (CQFreeFormQuery) originalQuery;

		if( providerLocation == null )
		{
		    QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(freeFormQuery);
		    providerLocation = queryResourceDctHelper.getProviderLocation();
		}

		// find the artifact type
		ArtifactType artifactType = providerLocation.getArtifactType(originalQuery.getType());
		
		// No artifact type means the location does not support the query's record type. The
		// message is queued on the UI thread with asyncExec, so this method returns at once and no
		// job is scheduled.
		if(artifactType == null)
		{
			Display.getDefault().asyncExec(new Runnable()
			{
				public void run()
				{
					MessageDialog.openInformation(WorkbenchUtils.getDefaultShell(), CQQueryMessages.getString("CQPTExecuteQueryAction.artifactNotSupportedTitle"), CQQueryMessages.getString("CQPTExecuteQueryAction.artifactNotSupportedMessage")); //$NON-NLS-1$
				}
			});
			return;
		}
		
		ExecuteQueryJob executeQueryJob = null;
		// The leading argument is 1 here and 0 in both parameterized paths, and no query copy is
		// passed.
		executeQueryJob = ExecuteJobConstructionUtil.createExecuteQueryJob(1, providerLocation, physicalQueryInfo, freeFormQuery, null, artifactType);
		executeQueryJob.setSystem(false);
		executeQueryJob.addJobChangeListener(new ExecuteJobChangeListener());
		URL url = FileLocator.find(CQUIPlugin.getDefault().getBundle(), new Path("icons/execute.gif"), null);
		ImageDescriptor id = ImageDescriptor.createFromURL(url);
		executeQueryJob.setProperty(IProgressConstants.ICON_PROPERTY, id);
		
		if (schedulingRule != null)
		{
			executeQueryJob.setRule(schedulingRule);
		}
		
		// Scheduled with zero delay, so the job is queued to start right away.
		executeQueryJob.schedule(0);
	}

	private void executeParameterizedQuery(QueryResourceInfo physicalQueryInfo, CQParameterizedQuery originalParameterizedQuery, ProviderLocation providerLocation, ISchedulingRule schedulingRule)
	{
		if (providerLocation == null)
		{
			QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(originalParameterizedQuery);
			providerLocation = queryResourceDctHelper.getProviderLocation();
		}
		
		CQParameterizedQuery copyOfParameterizedQuery = null;
		ArtifactType artifactType = null;

		CQParameterizedQueryHelper queryHelper = new CQParameterizedQueryHelper(originalParameterizedQuery);
		// The filter list decides both whether a cached copy may be reused and whether the filter
		// dialog opens.
		List allDynamicFilters = queryHelper.getAllDynamicFilters();
		
		// Checks for an open result view for this query resource at this location; reusing that
		// view's copy depends on it.
		boolean hasQRV = QueryResultsViewUtil.getInstance().hasView(physicalQueryInfo, providerLocation);
		try
		{			
			QueryResultView queryResultView = null;
			if (hasQRV)
			{
				queryResultView = QueryResultsViewUtil.getInstance().getQueryResultsView(physicalQueryInfo, providerLocation);				
			}								
			// Short-circuit order keeps a null view from being used: isQueryCopyChanged is only
			// called once hasQRV is true. The cached copy is reused only when the query has
			// dynamic filters and the view's copy is unchanged.
			if (allDynamicFilters.size() > 0 && hasQRV && !((queryResultView).isQueryCopyChanged()))
			{
				CQParameterizedQuery cachedQuery = (CQParameterizedQuery)((queryResultView).getCopyOfOriginalQuery());							
				if(cachedQuery != null)
				{
					copyOfParameterizedQuery = cachedQuery;	
				}
				else
				{
					// A view without a stored copy falls back to a fresh clone of the original.
					copyOfParameterizedQuery = (CQParameterizedQuery) originalParameterizedQuery.clone();
				}					
			}
			else
			{
				copyOfParameterizedQuery = (CQParameterizedQuery) originalParameterizedQuery.clone();
			}
		}
		catch (CloneNotSupportedException e)
		{
			// A clone failure is reported as a provider exception event and nothing runs.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
			return;
		}
				
		// The artifact type is taken from the original query's type; the copy was made from it, so
		// both share that type.
		artifactType = providerLocation.getArtifactType(originalParameterizedQuery.getType());
		
		if(artifactType == null)
		{
			Display.getDefault().asyncExec(new Runnable()
			{
				public void run()
				{
					MessageDialog.openInformation(WorkbenchUtils.getDefaultShell(), CQQueryMessages.getString("CQPTExecuteQueryAction.artifactNotSupportedTitle"), CQQueryMessages.getString("CQPTExecuteQueryAction.artifactNotSupportedMessage")); //$NON-NLS-1$
				}
			});
			return;
		}
		
		// The dialog edits the copy, not the original; cancelling it ends the run before a job is
		// created.
		if (allDynamicFilters.size() != 0)
		{
			boolean returnCode = showDynamicFilterDialog(copyOfParameterizedQuery,  providerLocation);
			if (!returnCode)
			{
				return;
			}			
		}

		ExecuteQueryJob executeQueryJob = null;
		// The job receives both the original and the edited copy.
		executeQueryJob = ExecuteJobConstructionUtil.createExecuteQueryJob(0, providerLocation, physicalQueryInfo, originalParameterizedQuery, copyOfParameterizedQuery, artifactType);
		executeQueryJob.setSystem(false);
		executeQueryJob.addJobChangeListener(new ExecuteJobChangeListener());
		URL url = FileLocator.find(CQUIPlugin.getDefault().getBundle(), new Path("icons/execute.gif"), null);
		ImageDescriptor id = ImageDescriptor.createFromURL(url);
		executeQueryJob.setProperty(IProgressConstants.ICON_PROPERTY, id);
		
		if (schedulingRule != null)
		{
			executeQueryJob.setRule(schedulingRule);
		}
		
		executeQueryJob.schedule(0);		
	}

	private void executeParameterizedQuery(QueryResourceInfo physicalQueryInfo, CQParameterizedQuery originalParameterizedQuery, CQParameterizedQuery copyOfOriginalParameterizedQuery, ProviderLocation providerLocation, int columnIndex, SortType sortType, ISchedulingRule schedulingRule)
	{
	    ArtifactType artifactType = null;

		try
		{
			// A copy passed in, for example one held by a result view, is reused as is; only a
			// null copy is cloned.
			if ( copyOfOriginalParameterizedQuery == null )
			{
			    // create a copy of the original query for our run
	            copyOfOriginalParameterizedQuery = (CQParameterizedQuery) originalParameterizedQuery.clone();
			}
		}
		catch (CloneNotSupportedException e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
			return;
		}
		
        // remove any existing sorting and set sort order of zero and the sort criteria
        changeSortingInDisplayFields( copyOfOriginalParameterizedQuery, columnIndex, sortType );
        
        // The location is resolved after the sort change, which works on the copy and does not use
        // it.
        if (providerLocation == null)
		{
			QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(originalParameterizedQuery);
			providerLocation = queryResourceDctHelper.getProviderLocation();
		}
        	    
        // Here the type and the filters below come from the copy, after its sort fields have been
        // rewritten.
        artifactType = providerLocation.getArtifactType(copyOfOriginalParameterizedQuery.getType());
					
		if(artifactType == null)
		{
			Display.getDefault().asyncExec(new Runnable()
			{
				public void run()
				{
					MessageDialog.openInformation(WorkbenchUtils.getDefaultShell(), CQQueryMessages.getString("CQPTExecuteQueryAction.artifactNotSupportedTitle"), CQQueryMessages.getString("CQPTExecuteQueryAction.artifactNotSupportedMessage")); //$NON-NLS-1$
				}
			});
			return;
		}
		
		CQParameterizedQueryHelper queryHelper = new CQParameterizedQueryHelper(copyOfOriginalParameterizedQuery);
		List allDynamicFilters = queryHelper.getAllDynamicFilters();
		
		// The filter dialog opens after the sort change, so the copy shown already carries the new
		// sort.
		if (allDynamicFilters.size() != 0)
		{
		    boolean returnCode = showDynamicFilterDialog(copyOfOriginalParameterizedQuery,  providerLocation);
		    if (!returnCode)
		    {
		        return;
		    }			
		}
		
		ExecuteQueryJob executeQueryJob = null;
		executeQueryJob = ExecuteJobConstructionUtil.createExecuteQueryJob(0, providerLocation, physicalQueryInfo, originalParameterizedQuery, copyOfOriginalParameterizedQuery, artifactType);
		executeQueryJob.setSystem(false);
		executeQueryJob.addJobChangeListener(new ExecuteJobChangeListener());
		URL url = FileLocator.find(CQUIPlugin.getDefault().getBundle(), new Path("icons/execute.gif"), null);
		ImageDescriptor id = ImageDescriptor.createFromURL(url);
		executeQueryJob.setProperty(IProgressConstants.ICON_PROPERTY, id);
		
		if (schedulingRule != null)
		{
			executeQueryJob.setRule(schedulingRule);
		}
		
		// The job runs the copy with its new sort and its filter values.
		executeQueryJob.schedule(0);		
	}
	
	/**
	 * Clears every field's sort and then sorts only the shown field at visible position
	 * columnIndex. Example: fields A (shown), B (hidden), C (shown) with columnIndex 1: A has k=0,
	 * B is skipped, C has k=1, so C gets sortType and sort order 1. If columnIndex matches no
	 * shown field, no field is sorted.
	 */
	private void changeSortingInDisplayFields( CQParameterizedQuery copyOfParameterizedQuery, int columnIndex, SortType sortType)
	{
		// remove all sorting from all DisplayFields
        Iterator i = copyOfParameterizedQuery.getDisplayFieldSet().getDisplayField().iterator();
        int k = 0;
        while ( i.hasNext() )
        {
            CQDisplayField displayField = (CQDisplayField)i.next();
            displayField.setSortType(SortType.NO_SORT_LITERAL);
            // Every field is reset first, so any sort left from an earlier run is cleared before
            // the new one is set.
            displayField.setSortOrder(0);
            if ( displayField.isShow() )
            {
                if ( k == columnIndex )
                {
                    displayField.setSortType(sortType);
                    displayField.setSortOrder(1);
                }
                // k counts shown fields only, so hidden fields never shift the column index.
                k++;
            }
        }
	}
	
	private List getDisplayAttributesToShow(List artifacts)
	{
		List displayFieldAttributes = new Vector();

		// A null or empty list returns an empty Vector instead of failing on get(0).
		if (artifacts == null || artifacts.size() == 0)
		{
			return displayFieldAttributes;
		}

		try
		{
			// Only the first artifact's attributes are read; they are taken to stand for the
			// columns of every row.
			Artifact artifact = (Artifact) artifacts.get(0);
			Iterator i = artifact.getAttributeList().iterator();
			while (i.hasNext())
			{
				Attribute attribute = (Attribute)i.next();
				if (attribute.isHidden() == false)
				{
					displayFieldAttributes.add(attribute);
				}
			}
		}
		catch (ProviderException e)
		{
			// On a provider error the attributes already collected are dropped and an empty Vector
			// is returned.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
			return new Vector();
		}

		return displayFieldAttributes;
	}

	private List createDisplayAttribute(CQParameterizedQuery query)
	{
		List displayFieldAttributes = new Vector();

		// Builds one Attribute for each display field, hidden ones included, with the field as its
		// name and the title as its label.
		Iterator i = query.getDisplayFieldSet().getDisplayField().iterator();	
		while(i.hasNext())
		{
			DisplayField displayField = (DisplayField) i.next();
			Attribute attribute = CoreFactory.eINSTANCE.createAttribute();
			attribute.setName(displayField.getField());
			attribute.setUI(CoreFactory.eINSTANCE.createUI());
			attribute.getUI().setLabel(displayField.getTitle());
			displayFieldAttributes.add(attribute);
		}

		return displayFieldAttributes;
	}

	private boolean showDynamicFilterDialog(final CQParameterizedQuery query, final ProviderLocation providerLocation)
	{
		// syncExec blocks the calling thread until the dialog has been opened and closed on the UI
		// thread, so the return code below is final.
		Display.getDefault().syncExec(new Runnable()
		{
			public void run()
			{
				try
				{
					WorkbenchUtils.setWaitCursor();

					dynamicFilterDialog_ = new DynamicFilterDialog(WorkbenchUtils.getDefaultShell(), query, providerLocation);
					Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dynamicFilterDialog_);
				}
				finally
				{
					// The finally block restores the arrow cursor even if creating or opening the
					// dialog throws.
					WorkbenchUtils.setArrowCursor();
				}
			}
		});
        
        // Only CANCEL stops the run; any other return code counts as confirmation.
        if (dynamicFilterDialog_.getReturnCode() == Window.CANCEL)
        {
        	return false;
        }
        return true;
	}
}

package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceConstructionUtil;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceHelper;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.util.CQReportHelper;
import com.ibm.rational.clearquest.core.query.util.CQDisplayFieldHelper;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.job.ExecuteChartActionJob;
import com.ibm.rational.clearquest.ui.job.ExecuteFindRecordHistoryActionJob;
import com.ibm.rational.clearquest.ui.job.ExecuteFindRecordHistoryActionListener;
import com.ibm.rational.clearquest.ui.query.action.SaveQueryAction;
import com.ibm.rational.clearquest.ui.query.filter.EditFilterDialog;
import com.ibm.rational.clearquest.ui.query.wizard.CQEditDisplayFieldAction;
import com.ibm.rational.clearquest.ui.query.wizard.CQEditFilterAction;
import com.ibm.rational.clearquest.ui.report.util.ReportHelper;
import com.ibm.rational.clearquest.ui.report.util.ReportViewUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.query.core.filter.FilterResource;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Handles a double click on a query resource in the provider tree.
 * 
 * This is not a naturally double click action but an on demand double click action.
 *
 */
public class CQDoubleClickEventHandler {

	private Object selectedObject_;  
	public CQDoubleClickEventHandler(Object obj) {
		selectedObject_ = obj;
	}

	/*  The work we want to do when the double click is handled.
	 */
	public void handleDoubleClickEvent() {
        // These checks are independent ifs, so a resource can match more than one branch.
        if ( selectedObject_ instanceof Report && ReportHelper.isConfiguredToRunReports()) {
			executeReport();
        }
        if ( selectedObject_ instanceof Chart ) {
			executeChart();
		}    

        // Group history queries are left out of this branch.
        if (selectedObject_ instanceof CQFindRecordHistoryQuery && !(selectedObject_ instanceof CQGroupFindRecordHistoryQuery)){
			executeFindRecordHistory();
        }
        if (selectedObject_ instanceof CQParameterizedQuery){
        	executeParameterizedQuery();
		} else if (selectedObject_ instanceof CQFilterResourceSet) {
            CQFilterResourceSet crs = (CQFilterResourceSet)selectedObject_;
            CQQuery cqq = (CQQuery)crs.getParent();
            // Editing is allowed only for queries that are modifiable, mastered locally and not
            // local parameterized queries.
            if (!cqq.isModifiable() || !cqq.isMasteredLocally() || (cqq instanceof CQLocalParameterizedQuery)) {
            	return;
			} else {
    	        // Get the edit query action
    	        CQEditFilterAction editFilterAction = new CQEditFilterAction();
    	        
    	        // perform the edit filter action
    	        editFilterAction.performAction((CQParameterizedQuery)cqq);
			}
		} else if ((selectedObject_ instanceof CQFilter) || (selectedObject_ instanceof CQGroupFilter)) {
			CQFilterResourceHelper filterHelper = CQFilterResourceConstructionUtil.createCQFilterResourceHelper((CQFilterResource)selectedObject_);
			CQQuery cqq = filterHelper.findCQQuery();
            if (!cqq.isModifiable() || !cqq.isMasteredLocally() || (cqq instanceof CQLocalParameterizedQuery)) {
            	return;
			} else {
				CQParameterizedQueryHelper queryHelper = new CQParameterizedQueryHelper((CQParameterizedQuery)cqq);
				List filterResources = queryHelper.getAllFilterResourcesRecursively();
				// The dialog opens at the selected filter's position in the full recursive list;
				// indexOf gives -1 when the filter is absent.
				int index = findIndexOfFilterSelected(filterResources, selectedObject_);
				CQProviderLocation providerLoc = queryHelper.getProviderLocation();
				EditFilterDialog efd = new EditFilterDialog(WorkbenchUtils.getDefaultShell(), filterResources, index, providerLoc, cqq.getType());
				Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), efd);
			}
		} else if ((selectedObject_ instanceof CQDisplayField) || (selectedObject_ instanceof CQDisplayFieldSet)) {
            CQParameterizedQuery cqq = null;
            if(selectedObject_ instanceof CQDisplayField){
                CQDisplayFieldHelper displayFieldHelper = new CQDisplayFieldHelper((CQDisplayField)selectedObject_);
                cqq = (CQParameterizedQuery)displayFieldHelper.findCQQuery();
            } else {
                cqq = (CQParameterizedQuery)((CQDisplayFieldSet)selectedObject_).getParent(); 
            }
            // Unlike filters, local parameterized queries are not excluded here.
            if (!cqq.isModifiable() || !cqq.isMasteredLocally()) {
            	return;
			} else {
				// Get the edit query action
		        CQEditDisplayFieldAction editFieldAction = new CQEditDisplayFieldAction();

		        // perform the edit field action
		        editFieldAction.performAction(cqq);
			}
       } 
	}

	/*
	 * Launches the selectedObject_ report
	 */
	private void executeReport() {
		Report report = (Report)selectedObject_;

		// A new or changed report must be saved before it runs; declining the prompt cancels the
		// run.
		if (report.isChanged() || report.isCreated()) {
            boolean answer = MessageDialog.openQuestion(WorkbenchUtils.getDefaultShell(), CQQueryMessages.getString("RunReportAction.saveReport"), CQQueryMessages.getString("RunReportAction.saveConfirmationDialog")); //$NON-NLS-1$ //$NON-NLS-2$
            if (!answer) return;
            SaveQueryAction saveQueryAction = new SaveQueryAction();
            saveQueryAction.performAction(report);
		}
		CQReportHelper helper = new CQReportHelper(report);
		CQProviderLocation loc = helper.getProviderLocation(); 
		QueryResourceInfo info = new QueryResourceInfo();
		info.setPathName(report.getPathName());
		info.setProviderLocation(loc);
		info.setQueryResource(report);
		ReportViewUtil.getInstance().launch(info, report, loc, null);
	}

	private void executeParameterizedQuery() {
		// A fresh execute action is created; this handler's selected object is not passed to it.
		CQPTExecuteQueryAction executeQueryAction = new CQPTExecuteQueryAction();
		executeQueryAction.run();
	}
	
	/*
	 * Executes the selectedObject_ find record history query
	 */
	private void executeFindRecordHistory() {
	    // Get the Find Record History
	    CQFindRecordHistoryQuery findRecordHistoryQuery = (CQFindRecordHistoryQuery)selectedObject_;
	    QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(findRecordHistoryQuery);
	    // Get the provider
	    ProviderLocation providerLocation = queryResourceDctHelper.getProviderLocation();
	    // Create a new job object
	    ExecuteFindRecordHistoryActionJob executeFindRecordActionJob = new ExecuteFindRecordHistoryActionJob(findRecordHistoryQuery,providerLocation);
	    // This is not a system job because it directly links to a GUI
	    executeFindRecordActionJob.setSystem(false);
	    // Pass in the provider location to the job listener
	    executeFindRecordActionJob.addJobChangeListener(new ExecuteFindRecordHistoryActionListener(providerLocation));
	    // The icon is loaded from the plugin bundle for display in the progress view.
	    URL url = FileLocator.find(CQUIPlugin.getDefault().getBundle(), new Path("icons/execute.gif"), null);                          //$NON-NLS-1$
	    ImageDescriptor id = ImageDescriptor.createFromURL(url);
	    executeFindRecordActionJob.setProperty(IProgressConstants.ICON_PROPERTY, id);
	    // Execute the find record history query
	    executeFindRecordActionJob.schedule();	
	}
	
	/*
	 * Launches the selectedObject_ Chart
	 */
	private void executeChart() {
	    // Get the Chart
	    Chart chart = (Chart)selectedObject_;
	    // Get the provider location from the chart
	    QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(chart);
	    ProviderLocation providerLocation = queryResourceDctHelper.getProviderLocation();
	    QueryResourceInfo queryResourceInfo = new QueryResourceInfo();
	    queryResourceInfo.setQueryResource(chart);
	    // Create a new job object
	    ExecuteChartActionJob executeChartActionJob = new ExecuteChartActionJob(chart, queryResourceInfo, providerLocation);
	    // This is not a system job because it directly links to a Chart
	    executeChartActionJob.setSystem(false);
	    URL url = FileLocator.find(CQUIPlugin.getDefault().getBundle(), new Path("icons/execute.gif"), null);                          //$NON-NLS-1$
	    ImageDescriptor id = ImageDescriptor.createFromURL(url);
	    executeChartActionJob.setProperty(IProgressConstants.ICON_PROPERTY, id);
	    // Execute the chart
	    executeChartActionJob.schedule();	
	}

	private int findIndexOfFilterSelected(List filterResources, Object objectSelected) {
		// Find the actual index of the filter we are interested in
		// The selected object will only be part of the list of filters
		// The user could have right clicked on a filter set or possibly the select all button
		int retVal = 0;
		retVal = filterResources.indexOf(objectSelected);
		return retVal;
	}
	
	// Collects the distinct names of the CQFilter entries in the list
	private List getAllFilterFieldNames(List filterResources) {
		List filterFieldNames = new Vector();
		Iterator i = filterResources.iterator();
		while (i.hasNext()) {
			FilterResource filterResource = (com.ibm.rational.query.core.filter.FilterResource)i.next();
			if (filterResource instanceof CQFilter){
				if (!filterFieldNames.contains(filterResource.getName())) {
					filterFieldNames.add(filterResource.getName());
				}
			}
		}
		return filterFieldNames;
	}
}

/*
 * Handles the end of an ExecuteChartActionJob by acting on the ExecuteChartActionStatus the job
 * returned. For OK it shows the chart in its chart view on the display thread, brings that view to
 * the top and fires a command-result event. CQ_EXCEPTION goes to CQExceptionHandler with the
 * command info, and NO_DATA fires an error event naming the chart path.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.util.CQExceptionHandler;
import com.ibm.rational.clearquest.core.query.chart.util.CQChartResult;
import com.ibm.rational.clearquest.ui.chart.CQChartView;
import com.ibm.rational.clearquest.ui.chart.util.ChartViewUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;

/**
 * This is an IJobChange Listener for a ExecuteChartActionJob.
 */
public class ExecuteChartActionListener implements IJobChangeListener
{
	/**
	 * @param job
	 */
	public ExecuteChartActionListener(ExecuteChartActionJob job)
	{
		// Because it registers here, creating the listener is enough to attach it to the job.
		job.addJobChangeListener(this);
	}

	public void aboutToRun(IJobChangeEvent event)
	{

	}

	public void awake(IJobChangeEvent event)
	{

	}

	public void done(IJobChangeEvent event)
	{
		IStatus status = event.getResult();

		// Any other status, such as the Status.OK_STATUS returned for a null chart result, is
		// ignored.
		if (!(status instanceof ExecuteChartActionStatus))
		{
			return;
		}
		final ExecuteChartActionStatus executeChartActionStatus = (ExecuteChartActionStatus) event.getResult();

		// The chart path names the command in the log; every ExecuteChartActionStatus the job
		// builds sets the query info.
		String chartPath = executeChartActionStatus.getQueryResourceInfo().getPathName();

        String commandName = MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ExecuteChartActionlistener.commandName"), 
        		new String[]{chartPath});

        HashMap commandInfo = LoggingUtil.composeCommandInfo(executeChartActionStatus.getProviderLocation(), commandName, null, LoggingConstants.OTHER);

    	// A fresh, empty result, passed to the result event only in the OK branch.
    	ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();

    	switch (executeChartActionStatus.getCode())
		{
			// OK is inherited from IStatus and is 0.
			case ExecuteChartActionStatus.OK:
			{
			    // The result, the view lookup and the location come from the job itself rather
			    // than from the status.
			    ExecuteChartActionJob executeChartActionJob = (ExecuteChartActionJob)event.getJob();
			    
			    // Get the CQChartResult
				final CQChartResult result = executeChartActionJob.getCQChartResult();
				// Get the chart view
				final CQChartView chartView = ChartViewUtil.getInstance().getChartView(executeChartActionJob.getQueryResourceInfo(), executeChartActionJob.getProviderLocation());
				// Showing the chart and activating the view happen later on the display thread, so
				// the result event below can fire before them.
				Display.getDefault().asyncExec(new Runnable(){

						public void run()
						{
						    // show the chart.
							chartView.showChart(result);
							// assign the path of the chart to the chart view breadcrumb
							chartView.setChart(executeChartActionStatus.getQueryResourceInfo());
							// make the chart view active
							IWorkbenchPage workbenchPage = WorkbenchUtils.getActiveWorkbenchPage();
							workbenchPage.bringToTop(chartView);
						}
				});       
				ProviderOutputEventConstructionFactory.fireCommandResultEvent(commandName, commandInfo, LoggingConstants.OTHER, actionResult);
			}	
			break;
			// The exception is the status cause set in the job's catch block.
			case ExecuteChartActionStatus.CQ_EXCEPTION:
			    // handle any CQExceptions
			    CQExceptionHandler.handleOrForwardException(commandInfo, 0, 
			            executeChartActionStatus.getException(), 
			            executeChartActionStatus.getProviderLocation());
			    break;
			case ExecuteChartActionStatus.NO_DATA:
				// The chart path appears both in the command info and in the formatted noData
				// message.
				ProviderOutputEventConstructionFactory.fireErrorEvent(commandInfo, LoggingConstants.OTHER, 
						MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ExecuteChartJob.noData"),
								new String[] {executeChartActionStatus.getQueryResourceInfo().getPathName()}));
				break;
		} 
	}

	public void running(IJobChangeEvent event)
	{

	}

	public void scheduled(IJobChangeEvent event)
	{

	}

	public void sleeping(IJobChangeEvent event)
	{

	}
}

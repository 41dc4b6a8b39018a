/*
 * Reacts to report jobs finishing; the other job-change callbacks do nothing. done ignores any
 * result that is not an ExecuteReportActionStatus and builds a logging command name from the query
 * resource path when one is present. It then dispatches on the status code: 0 shows the report on
 * the UI thread and logs the command result, CQ_EXCEPTION passes the exception to the handler, and
 * NO_DATA logs an error naming the path. A cancel status has code IStatus.CANCEL, matches no case,
 * and produces nothing.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.util.CQExceptionHandler;
import com.ibm.rational.clearquest.core.query.report.impl.CQReportResult;
import com.ibm.rational.clearquest.ui.report.CQReportView;
import com.ibm.rational.clearquest.ui.report.util.ReportHelper;
import com.ibm.rational.clearquest.ui.report.util.ReportViewUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;

public class ExecuteReportActionListener implements IJobChangeListener
{

	public ExecuteReportActionListener(ExecuteReportActionJob job)
	{
		// Registration happens here, so constructing the listener is enough to receive this job's
		// events.
		job.addJobChangeListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#aboutToRun(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void aboutToRun(IJobChangeEvent event)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#awake(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void awake(IJobChangeEvent event)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#done(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void done(IJobChangeEvent event)
	{
		IStatus status = event.getResult();
		// For example, the Status.OK_STATUS a job returns for a null report result stops here.
		if (!(status instanceof ExecuteReportActionStatus))
			return;

		final ExecuteReportActionStatus executeReportActionStatus = (ExecuteReportActionStatus) event.getResult();

		QueryResourceInfo queryResourceInfo = executeReportActionStatus.getQueryResourceInfo();

		String commandName = null;
		HashMap commandInfo = null;
		// Without query resource info, commandName and commandInfo stay null and are passed as
		// null to the logging and exception calls below.
		if (queryResourceInfo != null)
		{
			String reportPath = queryResourceInfo.getPathName();
			commandName = MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ExecuteReportActionlistener.commandName"), new String[] { reportPath });
			commandInfo = LoggingUtil.composeCommandInfo(executeReportActionStatus.getProviderLocation(), commandName, null, LoggingConstants.OTHER);
		}

		ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();
		// IStatus.OK is 0, matching the code the job uses for a successful result.
		switch (executeReportActionStatus.getCode())
		{
			case IStatus.OK :
				// Get the ReportViewPart, set the report result and report helper and bring it to
				// view
				ExecuteReportActionJob executeReportActionJob = (ExecuteReportActionJob) event.getJob();
				final CQReportResult result = executeReportActionJob.getCQReportResult();
				final ReportHelper reportHelper = executeReportActionJob.getReportHelper();
				// The view is looked up on the job's thread and only used inside the runnable.
				final CQReportView reportView = ReportViewUtil.getInstance().getReportView(executeReportActionJob.getQueryResourceInfo(),
						executeReportActionJob.getProviderLocation());

				// Update the report view on the UI thread
				Display.getDefault().asyncExec(new Runnable()
				{
					public void run()
					{
						reportView.showReport(result);
						reportView.setReportHelper(reportHelper);
						reportView.setReport(executeReportActionStatus.getQueryResourceInfo());
						IWorkbenchPage workbenchPage = WorkbenchUtils.getActiveWorkbenchPage();
						workbenchPage.bringToTop(reportView);
					}
				});

				ProviderOutputEventConstructionFactory.fireCommandResultEvent(commandName, commandInfo, LoggingConstants.OTHER, actionResult);

				break;

			case ExecuteReportActionStatus.CQ_EXCEPTION :
				CQExceptionHandler.handleOrForwardException(commandInfo, 0, executeReportActionStatus.getException(),
						executeReportActionStatus.getProviderLocation());
				break;
			case ExecuteReportActionStatus.NO_DATA :
				// The path argument falls back to an empty string when no query resource info
				// exists.
				ProviderOutputEventConstructionFactory.fireErrorEvent(commandInfo, LoggingConstants.OTHER, MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ExecuteReportJob.noData"), 
						new String[]{queryResourceInfo != null ? queryResourceInfo.getPathName() : ""}));
				break;

		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#running(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void running(IJobChangeEvent event)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#scheduled(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void scheduled(IJobChangeEvent event)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#sleeping(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void sleeping(IJobChangeEvent event)
	{
	}

}

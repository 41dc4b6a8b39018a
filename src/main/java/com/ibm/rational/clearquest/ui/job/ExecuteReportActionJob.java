/*
 * Runs a report in the background and turns its outcome into an ExecuteReportActionStatus. The
 * constructor attaches an ExecuteReportActionListener, which reads the status and this job's
 * getters when the job finishes. run executes the report while holding the lock keyed by
 * ParameterizedExecuteQueryJob.LockClass. It then returns CQ_EXCEPTION on failure, a cancel
 * status, plain OK_STATUS for a null result, NO_DATA for zero records, or code 0 with the result
 * attached.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.impl.CQReportResult;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.report.util.ReportHelper;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ArtifactJob;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ILock;

public class ExecuteReportActionJob extends ArtifactJob
{

	private ReportHelper reportHelper_;
	private CQReportResult reportResult_;
	private QueryResourceInfo queryResourceInfo_;

	public ExecuteReportActionJob(Report report, QueryResourceInfo queryResourceInfo, ProviderLocation providerLocation)
	{
		this(new ReportHelper(report), queryResourceInfo, providerLocation);

	}

	public ExecuteReportActionJob(ReportHelper reportHelper, QueryResourceInfo queryResourceInfo, ProviderLocation providerLocation)
	{
		super(MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ExecuteReportJob.Run"), new String[] { reportHelper.getReport().getName() }),
				providerLocation);

		this.reportHelper_ = reportHelper;
		this.queryResourceInfo_ = queryResourceInfo;

		// The listener registers itself on this job, so no reference to it needs to be kept.
		new ExecuteReportActionListener(this);
	}

	protected IStatus run(IProgressMonitor monitor)
	{
		// Of the 100 ticks only 80 are ever reported, and done is called only on the success path.
		int ticks = 100;
		monitor.beginTask(MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ExecuteReportJob.Run"), new String[] { getReport().getName() }), ticks);
		ILock lock = ArtifactJobManager.getJobManager().getLock(ParameterizedExecuteQueryJob.LockClass);
		// The lock is released in finally, so the exception path below also releases it.
		try
		{
			lock.acquire();
			// Startup query resources run against their path name; otherwise the helper runs
			// without a path.
			if ((queryResourceInfo_ != null) && queryResourceInfo_.isStartupQueryResource())
			{
				reportResult_ = reportHelper_.execute(providerLocation_, queryResourceInfo_.getPathName());
			}
			else
			{

				reportResult_ = reportHelper_.execute(providerLocation_);
			}
		}
		catch (Exception e)
		{
			// Severity stays OK while CQ_EXCEPTION in the code field carries the failure, because
			// the listener dispatches on the code and reads the exception from the status.
			ExecuteReportActionStatus status = new ExecuteReportActionStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), ExecuteReportActionStatus.CQ_EXCEPTION,
					"", e);
			status.setProviderLocation(getProviderLocation());
			status.setQueryResourceInfo(getQueryResourceInfo());

			return status;
		}
		finally
		{
			lock.release();
		}

		monitor.worked(80);
		if (monitor.isCanceled())
		{
			return handleMonitorCancelled();
		}

		// A null result returns Status.OK_STATUS, which the listener ignores because it is not an
		// ExecuteReportActionStatus.
		if (reportResult_ == null)
			return Status.OK_STATUS;

		if (reportResult_.getNoOfRecords() == 0)
		{
			// Only this status uses CQUIPlugin's id; the others use ProblemTrackingUIPlugin's.
			ExecuteReportActionStatus executeReportActionStatus = new ExecuteReportActionStatus(IStatus.OK, CQUIPlugin.getDefault().getId(),
					ExecuteReportActionStatus.NO_DATA, "", null);
			executeReportActionStatus.setQueryResourceInfo(queryResourceInfo_);
			return executeReportActionStatus;
		}

		ExecuteReportActionStatus executereportActionStatus = new ExecuteReportActionStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), 0, "", null);

		executereportActionStatus.setReportResult(reportResult_);
		executereportActionStatus.setProviderLocation(providerLocation_);
		executereportActionStatus.setQueryResourceInfo(queryResourceInfo_);
		monitor.done();
		return executereportActionStatus;
	}

	/**
	 * Read by the listener after the job finishes to fetch the result for display.
	 */
	public CQReportResult getCQReportResult()
	{
		return reportResult_;
	}

	public QueryResourceInfo getQueryResourceInfo()
	{
		return queryResourceInfo_;
	}

	public ProviderLocation getProviderLocation()
	{
		return providerLocation_;
	}

	private Report getReport()
	{
		return reportHelper_.getReport();
	}

	public ReportHelper getReportHelper()
	{
		return reportHelper_;
	}

	protected ExecuteReportActionStatus handleMonitorCancelled()
	{
		return new ExecuteReportActionStatus(IStatus.CANCEL, ProblemTrackingUIPlugin.getID(), IStatus.CANCEL, ClearQuestUIBackgroundJobMessages
				.getString("ExecuteQueryJob.Execution_Cancelled_By_User"), null);
	}

}

/*
 * Runs an export-query-result job under a modal progress dialog and hands back that job's status.
 * The constructor builds an ExportQueryResultJob from the same job info, and the three setters
 * pass the report, formatter and output straight to it, so they take effect only if called before
 * runInUIThread. runInUIThread runs the wrapped job's runInUIThread inside the dialog, using the
 * dialog's monitor, and returns the status it produced, or OK_STATUS when none was recorded.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.ui.job.ExportQueryResultJobInfo;
import com.ibm.rational.dct.ui.util.ArtifactUIJob;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportOutput;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * UI job that runs a wrapped ExportQueryResultJob inside a progress monitor dialog.
 */
public class ExportQueryResultUIJob
	extends ArtifactUIJob
	implements ExportQueryResultJobInterface
{
	/**
	 * Created once per instance in the constructor; every setter and runInUIThread act on this
	 * same job.
	 */
	protected ExportQueryResultJob wrappedJob_ = null;
	/**
	 * Written from inside the dialog's runnable and read once dialog.run has returned; it is the
	 * only channel for passing the wrapped job's result back.
	 */
	protected IStatus status = null;
	
	/**
	 * @param jobInfo
	 */
	public ExportQueryResultUIJob(ExportQueryResultJobInfo jobInfo) 
	{
		super(jobInfo.getJobName(), jobInfo.getProviderLocation());
		
		wrappedJob_ = new ExportQueryResultJob(jobInfo);
	}
	
	/* (non-Javadoc)
	 * @see ExportQueryResultJobInterface#runInUIThread(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus runInUIThread(IProgressMonitor monitor) 
	{
		// The dialog is parented on the workbench's default shell and replaces the monitor passed
		// to this method, which is never used.
		ProgressMonitorDialog dialog= new ProgressMonitorDialog(WorkbenchUtils.getDefaultShell());
		try
		{
			// With fork and cancelable both true, the runnable runs off the calling thread and the
			// dialog shows a Cancel button; dialog.run returns only after the runnable ends.
			dialog.run(true, true, new IRunnableWithProgress() 
			{
				public void run (IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException 
				{
					status = wrappedJob_.runInUIThread(monitor);
				}
			});
		}
		catch (InvocationTargetException e)
		{
		}
		catch (InterruptedException e)
		{
		}
		
		// Stays null when the runnable never assigned it, for example when the wrapped job threw,
		// and then OK_STATUS is returned instead.
		if (status != null)
		{
			return status;
		}
		
		return Status.OK_STATUS;
	}

	/* (non-Javadoc)
	 * @see ExportQueryResultJobInterface#setReport(com.ibm.rational.report.core.ClientReport)
	 */
	public void setReport(ClientReport report) 
	{
		wrappedJob_.setReport(report);
	}

	/**
     * @see ExportQueryResultJobInterface#setReportFormatter(com.ibm.rational.report.core.ReportFormatter)
     */
    public void setReportFormatter(ReportFormatter reportFormatter) 
    {
        wrappedJob_.setReportFormatter(reportFormatter);
    }

    /* (non-Javadoc)
	 * @see ExportQueryResultJobInterface#setReportOutput(com.ibm.rational.report.core.ReportOutput)
	 */
	public void setReportOutput(ReportOutput reportOutput) 
	{
		wrappedJob_.setReportOutput(reportOutput);
	}
}

/*
 * Runs a chart through ChartHelper against the job's provider location and packs the outcome into
 * an ExecuteChartActionStatus. The listener created in the constructor reads that status when the
 * job is done. The code tells the outcome: CQ_EXCEPTION when ChartHelper throws, NO_DATA for a
 * result with zero records, and OK with the result otherwise. A null result returns the plain
 * Status.OK_STATUS instead, which the listener ignores.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.chart.util.CQChartResult;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.chart.util.ChartHelper;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ArtifactJob;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class is designed to execute the ChartJob
 */
public class ExecuteChartActionJob extends ArtifactJob
{
	/**
	 * chart_ and queryResourceInfo_ are fixed by the constructor; chartResult_ is filled by run
	 * and read back through getCQChartResult.
	 */
	private Chart chart_ = null;
	private CQChartResult chartResult_ = null;
	private QueryResourceInfo queryResourceInfo_ = null;
	
	public ExecuteChartActionJob(Chart chart, QueryResourceInfo  queryResourceInfo, ProviderLocation providerLocation)
	{
		super(MessageFormat.format(
				ClearQuestUIBackgroundJobMessages.getString("ExecuteChartJob.Run"), 
				new String[] {chart.getName()}),
			   providerLocation);
		
		this.chart_ = chart;
		this.queryResourceInfo_ = queryResourceInfo;
		// the listener registers itself with this job
		new ExecuteChartActionListener(this);
	}
	
	protected IStatus run(IProgressMonitor monitor) 
	{
		int totalWorkNumber = 100;
		int tickNumber = 0;

		monitor.beginTask(
			MessageFormat.format(
				ClearQuestUIBackgroundJobMessages.getString("ExecuteChartJob.Run"), 
				new String[] {chart_.getName()}),
			totalWorkNumber);

		try 
		{
			ChartHelper chartHelper = new ChartHelper(chart_);
			chartResult_ = chartHelper.execute(providerLocation_);
		} 
		catch (CQException e)
		{
			// A CQException becomes a status with severity OK, code CQ_EXCEPTION and the exception
			// as its cause.
			ExecuteChartActionStatus status = new ExecuteChartActionStatus(Status.OK, ProblemTrackingUIPlugin.getID(),
										ExecuteChartActionStatus.CQ_EXCEPTION, "",e);
			status.setProviderLocation(providerLocation_);
			status.setQueryResourceInfo(getQueryResourceInfo());
			status.setChartResult(getCQChartResult()); //will be null
			return status;
		}
		// 100 * 10 * 8 / 100 = 80, so 80 of the 100 work units are reported once the chart has
		// run.
		tickNumber = totalWorkNumber * 10 * 8 / 100;
		monitor.worked(tickNumber);
		monitor.isCanceled();

		if (chartResult_ == null)
			return Status.OK_STATUS;

		// The zero-record status carries only the query resource info; no result or provider
		// location is set on it.
		if(chartResult_.getNoOfRecords() == 0)
		{
			ExecuteChartActionStatus executeChartActionStatus = new ExecuteChartActionStatus(Status.OK, CQUIPlugin.getDefault().getId(),
					ExecuteChartActionStatus.NO_DATA, "",null); //$NON-NLS-1$
			executeChartActionStatus.setQueryResourceInfo(this.queryResourceInfo_);
			return executeChartActionStatus;	
		}
		else
		{
			// The success status carries the result, the location and the query info, which is
			// everything the listener's OK branch and its logging read.
			ExecuteChartActionStatus executeChartActionStatus = new ExecuteChartActionStatus(Status.OK, ProblemTrackingUIPlugin.getID(),
					ExecuteChartActionStatus.OK, "", null); //$NON-NLS-1$
			executeChartActionStatus.setChartResult(this.chartResult_);
			executeChartActionStatus.setProviderLocation(this.providerLocation_);
			executeChartActionStatus.setQueryResourceInfo(this.queryResourceInfo_);
			monitor.done();
			return executeChartActionStatus;
		}		
	}
	
	public CQChartResult getCQChartResult()
	{
		return this.chartResult_;
	}
	
	public QueryResourceInfo getQueryResourceInfo()
	{
		return this.queryResourceInfo_;
	}
	
	public ProviderLocation getProviderLocation()
	{
		return this.providerLocation_;
	}
}

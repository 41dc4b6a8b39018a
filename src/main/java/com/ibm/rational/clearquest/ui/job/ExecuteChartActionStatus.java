/*
 * A Status that also carries a chart result, query resource info and provider location from an
 * ExecuteChartActionJob to its listener, each set through a setter after construction.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.query.chart.util.CQChartResult;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;

import org.eclipse.core.runtime.Status;

/**
 * This is the status for a ExecuteChartActionJob.
 */
public class ExecuteChartActionStatus extends Status
{
	/**
	 * Any of these can stay null; a NO_DATA status sets only the query info.
	 */
	private CQChartResult chartResult_;
	private QueryResourceInfo queryResourceInfo_;
	private ProviderLocation providerLocation_;

	/**
	 * These two codes join the inherited OK code, 0, and ExecuteChartActionListener's switch reads
	 * all three.
	 */
	public static final int CQ_EXCEPTION = 101;
	public static final int NO_DATA = 102;

	public ExecuteChartActionStatus(int severity, String pluginId, int code, String msg, Throwable cause)
	{
		super(severity, pluginId, code, msg, cause);
	}

	public CQChartResult getChartResult()
	{
		return chartResult_;
	}

	public void setChartResult(CQChartResult chartResult)
	{
		this.chartResult_ = chartResult;
	}

	public ProviderLocation getProviderLocation()
	{
		return providerLocation_;
	}

	public void setProviderLocation(ProviderLocation providerLocation)
	{
		this.providerLocation_ = providerLocation;
	}

	public QueryResourceInfo getQueryResourceInfo()
	{
		return queryResourceInfo_;
	}

	public void setQueryResourceInfo(QueryResourceInfo queryResourceInfo)
	{
		this.queryResourceInfo_ = queryResourceInfo;
	}

}

/*
 * Extends Status with the report result, query resource info and provider location a report job
 * hands to its listener. All three are null until their setters are called. The code field carries
 * the outcome: 0 for success, or CQ_EXCEPTION or NO_DATA.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.query.report.impl.CQReportResult;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;

import org.eclipse.core.runtime.Status;

public class ExecuteReportActionStatus extends Status
{

	private CQReportResult reportResult_;
	private QueryResourceInfo queryResourceInfo_;
	private ProviderLocation providerLocation_;

	public ExecuteReportActionStatus(int severity, String pluginId, int code, String message, Throwable exception)
	{
		super(severity, pluginId, code, message, exception);

	}

	/**
	 * These codes sit in Status's code field, not in its severity, which the job leaves as OK.
	 */
	public final static int CQ_EXCEPTION = 101;
	public final static int NO_DATA = 102;

	public CQReportResult getReportResult()
	{
		return reportResult_;
	}

	public void setReportResult(CQReportResult reportResult)
	{
		this.reportResult_ = reportResult;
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

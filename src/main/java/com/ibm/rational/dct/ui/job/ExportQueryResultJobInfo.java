/*
 * Mutable holder for the settings of one query-result export: an original query and a separate
 * copy of it, the report with its formatter and output, the artifact type, provider location,
 * query resource info, a job name and a fetch flag. Each setter stores the reference it is given,
 * with no checks, and each getter returns it. Reference fields stay null until set.
 */
package com.ibm.rational.dct.ui.job;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportOutput;

public class ExportQueryResultJobInfo {
	private ArtifactType artifactType_;
	/**
	 * Kept apart from originalQuery_, so the two can differ; nothing here makes one query from the
	 * other.
	 */
	private Query copyOfOriginalQuery_;
	private String jobName_;
	private Query originalQuery_;
	private ProviderLocation providerLocation_;
	private QueryResourceInfo queryInfo_;
	private ClientReport report_;
	private ReportFormatter reportFormatter_;
	private ReportOutput reportOutput_;
	/**
	 * Only field with a non-default start value: a new holder reports a blocked fetch until
	 * setBlockedFetch(false) is called.
	 */
	private boolean blockedFetch_ = true;

	public ArtifactType getArtifactType() {
		return artifactType_;
	}

	public void setArtifactType(ArtifactType artifactType) {
		artifactType_ = artifactType;
	}

	public Query getCopyOfOriginalQuery() {
		return copyOfOriginalQuery_;
	}

	public void setCopyOfOriginalQuery(Query copyOfOriginalQuery) {
		copyOfOriginalQuery_ = copyOfOriginalQuery;
	}

	public String getJobName() {
		return jobName_;
	}

	public void setJobName(String jobName) {
		jobName_ = jobName;
	}

	public Query getOriginalQuery() {
		return originalQuery_;
	}

	public void setOriginalQuery(Query originalQuery) {
		originalQuery_ = originalQuery;
	}

	public ProviderLocation getProviderLocation() {
		return providerLocation_;
	}

	public void setProviderLocation(ProviderLocation providerLocation) {
		providerLocation_ = providerLocation;
	}

	public QueryResourceInfo getQueryInfo() {
		return queryInfo_;
	}

	public void setQueryInfo(QueryResourceInfo queryInfo) {
		queryInfo_ = queryInfo;
	}

	public ClientReport getReport() {
		return report_;
	}

	public void setReport(ClientReport report) {
		report_ = report;
	}

	public ReportFormatter getReportFormatter() {
		return reportFormatter_;
	}

	public void setReportFormatter(ReportFormatter reportFormatter) {
		reportFormatter_ = reportFormatter;
	}

	public ReportOutput getReportOutput() {
		return reportOutput_;
	}

	public void setReportOutput(ReportOutput reportOutput) {
		reportOutput_ = reportOutput;
	}

	public boolean isBlockedFetch() {
		return blockedFetch_;
	}

	public void setBlockedFetch(boolean blockedFetch) {
		this.blockedFetch_ = blockedFetch;
	}
}

/*
 * Setters through which a caller gives an export job its report, its formatter and its output
 * target before the job runs.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportOutput;

public abstract interface ExportQueryResultJobInterface {
	
	public abstract void setReportOutput(ReportOutput output);

	public abstract void setReportFormatter(ReportFormatter formatter);

	public abstract void setReport(ClientReport report);

}

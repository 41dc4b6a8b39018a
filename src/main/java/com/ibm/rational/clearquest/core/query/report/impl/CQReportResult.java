/*
 * Holds the outcome of running a report: the result file path, the record count and the report
 * that produced it. The count is stored as a long but returned as an int.
 */
package com.ibm.rational.clearquest.core.query.report.impl;

import com.ibm.rational.clearquest.core.query.report.Report;

public class CQReportResult {

private String resultFileLocation;

	private long numberOfRecords_; 
	private Report report_;
	
	public void setFileName(String filePath)
	{
		resultFileLocation = filePath;
	}
	public String getFileName()
	{
		return resultFileLocation;
	}
	public void setNoOfRecords(long noofRecords)
	{
		numberOfRecords_ = noofRecords;
	}
	
	public void setReport(Report report){
		
		report_ = report;
	}
	
	public Report getReport(){
		return report_;
	}
	public int getNoOfRecords()
	{
		return (int)numberOfRecords_;
	}

}

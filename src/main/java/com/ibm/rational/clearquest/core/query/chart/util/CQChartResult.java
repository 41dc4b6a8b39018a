/*
 * Holds a chart together with a file name and a record count; the fields start as null, null and
 * zero, and each getter returns whatever its setter last stored.
 */
package com.ibm.rational.clearquest.core.query.chart.util;

import com.ibm.rational.clearquest.core.query.chart.Chart;

public class CQChartResult {
	private String fileName_;
	
	private Chart chart_;
	
	private long noOfRecords_;

	public Chart getChart() {
		return chart_;
	}

	public void setChart(Chart chart) {
		chart_ = chart;
	}

	public String getFileName() {
		return fileName_;
	}

	public void setFileName(String fileName) {
		fileName_ = fileName;
	}

	public long getNoOfRecords() {
		return noOfRecords_;
	}

	public void setNoOfRecords(long noOfRecords) {
		this.noOfRecords_ = noOfRecords;
	}
}

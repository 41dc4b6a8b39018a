package com.ibm.rational.report.core;

import com.ibm.rational.query.core.QueryResource;

/**
 * An object representing a Report.
 * 
 * <p>
 */
public interface Report extends QueryResource {
	
    /**
     * Returns the report format of the report.
     * 
     * @return the report format
     */
    public ReportFormat getReportFormat();

    /**
     * Sets the report format of the report.
     * 
     * @param format the report format
     */
    public void setReportFormat(ReportFormat format);
    
    /**
     * Executes the report.
     * 
	 * <p>
     * 
     */
    public void execute();
}

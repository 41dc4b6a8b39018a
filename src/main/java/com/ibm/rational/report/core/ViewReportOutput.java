package com.ibm.rational.report.core;

/**
 * A report output shown in a view.
 * 
 * <p>
 * 
 *
 */
public interface ViewReportOutput extends ReportOutput {
    
}

/*
 * Holds the per-run state a report formatter works with: the client report, the output it writes
 * to, an optional progress monitor, a flag for descending into sub-artifacts, a record counter and
 * a loose property map. The typed property getters read that map and fall back to 0 or false when
 * a key has no value. copy() makes a new context that shares the same map, so property changes
 * made through either context show up in both, while the flag and counter are copied by value.
 */
package com.ibm.rational.report.core.impl;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportOutput;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

public class ReportFormatterContext {
	private ReportOutput reportOutput_;
	private ClientReport report_;
	private IProgressMonitor monitor_;
	
	private boolean processSubArtifacts_ = true;
	
	private int numberOfRecordsWritten_ = 0;
	
	private HashMap properties_ = new HashMap();
	
	public ReportFormatterContext() {
	}
	public ReportFormatterContext(ClientReport report, ReportOutput reportOutput) {
		setReport(report);
		setReportOutput(reportOutput);
	}
	public int getNumberOfRecordsWritten() {
		return numberOfRecordsWritten_;
	}

	public void setNumberOfRecordsWritten(int numberOfRecordsWritten) {
		this.numberOfRecordsWritten_ = numberOfRecordsWritten;
	}

	public boolean isProcessSubArtifacts() {
		return processSubArtifacts_;
	}
	
	public void incrementRecordCounter() {
		numberOfRecordsWritten_++;
	}
	
	/**
	 * Reads the current value, which is 0 when the key is absent, and stores one more, so the
	 * first call on a new key stores 1.
	 */
	public void incrementIntProperty(String key) {
		int value = getIntProperty(key);
		value++;

		setProperty(key, new Integer(value));
	}
	
	public void resetRecordCounter() {
		numberOfRecordsWritten_ = 0;
	}

	public void setProcessSubArtifacts(boolean processSubArtifacts) {
		this.processSubArtifacts_ = processSubArtifacts;
	}

	public ClientReport getReport() {
		return report_;
	}
	
	public void setReport(ClientReport report) {
		report_ = report;
	}

	/**
	 * Throws NullPointerException if no report has been set yet.
	 */
	public ReportFormat getReportFormat() {
		return getReport().getReportFormat();
	}
	
	public ReportOutput getReportOutput() {
		return reportOutput_;
	}
	
	public void setReportOutput(ReportOutput reportOutput) {
		reportOutput_ = reportOutput;
	}
	
	public void setProperty(Object key, Object value) {
		properties_.put(key, value);
	}
	
	public Object getProperty(Object key) {
		return properties_.get(key);
	}
	
	/**
	 * The cast throws ClassCastException if the key holds a value that is not an Integer.
	 */
	public int getIntProperty(Object key) {
		Integer integer = (Integer)getProperty(key);
		if(integer == null) return 0;
		return integer.intValue();
	}
	
	public boolean getBooleanProperty(Object key) {
		Boolean bool = (Boolean)getProperty(key);
		if(bool == null) return false;
		return bool.booleanValue();
	}	
	
	public String getStringProperty(Object key) {
		return (String)getProperty(key);
	}
	
	public ReportFormatterContext copy() {
		// The progress monitor is not carried over, so the copy's monitor starts out null until it
		// is set.
		ReportFormatterContext clonedContext = new ReportFormatterContext(getReport(), getReportOutput());
		// the copy shares the same property map
		clonedContext.properties_ = this.properties_;
		clonedContext.processSubArtifacts_ = this.processSubArtifacts_;
		// Counted by value from here on: incrementing the copy's counter leaves this context's
		// count unchanged.
		clonedContext.numberOfRecordsWritten_ = this.numberOfRecordsWritten_;
		return clonedContext;
	}
	
	public void dispose(Artifact artifact) {
	}

	public void dispose(Iterator iterator) {
	}
	/**
	 * @return Returns the properties.
	 */
	public HashMap getProperties() {
		return properties_;
	}
	public IProgressMonitor getProgressMonitor() {
		return monitor_;
	}
	
	public void setProgressMonitor(IProgressMonitor monitor) {
		monitor_ = monitor;
	}	
}

package com.ibm.rational.report.core;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.report.core.impl.ReportFormatterContext;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * ReportFormatter is the representation of report formatters.
 * 
 <p>
 
 */
public interface ReportFormatter extends EObject {

	/**
	 * 
	 * Format the query result for the client report to the output.  The report
	 * gathers the query result and output sink and requests this service from this
	 * formatter.
	 * <p>
	 * Asynchronous interaction with the user can be effected by sending the proper
	 * eclipse events  from the formatter:
	 * <p>
	 *
	 * 1) start and stop jobs<br>
	 * 2) interact with user using an input methods<br>
	 * 3) fire objectChanged events.<br>
	 * 
	 * <p>
	 * 
     * @param report client report soon to be output
	 * @param output output sink
	 */
	public abstract void format(ClientReport report, ReportOutput output) throws ProviderException;

	/**
	 * 
	 * Format the query result for the client report to the output.  The report
	 * gathers the query result and output sink and requests this service from this
	 * formatter.
	 * <p>
	 * Asynchronous interaction with the user can be effected by sending the proper
	 * eclipse events  from the formatter:
	 * <p>
	 *
	 * 1) start and stop jobs<br>
	 * 2) interact with user using an input methods<br>
	 * 3) fire objectChanged events.<br>
	 * 
	 * <p>
	 * 
     * @param report client report soon to be output
	 * @param output output sink
	 * @param monitorArg progress monitor for the job
	 */
	public abstract void format(ClientReport report, ReportOutput output, IProgressMonitor monitorArg) throws ProviderException;

	/**
	 * 
	 * Format the query result for the client report to the output.  The report
	 * gathers the query result and output sink and requests this service from this
	 * formatter based upon the supplied context.
	 * <p>
	 * Asynchronous interaction with the user can be effected by sending the proper
	 * eclipse events  from the formatter:
	 * <p>
	 *
	 * 1) prompt user through an input methods<br>
	 * 2) fire progress, start and stop events<br>
	 * 
	 * <p>
	 * 
	 * @param ctx the formatter context
	 */
	public abstract void format(ReportFormatterContext ctx) throws ProviderException;
	 /**
	 * 
	 * Format the query result for the client report to the output.  The report
	 * gathers the query result and output sink and requests this service from this
	 * formatter.
	 * <p>
	 * The formatter has the ability to send multiple files as the
	 * output using this method.
	 * <p>
	 * Asynchronous interaction with the user can be effected by sending the proper
	 * eclipse events  from the formatter:
	 * <p>
	 * 1) start and stop jobs<br>
	 * 2) interact with user using an input methods<br>
	 * 3) fire objectChanged events.<br>
	 * 
	 * <p>
	 * 
     * @param report client report soon to be output
	 * @param files array of output sinks
	 */
	 
	public abstract void format(ClientReport report, ReportOutput[] files) throws ProviderException;

	/**
	 * Get the name of the formatter
	 * 
	 * <p>
	 * 
	 * @return String name of formatter.
	 */
	abstract public String getName();
	
	
	
	/**
	 * 
	 * Get the default resource suffix for this format.
	 * 
	 * @return the default resource suffix
	 */
	abstract public String getDefaultResourceSuffix();

	/**
	 * 
	 * Return true if this uses the column delimiter when generating output.
	 * 
	 * @return whether the column delimiter is used
	 */
	abstract public boolean usesColumnDelimiter();
	
    /**
     * Set the name of the formatter
     * 
     * <p>
     * 
     * @param name name of this formatter
     */
    abstract public void setName(String name);
}

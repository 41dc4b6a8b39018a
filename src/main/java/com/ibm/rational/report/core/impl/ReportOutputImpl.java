package com.ibm.rational.report.core.impl;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.report.core.Report;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.core.ReportPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Base implementation of the ReportOutput interface for streaming the formatted information.
 */
public abstract class ReportOutputImpl extends EObjectImpl implements ReportOutput {

	protected ReportOutputImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ReportPackage.eINSTANCE.getReportOutput();
	}

	/**
	 * Opens the ReportOutput for the provider.
	 * @param report the report to open the output for.
	 * @throws ProviderException if opening fails
	 */
	public abstract void open(Report report) throws ProviderException;

	/**
	 * Appends the provided String representation of the object to the ReportOutput stream.
	 * This method is used because many classes have a useful String representation.
	 * @param o the object to append
	 * @throws ProviderException if appending fails
	 */
	public void append(Object o) throws ProviderException {
		// Subclasses must override this method and append(String) before formatters can write
		// through them.
		throw new UnsupportedOperationException();
	}

	/**
	 * Appends the value to the ReportOutput stream.
	 * This method is provided for efficiency of appending a small amount of text.
	 * @param c the char to append
	 * @throws ProviderException if appending fails
	 */
	public void append(char c) throws ProviderException {
		// Sends the character through append(String), so a subclass that overrides only
		// append(String) supports both.
		append(String.valueOf(c));
	}

	/**
	 * Appends the value to the ReportOutput stream.
	 * This method is provided for efficiency of appending a String.
	 * @param s the String to append
	 * @throws ProviderException if appending fails
	 */
	public void append(String s) throws ProviderException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Closes the stream after finishing.  Must be called.
	 * @param report the report being formatted.
	 * @throws ProviderException if closing fails
	 */
	public abstract void close(Report report) throws ProviderException;

	/**
	 * Append a newline to the output.
	 * The default implementation appends the value of System.getProperty("line.separator").
	 * @throws ProviderException if appending fails
	 */
	public void newLine() throws ProviderException {
		// Goes through append(String), so the platform line separator is written, e.g. "\r\n" on
		// Windows.
		append(System.getProperty("line.separator")); //$NON-NLS-1$
	}

	/**
	 * Wrap the given Exception in a ProviderException with the same message
	 * @param e the exception to wrap.
	 * @return the wrapped ProviderException
	 */
	protected ProviderException wrapException(Exception e) {
		String desc = e.getMessage();
		// Only the message is kept; the original exception is not attached as the cause, so its
		// stack trace is lost.
		return new ProviderException(desc, ProviderException.ERROR);
	}

}

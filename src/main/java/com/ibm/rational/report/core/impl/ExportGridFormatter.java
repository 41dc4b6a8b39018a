package com.ibm.rational.report.core.impl;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportOutput;

import java.util.Collection;
import java.util.Iterator;

/**
 * Writes a delimited text grid: one heading line, then one line per record, columns split by the
 * format's separator.
 */
public class ExportGridFormatter extends ReportFormatterImpl {

	public ExportGridFormatter() {
		super();
	}

	/**
	 * Writes the column headings, separated by the report's column separator, followed by a new line.
	 */
	protected void printHeadings(Collection attributeNames, ReportOutput output, ReportFormatterContext context) throws ProviderException {
		Iterator iterator = attributeNames.iterator();
		ClientReport report = context.getReport();
		while (iterator.hasNext()) {
			final String currentName = (String)iterator.next();
			append(currentName, output);
			// The separator goes only between names, so no trailing delimiter ends the line; an
			// empty collection still writes a blank line.
			if (iterator.hasNext()) {
				addColumnSeparator(report, output);
			}
		}
		output.newLine();
	}

	protected void append(String currentName, ReportOutput reportOutput) throws ProviderException {
		reportOutput.append(currentName);
	}

	protected void addRowSeparator(ReportFormatterContext context) throws ProviderException {
		context.getReportOutput().newLine();
	}

	protected void addColumnSeparator(ClientReport report, ReportOutput reportOutput) throws ProviderException {
		String separatorString = getSeparator(report);
		// With no report format or no separator, columns are written back to back.
		if (separatorString != null) {
			reportOutput.append(separatorString);
		}
	}

	protected String getSeparator(ClientReport clientReport) {
		String ret = null;
		ReportFormat format = clientReport.getReportFormat();
		if (format != null) ret = format.getColumnSeparator();
	    return ret;
	}

	/**
	 * Override to say that, by default, we use the separator. If we have a separator, we use it.
	 *
	 * @return boolean
	 */
	public boolean usesColumnDelimiter() {
		return true;
	}

	/**
	 * Export grid files have a .txt suffix
	 * @return java.lang.String
	 */
	public String getDefaultResourceSuffix() {
		return ".txt";
	}

	protected void addHeader(ReportFormatterContext context) throws ProviderException {
		Collection attributeNames = getHeaderNamesToShow(context.getReport());
		printHeadings(attributeNames, context.getReportOutput(), context);
	}

	/**
	 * Add the footer. Since grids are just tab (or comma, or whatever delimited), they have no footer.
	 * @param reportFormatterContext ReportFormatterContext
	 */
	protected void addFooter(ReportFormatterContext reportFormatterContext) throws ProviderException {
		return;
	}

	protected void openOutput( ReportOutput reportOutput, ReportFormatterContext context ) throws ProviderException  {
		super.openOutput(reportOutput, context);
		ReportFormat reportFormat = context.getReportFormat();
		// Add the BOM to the data file if the data will be encoded in UTF-8 or UTF-16
		final String codePage = reportFormat.getCodePage();
        if( codePage.equalsIgnoreCase("UTF-8") || codePage.equalsIgnoreCase("UTF-16") ){
            // U+FEFF is written before any heading so readers can detect the Unicode encoding.
            reportOutput.append('\uFEFF');
        }
	}
}

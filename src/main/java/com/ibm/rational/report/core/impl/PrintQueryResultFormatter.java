package com.ibm.rational.report.core.impl;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.query.core.util.QueryResult;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Formats a query result as fixed-width columns, each as wide as its longest heading or value,
 * keeping the rows in printData_ in artifact order.
 */
public class PrintQueryResultFormatter extends ReportFormatterImpl {

	int[] columnWidths_;
	
	Vector printData_ = new Vector();

	/**
	 * @see ReportFormatterImpl#addFooter(ReportFormatterContext)
	 */
	protected void addFooter(ReportFormatterContext context) throws ProviderException {
	}

	/**
	 * Replaces line feeds and carriage returns in the given string with a
	 * space and tabs with two spaces.
	 * 
	 * @param rawString string to prepare for inserting into a record
	 * 
	 * @return String with the special characters replaced.
	 */
	protected String replaceSpecialCharacters(String rawString) {
		String newString = rawString.replaceAll("\n", " "); //$NON-NLS-1$ //$NON-NLS-2$
		newString = newString.replaceAll("\r", " "); //$NON-NLS-1$ //$NON-NLS-2$
		newString = newString.replaceAll("\t", "  "); //$NON-NLS-1$ //$NON-NLS-2$
		return newString;
	}

	/**
	 * Initializes the column widths with the lengths of the column headings.
	 */
	protected void initializeColumnWidthsFromHeadings(QueryResult result) throws ProviderException {
		// initialize the column widths with the size of the headings
		Iterator iterator = result.getAttributes().iterator();
		// One width per attribute, indexed in the order of getAttributes(); calculateColumnWidths
		// relies on that same order, so this must run first.
		columnWidths_ = new int[result.getAttributes().size()];
		int index = 0;
		while(iterator.hasNext()) {
			Attribute current = (Attribute)iterator.next();
			// Width starts at the label length, so a column is never narrower than its heading.
			columnWidths_[index++] = current.getUI().getLabel().length();
		}		
	}

	
	
	/**
	 * Widens the columns to fit the attribute values and collects each
	 * artifact's values as a row of print data.
	 */
	protected void calculateColumnWidths(QueryResult result) throws ProviderException {
		Iterator iterator = result.getAllArtifacts().iterator();		
		List attributes = result.getAttributes();
		while(iterator.hasNext()) {
			Artifact currentArtifact = (Artifact)iterator.next();
			String[] row = new String[attributes.size()];
			for(int i = 0; i < attributes.size(); i++) {
				Attribute currentAttribute = (Attribute)attributes.get(i);
				Attribute artifactAttribute = currentArtifact.getAttribute(currentAttribute.getName());
				// Uses toString() of the raw value, which keeps any line feeds or tabs;
				// replaceSpecialCharacters is not applied here.
				String attributeValue = artifactAttribute.getValue().toString();
				row[i] = attributeValue;
				// Widths only grow: with a heading "Id" (2) and values "7" and "12345", the width
				// ends at 5.
				if(attributeValue.length() > columnWidths_[i]) {
					columnWidths_[i] = attributeValue.length();
				}
			}
			// Each row holds one string per attribute, in the same order as columnWidths_.
			addResultRow(row);
		}
	}
	private void addResultRow(String[] row) {
		printData_.add(row);
	}

	/**
	 * @see ReportFormatterImpl#addHeader(ReportFormatterContext)
	 */
	protected void addHeader(ReportFormatterContext context) throws ProviderException {
	}

	/**
	 * @see ReportFormatterImpl#addBody(ReportFormatterContext)
	 */
	protected void addBody(ReportFormatterContext context) throws ProviderException {
		// The whole query result is handed to the output in one call.
		context
				.getReportOutput()
				.append(
						context
								.getReport()
								.getQueryResult());
	}
}

package com.ibm.rational.report.core.impl;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.core.ReportPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <p>Base class for implementing report formatters.</p>
 */
public abstract class ReportFormatterImpl extends EObjectImpl implements ReportFormatter 
{
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	protected ReportFormatterImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ReportPackage.eINSTANCE.getReportFormatter();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// A change notification is sent only when adapters are listening; it carries the old and
		// new name.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMATTER__NAME, oldName, name));
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.report.core.ReportFormatter#format(com.ibm.rational.report.core.ClientReport, com.ibm.rational.report.core.ReportOutput)
	 */
	public void format(ClientReport report, ReportOutput reportOutput) throws ProviderException {
		// Delegates with a null monitor, which means the run cannot be cancelled.
		format(report, reportOutput, null);
	}
	
	/**
	 * Create the ReportFormatterContext object for the given report and report output.
	 * @param report the report to format.
	 * @param reportOutput the output to format to.
	 * @return the ReportFormatterContext object.
	 */
	protected ReportFormatterContext createReportFormatterContext(ClientReport report, ReportOutput reportOutput) {
		return new ReportFormatterContext(report, reportOutput);
	}

	/**
	 * Initialize the ReportFormatterContext for running the formatter.  This method can be overridden by subclasses.
	 * @param context the ReportFormatterContext
	 */
	protected void initializeReportFormatterContext(ReportFormatterContext context) {
		// do nothing.
	}

	/**
	 * This method gets the default resource suffix for the report format.  By default, this method returns an empty String.  This value can be overridden
	 * by subclasses.
	 * @return an empty String
	 */
	public String getDefaultResourceSuffix() {
		return "";
	}
	
	/**
	 * Returns false by default.  Subclasses may override to return true.
	 * @return false
	 */
	public boolean usesColumnDelimiter() {
		return false;
	}

	/**
	 * Only the name is handled here; every other ID goes to the dynamic EMF feature handling.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT_FORMATTER__NAME:
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT_FORMATTER__NAME:
				setName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT_FORMATTER__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ReportPackage.REPORT_FORMATTER__NAME:
				// With a null default, the name counts as set whenever it is non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.report.core.ReportFormatter#format(com.ibm.rational.report.core.ClientReport, com.ibm.rational.report.core.ReportOutput[])
	 */
	public void format(ClientReport report, ReportOutput[] reportOutput) throws ProviderException {
		// Each output is formatted on its own with a null monitor, so this overload cannot be
		// cancelled; an exception stops the remaining outputs.
		for (int i = 0; i < reportOutput.length; i++) {
			format(report, reportOutput[i]);
		}
	}	
	
	/**
	 * Basic logic for formatting: 1) add header 2) add body data, 3) add footer.
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected void basicFormat(ReportFormatterContext context) throws ProviderException {
		addHeader(context);
		addBody(context);
		addFooter(context);
	}

	/**
	 * Add all of the body information (besides headers).  The default implementation is to format the query results.
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected void addBody(ReportFormatterContext context) throws ProviderException {
		ClientReport report = context.getReport();
		Iterator it = report.getQueryResult().iterator();
		Collection attributeNames = getAttributeNamesToShow(report);
		format(it, attributeNames, context);
	}
	
	/**
	 * Get the names of the attributes to show for the given report.
	 * If attributes are set on the report format then those are used. Otherwise the attributes available in the query result.
	 * @return the attribute names.
	 */
	protected Collection getAttributeNamesToShow(ClientReport report) {
		// Keeps the order of getAttributesToShow, so data columns line up with the header names
		// from getHeaderNamesToShow.
		Collection attributes = getAttributesToShow(report);
		Collection names = new ArrayList();
		for (Iterator i = attributes.iterator(); i.hasNext(); ) {
			Attribute a = (Attribute)i.next();
			names.add(a.getName());
		}
		return names;
	}

	/**
	 * Get the names for the header of the output.
	 * @param report the report to get the names for.
	 * @return the names for the header of the report.
	 */
	protected Collection getHeaderNamesToShow(ClientReport report) {
		Collection attributes = getAttributesToShow(report);
		Collection names = new ArrayList();
		for (Iterator i = attributes.iterator(); i.hasNext(); ) {
			Attribute a = (Attribute)i.next();
			names.add(getDisplayNameFor(a));
		}
		return names;
	}

	/**
	 * Return the column header display name for the given attribute.
	 * @param a the attribute to get the display name from.
	 * @return the display name, or the attribute name if its ui description does not contain a label.
	 */
	protected String getDisplayNameFor(Attribute a) {
		String result = a.getUI().getLabel();
		// An empty label falls back to the attribute name; a null label would make length() throw.
		if (result.length() == 0) {
			result = a.getName();
		}
		return result;
	}

	/**
	 * Format the query result artifacts with the given attribute names.
	 * @param it iterator for all of the rows in the query result.
	 * @param attributeNames the attributes to format for each row
	 * 
	 * @throws ProviderException if formatting fails
	 */
	protected void format(Iterator it, Collection attributeNames, ReportFormatterContext context) throws ProviderException {
		// Cancellation is checked before each row, so a row already started always finishes; the
		// iterator is disposed on both the cancel path and the normal path.
		while (it.hasNext()) {
			if (isCanceled(context)) {
				context.dispose(it);
				return;
			}
			Object current = it.next();
			// Null entries in the query result are skipped with no row, no row separator and no
			// dispose call.
			if (current != null) {
				formatRow(current, attributeNames, context);
				
				addRowSeparator(context);
				
				// Each row is disposed only after formatRow and addRowSeparator have finished with
				// it.
				dispose(current, context);
			}
		}
		
		context.dispose(it);
	}
	
	/**
	 * Dispose of the object in the query result to free up resources used.
	 * @param current the query result object
	 * @param context the ReportFormatterContext
	 */
	protected void dispose(Object current, ReportFormatterContext context) {
		// The cast fails for any row object that is not an Artifact; subclasses with other row
		// types must override both this method and formatRow.
		context.dispose((Artifact) current);
	}

	/**
	 * Format the current row of the result.
	 * @param current the query result artifact
	 * @param attributeNames the attribute names to format for each row
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected void formatRow(Object current, Collection attributeNames, ReportFormatterContext context) throws ProviderException {
		format( (Artifact)current, attributeNames, context);
	}
	
	/**
	 * Test if the formatting has been cancelled by polling the progress monitor (if it has been set).  
	 * @param context the ReportFormatterContext
	 * @return true iff the progress monitor has been set and its isCanceled calls return true, otherwise return false.
	 */
	protected boolean isCanceled(ReportFormatterContext context) {
		IProgressMonitor monitor = context.getProgressMonitor();
		if (monitor != null) {
			return monitor.isCanceled();
		}
		return false;
	}
	
	/**
	 * Format the artifact row.
	 * @param current the query result artifact
	 * @param attributeNames the attribute names to format for each row
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected void format(Artifact current, Collection attributeNames, ReportFormatterContext context) throws ProviderException {
		Iterator it = attributeNames.iterator();
		ClientReport report = context.getReport();
		ReportOutput reportOutput = context.getReportOutput();
		while (it.hasNext()) {
			String currentName = (String)it.next();
			
			Attribute attribute = getAttribute( current, currentName, context );
			
			append( attribute, currentName, context );
			
			// The separator goes only between columns, never after the last one: three names give
			// two separators.
			if (it.hasNext()) {
				addColumnSeparator(report, reportOutput);
			}
		}
	}
	
	/**
	 * Get the artifact's current attribute.
	 * @param current the artifact to get the attribute from.
	 * @param currentName the attribute name.
	 * @param context the ReportFormatterContext
	 * @return the attribute
	 * @throws ProviderException thrown if getting the attribute from the artifact fails.
	 */
	protected Attribute getAttribute(Artifact current, String currentName, ReportFormatterContext context) throws ProviderException {
		return current.getAttribute( currentName );
	}
	
	/**
	 * Format any sub artifacts.  By default this formatter does nothing.
	 * @param current the main artifact to get the subartifacts from.
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected void formatSubArtifacts(Artifact current, ReportFormatterContext context) throws ProviderException {		
	}
		
	/**
	 * Add a column separator
	 * @param report the report to add the column separator for.
	 * @param reportOutput the output to add the column separator to.
	 * @throws ProviderException if formatting fails
	 */
	protected void addColumnSeparator(ClientReport report, ReportOutput reportOutput) throws ProviderException {
	}
	
	/**
	 * Append the formatted attribute output to the ReportOutput in the ReportFormatterContext context.  
	 * The attribute name is set from the attribute parameter.
	 * @param attribute The attribute to format 
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected void append(Attribute attribute, ReportFormatterContext context) throws ProviderException {
		// A null attribute passes a null name along; the default two-argument append ignores the
		// name and writes an empty string.
		String attributeName = null;
		if (attribute != null) {
			attributeName = attribute.getName();
		}
		append(attribute, attributeName, context);
	}

	/**
	 * Append the formatted attribute output to the ReportOutput in the ReportFormatterContext context.
	 * @param attribute The attribute to format
	 * @param attributeName the attribute name; may be different from the attribute.getName()
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected void append(Attribute attribute, String attributeName, ReportFormatterContext context) throws ProviderException {
		context.getReportOutput().append( getExportString( attribute ) );
	}

	/**
	 * Add the row separator.  The default is to do nothing.
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected void addRowSeparator(ReportFormatterContext context) throws ProviderException {
		
	}

	/**
	 * Add Footer.
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected abstract void addFooter(ReportFormatterContext context) throws ProviderException;

	/**
	 * Add Header.
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected abstract void addHeader(ReportFormatterContext context) throws ProviderException;

	/**
	 * Start formatting the report.  This method can be used for opening or initialization needed before formatting as started.
	 * By default, it opens the report output.
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	protected void startFormatting(ReportFormatterContext context) throws ProviderException {
		openOutput(context.getReportOutput(), context);
	}

	/**
	 * Ends formatting of the report by closing the report output.
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting or closing fails
	 */
	protected void endFormatting(ReportFormatterContext context) throws ProviderException {
		context.getReportOutput().close(context.getReport());
	}

	/**
	 * Get the attributes to show for the given report.
	 * If attributes are set on the report format then those are used. Otherwise the attributes available in the query result.
	 * @param report the report to get the attributes to show for
	 * @return the attributes.
	 */
	protected Collection getAttributesToShow(ClientReport report) {
		ReportFormat format = report.getReportFormat();
		Collection attributes = null;
		if (format != null) {
			attributes = format.getAttributesToShow();
			// An empty attribute list on the format counts as unset, so the query result's
			// attributes are used instead.
			if (attributes.isEmpty()) {
				attributes = null;
			}
		}

		if (attributes == null) {
			attributes = report.getQueryResult().getAttributes();
		}
		
		return attributes;
	}

	/**
	 * Get the export string for the given attribute.  An empty string "" is returned if the attribute is null.
	 * @param attribute the attribute to get the export string for
	 * @return the string representation of the attribute
	 */
	protected String getExportString(Attribute attribute) {
		if (attribute == null) {
		    return ""; //$NON-NLS-1$
		}
		// A non-null attribute whose value is null makes toString() throw here.
		return attribute.getValue().toString();
	}
	
	/**
	 * Open the output.
	 * The default behavior is to call the report output's open method.
	 * @param output The output to open
	 * @param reportFormatterContext The report formatter context.
	 * @throws ProviderException if opening fails
	 */
	protected void openOutput( final ReportOutput output, final ReportFormatterContext reportFormatterContext ) 
		throws ProviderException {
		output.open(reportFormatterContext.getReport());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.report.core.ReportFormatter#format(com.ibm.rational.report.core.ClientReport, com.ibm.rational.report.core.ReportOutput, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void format(ClientReport report, ReportOutput reportOutput, IProgressMonitor monitor) throws ProviderException {
		ReportFormatterContext context = createReportFormatterContext(report, reportOutput);
		// A null monitor is allowed; isCanceled then always returns false and the formatting runs
		// to the end.
		context.setProgressMonitor(monitor);
		format(context);
	}

	/**
	 * Do the actual formatting.
	 * @param context the ReportFormatterContext
	 * @throws ProviderException if formatting fails
	 */
	public final void format(ReportFormatterContext context) throws ProviderException {
		
		initializeReportFormatterContext(context);
		
		// The finally block always calls endFormatting, even on failure or cancellation, so the
		// output is closed whatever happens in startFormatting or basicFormat.
		try {
			startFormatting(context);
						
			basicFormat(context);
		} finally {
			endFormatting( context );
		}
	}
}

package com.ibm.rational.report.core.impl;

import com.ibm.rational.report.core.Report;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportPackage;
import com.ibm.rational.report.core.ViewReportOutput;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>View Report Output</b></em>'.
 *
 * @generated
 */
public class ViewReportOutputImpl extends ReportOutputImpl implements ViewReportOutput {

	/**
	 * @generated
	 */
	protected ViewReportOutputImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ReportPackage.eINSTANCE.getViewReportOutput();
	}

	@Override
	public void append(Object object) {
	}

	protected ReportFormatter getDefaultReportFormatter() {
		return null;
	}

	@Override
	public void close(Report report) {
	}

	@Override
	public void open(Report report) {
	}

} // ViewReportOutputImpl

package com.ibm.rational.report.core;

import com.ibm.rational.report.core.impl.ReportFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.report.core.ReportPackage
 * @generated
 */
public interface ReportFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ReportFactory eINSTANCE = new ReportFactoryImpl();

	/**
	 * Returns a new object of class '<em>Client Report</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Client Report</em>'.
	 * @generated
	 */
    ClientReport createClientReport();

    /**
	 * Returns a new object of class '<em>File Report Output</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>File Report Output</em>'.
	 * @generated
	 */
    FileReportOutput createFileReportOutput();

    /**
	 * Returns a new object of class '<em>Report Format</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Report Format</em>'.
	 * @generated
	 */
    ReportFormat createReportFormat();
 
    /**
	 * Returns a new object of class '<em>Server Report</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Server Report</em>'.
	 * @generated
	 */
    ServerReport createServerReport();

    /**
	 * Returns a new object of class '<em>View Report Output</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>View Report Output</em>'.
	 * @generated
	 */
    ViewReportOutput createViewReportOutput();

    /**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
    ReportPackage getReportPackage();

} // ReportFactory

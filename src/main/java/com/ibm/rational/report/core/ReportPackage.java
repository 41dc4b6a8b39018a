package com.ibm.rational.report.core;

import com.ibm.rational.report.core.impl.ReportPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.rational.report.core.ReportFactory
 * @model kind="package"
 * @generated
 */
public interface ReportPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "core";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/report/core.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.report.core";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ReportPackage eINSTANCE = ReportPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.rational.report.core.impl.ReportImpl <em>Report</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.report.core.impl.ReportImpl
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getReport()
	 * @generated
	 */
	int REPORT = 2;

    /**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT__NAME = 0;

    /**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT__PATH_NAME = 1;

    /**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT__MODIFIABLE = 2;

    /**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT__CONTAINER = 3;

    /**
	 * The feature id for the '<em><b>Report Format</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT__REPORT_FORMAT = 4;

    /**
	 * The number of structural features of the '<em>Report</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FEATURE_COUNT = 5;

    /**
	 * The meta object id for the '{@link com.ibm.rational.report.core.impl.ClientReportImpl <em>Client Report</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.report.core.impl.ClientReportImpl
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getClientReport()
	 * @generated
	 */
	int CLIENT_REPORT = 0;

    /**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int CLIENT_REPORT__NAME = REPORT__NAME;

    /**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int CLIENT_REPORT__PATH_NAME = REPORT__PATH_NAME;

    /**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int CLIENT_REPORT__MODIFIABLE = REPORT__MODIFIABLE;

    /**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int CLIENT_REPORT__CONTAINER = REPORT__CONTAINER;

    /**
	 * The feature id for the '<em><b>Report Format</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int CLIENT_REPORT__REPORT_FORMAT = REPORT__REPORT_FORMAT;

    /**
	 * The feature id for the '<em><b>Query Result</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int CLIENT_REPORT__QUERY_RESULT = REPORT_FEATURE_COUNT + 0;

    /**
	 * The feature id for the '<em><b>Query</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int CLIENT_REPORT__QUERY = REPORT_FEATURE_COUNT + 1;

    /**
	 * The number of structural features of the '<em>Client Report</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int CLIENT_REPORT_FEATURE_COUNT = REPORT_FEATURE_COUNT + 2;

    /**
	 * The meta object id for the '{@link com.ibm.rational.report.core.impl.ReportOutputImpl <em>Output</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.report.core.impl.ReportOutputImpl
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getReportOutput()
	 * @generated
	 */
	int REPORT_OUTPUT = 5;

    /**
	 * The number of structural features of the '<em>Output</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_OUTPUT_FEATURE_COUNT = 0;

    /**
	 * The meta object id for the '{@link com.ibm.rational.report.core.impl.FileReportOutputImpl <em>File Output</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.report.core.impl.FileReportOutputImpl
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getFileReportOutput()
	 * @generated
	 */
	int FILE_REPORT_OUTPUT = 1;

    /**
	 * The feature id for the '<em><b>File Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int FILE_REPORT_OUTPUT__FILE_NAME = REPORT_OUTPUT_FEATURE_COUNT + 0;

    /**
	 * The number of structural features of the '<em>File Output</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int FILE_REPORT_OUTPUT_FEATURE_COUNT = REPORT_OUTPUT_FEATURE_COUNT + 1;

    /**
	 * The meta object id for the '{@link com.ibm.rational.report.core.impl.ReportFormatImpl <em>Report Format</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.report.core.impl.ReportFormatImpl
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getReportFormat()
	 * @generated
	 */
	int REPORT_FORMAT = 3;

    /**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMAT__NAME = 0;

    /**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMAT__PATH_NAME = 1;

    /**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMAT__MODIFIABLE = 2;

    /**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMAT__CONTAINER = 3;

    /**
	 * The feature id for the '<em><b>Attributes To Show</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMAT__ATTRIBUTES_TO_SHOW = 4;

    /**
	 * The feature id for the '<em><b>Record Separator</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMAT__RECORD_SEPARATOR = 5;

    /**
	 * The feature id for the '<em><b>Column Separator</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMAT__COLUMN_SEPARATOR = 6;

    /**
	 * The feature id for the '<em><b>Code Page</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMAT__CODE_PAGE = 7;

    /**
	 * The number of structural features of the '<em>Report Format</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMAT_FEATURE_COUNT = 8;

    /**
	 * The meta object id for the '{@link com.ibm.rational.report.core.impl.ReportFormatterImpl <em>Report Formatter</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.report.core.impl.ReportFormatterImpl
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getReportFormatter()
	 * @generated
	 */
	int REPORT_FORMATTER = 4;

    /**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMATTER__NAME = 0;

    /**
	 * The number of structural features of the '<em>Report Formatter</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int REPORT_FORMATTER_FEATURE_COUNT = 1;

    /**
	 * The meta object id for the '{@link com.ibm.rational.report.core.impl.ServerReportImpl <em>Server Report</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.report.core.impl.ServerReportImpl
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getServerReport()
	 * @generated
	 */
	int SERVER_REPORT = 6;

    /**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SERVER_REPORT__NAME = REPORT__NAME;

    /**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SERVER_REPORT__PATH_NAME = REPORT__PATH_NAME;

    /**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SERVER_REPORT__MODIFIABLE = REPORT__MODIFIABLE;

    /**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SERVER_REPORT__CONTAINER = REPORT__CONTAINER;

    /**
	 * The feature id for the '<em><b>Report Format</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SERVER_REPORT__REPORT_FORMAT = REPORT__REPORT_FORMAT;

    /**
	 * The number of structural features of the '<em>Server Report</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SERVER_REPORT_FEATURE_COUNT = REPORT_FEATURE_COUNT + 0;

    /**
	 * The meta object id for the '{@link com.ibm.rational.report.core.impl.ViewReportOutputImpl <em>View Output</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.report.core.impl.ViewReportOutputImpl
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getViewReportOutput()
	 * @generated
	 */
	int VIEW_REPORT_OUTPUT = 7;

    /**
	 * The number of structural features of the '<em>View Output</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int VIEW_REPORT_OUTPUT_FEATURE_COUNT = REPORT_OUTPUT_FEATURE_COUNT + 0;


    /**
	 * The meta object id for the '{@link com.ibm.rational.report.core.RecordSeparator <em>Record Separator</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.report.core.RecordSeparator
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getRecordSeparator()
	 * @generated
	 */
	int RECORD_SEPARATOR = 8;

    /**
	 * The meta object id for the '<em>Query Result</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.query.core.util.QueryResult
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getQueryResult()
	 * @generated
	 */
	int QUERY_RESULT = 9;

    /**
	 * The meta object id for the '<em>List</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.util.List
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getList()
	 * @generated
	 */
	int LIST = 10;

    /**
	 * The meta object id for the '<em>EList</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.common.util.EList
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getEList()
	 * @generated
	 */
	int ELIST = 11;

    /**
	 * The meta object id for the '<em>IProgress Monitor</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.core.runtime.IProgressMonitor
	 * @see com.ibm.rational.report.core.impl.ReportPackageImpl#getIProgressMonitor()
	 * @generated
	 */
	int IPROGRESS_MONITOR = 12;


    /**
	 * Returns the meta object for class '{@link com.ibm.rational.report.core.ClientReport <em>Client Report</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Client Report</em>'.
	 * @see com.ibm.rational.report.core.ClientReport
	 * @generated
	 */
    EClass getClientReport();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.report.core.ClientReport#getQueryResult <em>Query Result</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Query Result</em>'.
	 * @see com.ibm.rational.report.core.ClientReport#getQueryResult()
	 * @see #getClientReport()
	 * @generated
	 */
    EAttribute getClientReport_QueryResult();

    /**
	 * Returns the meta object for the reference '{@link com.ibm.rational.report.core.ClientReport#getQuery <em>Query</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Query</em>'.
	 * @see com.ibm.rational.report.core.ClientReport#getQuery()
	 * @see #getClientReport()
	 * @generated
	 */
    EReference getClientReport_Query();

    /**
	 * Returns the meta object for class '{@link com.ibm.rational.report.core.FileReportOutput <em>File Output</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>File Output</em>'.
	 * @see com.ibm.rational.report.core.FileReportOutput
	 * @generated
	 */
    EClass getFileReportOutput();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.report.core.FileReportOutput#getFileName <em>File Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>File Name</em>'.
	 * @see com.ibm.rational.report.core.FileReportOutput#getFileName()
	 * @see #getFileReportOutput()
	 * @generated
	 */
    EAttribute getFileReportOutput_FileName();

    /**
	 * Returns the meta object for class '{@link com.ibm.rational.report.core.Report <em>Report</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Report</em>'.
	 * @see com.ibm.rational.report.core.Report
	 * @generated
	 */
    EClass getReport();

    /**
	 * Returns the meta object for the reference '{@link com.ibm.rational.report.core.Report#getReportFormat <em>Report Format</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Report Format</em>'.
	 * @see com.ibm.rational.report.core.Report#getReportFormat()
	 * @see #getReport()
	 * @generated
	 */
    EReference getReport_ReportFormat();

    /**
	 * Returns the meta object for class '{@link com.ibm.rational.report.core.ReportFormat <em>Report Format</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Report Format</em>'.
	 * @see com.ibm.rational.report.core.ReportFormat
	 * @generated
	 */
    EClass getReportFormat();

    /**
	 * Returns the meta object for the reference list '{@link com.ibm.rational.report.core.ReportFormat#getAttributesToShow <em>Attributes To Show</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Attributes To Show</em>'.
	 * @see com.ibm.rational.report.core.ReportFormat#getAttributesToShow()
	 * @see #getReportFormat()
	 * @generated
	 */
    EReference getReportFormat_AttributesToShow();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.report.core.ReportFormat#getRecordSeparator <em>Record Separator</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Record Separator</em>'.
	 * @see com.ibm.rational.report.core.ReportFormat#getRecordSeparator()
	 * @see #getReportFormat()
	 * @generated
	 */
    EAttribute getReportFormat_RecordSeparator();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.report.core.ReportFormat#getColumnSeparator <em>Column Separator</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Column Separator</em>'.
	 * @see com.ibm.rational.report.core.ReportFormat#getColumnSeparator()
	 * @see #getReportFormat()
	 * @generated
	 */
    EAttribute getReportFormat_ColumnSeparator();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.report.core.ReportFormat#getCodePage <em>Code Page</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Code Page</em>'.
	 * @see com.ibm.rational.report.core.ReportFormat#getCodePage()
	 * @see #getReportFormat()
	 * @generated
	 */
    EAttribute getReportFormat_CodePage();

    /**
	 * Returns the meta object for class '{@link com.ibm.rational.report.core.ReportFormatter <em>Report Formatter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Report Formatter</em>'.
	 * @see com.ibm.rational.report.core.ReportFormatter
	 * @generated
	 */
    EClass getReportFormatter();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.report.core.ReportFormatter#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.rational.report.core.ReportFormatter#getName()
	 * @see #getReportFormatter()
	 * @generated
	 */
    EAttribute getReportFormatter_Name();

    /**
	 * Returns the meta object for class '{@link com.ibm.rational.report.core.ReportOutput <em>Output</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Output</em>'.
	 * @see com.ibm.rational.report.core.ReportOutput
	 * @generated
	 */
    EClass getReportOutput();

    /**
	 * Returns the meta object for class '{@link com.ibm.rational.report.core.ServerReport <em>Server Report</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Server Report</em>'.
	 * @see com.ibm.rational.report.core.ServerReport
	 * @generated
	 */
    EClass getServerReport();

    /**
	 * Returns the meta object for class '{@link com.ibm.rational.report.core.ViewReportOutput <em>View Output</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>View Output</em>'.
	 * @see com.ibm.rational.report.core.ViewReportOutput
	 * @generated
	 */
    EClass getViewReportOutput();

    /**
	 * Returns the meta object for enum '{@link com.ibm.rational.report.core.RecordSeparator <em>Record Separator</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Record Separator</em>'.
	 * @see com.ibm.rational.report.core.RecordSeparator
	 * @generated
	 */
    EEnum getRecordSeparator();

    /**
	 * Returns the meta object for data type '{@link com.ibm.rational.query.core.util.QueryResult <em>Query Result</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Query Result</em>'.
	 * @see com.ibm.rational.query.core.util.QueryResult
	 * @model instanceClass="com.ibm.rational.query.core.util.QueryResult"
	 * @generated
	 */
    EDataType getQueryResult();

    /**
	 * Returns the meta object for data type '{@link java.util.List <em>List</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>List</em>'.
	 * @see java.util.List
	 * @model instanceClass="java.util.List"
	 * @generated
	 */
    EDataType getList();

    /**
	 * Returns the meta object for data type '{@link org.eclipse.emf.common.util.EList <em>EList</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>EList</em>'.
	 * @see org.eclipse.emf.common.util.EList
	 * @model instanceClass="org.eclipse.emf.common.util.EList"
	 * @generated
	 */
    EDataType getEList();

    /**
	 * Returns the meta object for data type '{@link org.eclipse.core.runtime.IProgressMonitor <em>IProgress Monitor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IProgress Monitor</em>'.
	 * @see org.eclipse.core.runtime.IProgressMonitor
	 * @model instanceClass="org.eclipse.core.runtime.IProgressMonitor"
	 * @generated
	 */
    EDataType getIProgressMonitor();

    /**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
    ReportFactory getReportFactory();

} // ReportPackage

package com.ibm.rational.report.core.impl;

import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;
import com.ibm.rational.query.core.util.QueryResult;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.FileReportOutput;
import com.ibm.rational.report.core.RecordSeparator;
import com.ibm.rational.report.core.Report;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.core.ReportPackage;
import com.ibm.rational.report.core.ServerReport;
import com.ibm.rational.report.core.ViewReportOutput;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class ReportPackageImpl extends EPackageImpl implements ReportPackage {
	/**
	 * @generated
	 */
	private EClass clientReportEClass = null;

	/**
	 * @generated
	 */
	private EClass fileReportOutputEClass = null;

	/**
	 * @generated
	 */
	private EClass reportEClass = null;

	/**
	 * @generated
	 */
	private EClass reportFormatEClass = null;

	/**
	 * @generated
	 */
	private EClass reportFormatterEClass = null;

	/**
	 * @generated
	 */
	private EClass reportOutputEClass = null;

	/**
	 * @generated
	 */
	private EClass serverReportEClass = null;

	/**
	 * @generated
	 */
	private EClass viewReportOutputEClass = null;

	/**
	 * @generated
	 */
	private EEnum recordSeparatorEEnum = null;

	/**
	 * @generated
	 */
	private EDataType queryResultEDataType = null;

	/**
	 * @generated
	 */
	private EDataType listEDataType = null;

	/**
	 * @generated
	 */
	private EDataType eListEDataType = null;

	/**
	 * @generated
	 */
	private EDataType iProgressMonitorEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI.
	 * <p>Note: the package should be created via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 * @generated
	 */
	private ReportPackageImpl() {
		super("http:///com/ibm/rational/report/core.ecore", ReportFactory.eINSTANCE);
	}

	/**
	 * @generated
	 */
	private static boolean isInited = false;
	
	/**
	 * Creates, registers and initializes the package, or returns the
	 * registered package if this has already been done.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static ReportPackage init() {
		if (isInited)
			return (ReportPackage) EPackage.Registry.INSTANCE
					.getEPackage("http:///com/ibm/rational/report/core.ecore");

		// Obtain or create and register package
		ReportPackageImpl theReportPackage = (ReportPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/report/core.ecore") instanceof ReportPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/report/core.ecore")
				: new ReportPackageImpl());

		isInited = true;

		// Initialize dependencies
		CorePackageImpl.init();
		QueryPackageImpl.init();
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();

		// Create package meta-data objects
		theReportPackage.createPackageContents();

		// Initialize created meta-data
		theReportPackage.initializePackageContents();

		return theReportPackage;
	}

	/**
	 * @generated
	 */
	public EClass getClientReport() {
		return clientReportEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getClientReport_QueryResult() {
		return (EAttribute) clientReportEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getClientReport_Query() {
		return (EReference) clientReportEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EClass getFileReportOutput() {
		return fileReportOutputEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getFileReportOutput_FileName() {
		return (EAttribute) fileReportOutputEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * @generated
	 */
	public EClass getReport() {
		return reportEClass;
	}

	/**
	 * @generated
	 */
	public EReference getReport_ReportFormat() {
		return (EReference) reportEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getReportFormat() {
		return reportFormatEClass;
	}

	/**
	 * @generated
	 */
	public EReference getReportFormat_AttributesToShow() {
		return (EReference) reportFormatEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getReportFormat_RecordSeparator() {
		return (EAttribute) reportFormatEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getReportFormat_ColumnSeparator() {
		return (EAttribute) reportFormatEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EAttribute getReportFormat_CodePage() {
		return (EAttribute) reportFormatEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EClass getReportFormatter() {
		return reportFormatterEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getReportFormatter_Name() {
		return (EAttribute) reportFormatterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getReportOutput() {
		return reportOutputEClass;
	}

	/**
	 * @generated
	 */
	public EClass getServerReport() {
		return serverReportEClass;
	}

	/**
	 * @generated
	 */
	public EClass getViewReportOutput() {
		return viewReportOutputEClass;
	}

	/**
	 * @generated
	 */
	public EEnum getRecordSeparator() {
		return recordSeparatorEEnum;
	}

	/**
	 * @generated
	 */
	public EDataType getQueryResult() {
		return queryResultEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getList() {
		return listEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getEList() {
		return eListEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getIProgressMonitor() {
		return iProgressMonitorEDataType;
	}

	/**
	 * @generated
	 */
	public ReportFactory getReportFactory() {
		return (ReportFactory) getEFactoryInstance();
	}

	/**
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		clientReportEClass = createEClass(CLIENT_REPORT);
		createEAttribute(clientReportEClass, CLIENT_REPORT__QUERY_RESULT);
		createEReference(clientReportEClass, CLIENT_REPORT__QUERY);

		fileReportOutputEClass = createEClass(FILE_REPORT_OUTPUT);
		createEAttribute(fileReportOutputEClass,
				FILE_REPORT_OUTPUT__FILE_NAME);

		reportEClass = createEClass(REPORT);
		createEReference(reportEClass, REPORT__REPORT_FORMAT);

		reportFormatEClass = createEClass(REPORT_FORMAT);
		createEReference(reportFormatEClass,
				REPORT_FORMAT__ATTRIBUTES_TO_SHOW);
		createEAttribute(reportFormatEClass,
				REPORT_FORMAT__RECORD_SEPARATOR);
		createEAttribute(reportFormatEClass,
				REPORT_FORMAT__COLUMN_SEPARATOR);
		createEAttribute(reportFormatEClass, REPORT_FORMAT__CODE_PAGE);

		reportFormatterEClass = createEClass(REPORT_FORMATTER);
		createEAttribute(reportFormatterEClass, REPORT_FORMATTER__NAME);

		reportOutputEClass = createEClass(REPORT_OUTPUT);

		serverReportEClass = createEClass(SERVER_REPORT);

		viewReportOutputEClass = createEClass(VIEW_REPORT_OUTPUT);

		// Create enums
		recordSeparatorEEnum = createEEnum(RECORD_SEPARATOR);

		// Create data types
		queryResultEDataType = createEDataType(QUERY_RESULT);
		listEDataType = createEDataType(LIST);
		eListEDataType = createEDataType(ELIST);
		iProgressMonitorEDataType = createEDataType(IPROGRESS_MONITOR);
	}

	/**
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("core");
		setNsPrefix("com.ibm.rational.report.core");
		setNsURI("http:///com/ibm/rational/report/core.ecore");

		// Obtain other dependent packages
		QueryPackageImpl theQueryPackage = (QueryPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/query/core.ecore");
		CorePackageImpl theCorePackage = (CorePackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore");

		// Add supertypes to classes
		clientReportEClass.getESuperTypes().add(this.getReport());
		fileReportOutputEClass.getESuperTypes().add(this.getReportOutput());
		reportEClass.getESuperTypes().add(theQueryPackage.getQueryResource());
		reportFormatEClass.getESuperTypes().add(
				theQueryPackage.getQueryResource());
		serverReportEClass.getESuperTypes().add(this.getReport());
		viewReportOutputEClass.getESuperTypes().add(this.getReportOutput());

		// Initialize classes and features; add operations and parameters
		initEClass(clientReportEClass, ClientReport.class, "ClientReport", false,
				false, true);
		initEAttribute(getClientReport_QueryResult(), this.getQueryResult(),
				"queryResult", null, 0, 1, ClientReport.class, false,
				false, true, false,
				false, true, false, true);
		initEReference(getClientReport_Query(), theQueryPackage.getQuery(),
				null, "query", null, 0, 1, ClientReport.class, false,
				false, true, false, true,
				false, true, false, true);

		EOperation op = addEOperation(clientReportEClass, null, "execute");
		addEParameter(op, this.getReportOutput(), "reportOutput");

		op = addEOperation(clientReportEClass, null, "execute");
		addEParameter(op, this.getReportOutput(), "reportOutput");
		addEParameter(op, this.getReportFormatter(), "reportFormatter");

		initEClass(fileReportOutputEClass, FileReportOutput.class, "FileReportOutput",
				false, false, true);
		initEAttribute(getFileReportOutput_FileName(), ecorePackage.getEString(),
				"fileName", null, 0, 1, FileReportOutput.class, false,
				false, true, false,
				false, true, false, true);

		op = addEOperation(fileReportOutputEClass, null, "append");
		addEParameter(op, ecorePackage.getEString(), "string");

		op = addEOperation(fileReportOutputEClass, null, "append");
		addEParameter(op, ecorePackage.getEChar(), "character");

		initEClass(reportEClass, Report.class, "Report", true, false,
				true);
		initEReference(getReport_ReportFormat(), this.getReportFormat(), null,
				"reportFormat", null, 0, 1, Report.class, false,
				false, true, false, true,
				false, true, false, true);

		addEOperation(reportEClass, null, "execute");

		initEClass(reportFormatEClass, ReportFormat.class, "ReportFormat", false,
				false, true);
		initEReference(getReportFormat_AttributesToShow(),
				theCorePackage.getAttribute(), null, "attributesToShow", null, 0,
				-1, ReportFormat.class, false, false, true,
				false, true, false, true,
				false, true);
		initEAttribute(getReportFormat_RecordSeparator(), this.getRecordSeparator(),
				"recordSeparator", null, 0, 1, ReportFormat.class,
				false, false, true, false,
				false, true, false, true);
		initEAttribute(getReportFormat_ColumnSeparator(), ecorePackage.getEString(), "columnSeparator",
				null, 0, 1, ReportFormat.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getReportFormat_CodePage(), ecorePackage.getEString(), "codePage",
				null, 0, 1, ReportFormat.class, false, false, true,
				false, false, true, false, true);

		op = addEOperation(reportFormatEClass, null, "setAttributesToShow");
		this.addEParameter(op, this.getEList(), "attributes");

		initEClass(reportFormatterEClass, ReportFormatter.class, "ReportFormatter", true,
				false, true);
		initEAttribute(getReportFormatter_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, ReportFormatter.class, false, false, true,
				false, false, true, false, true);

		op = addEOperation(reportFormatterEClass, null, "format");
		addEParameter(op, this.getClientReport(), "report");
		addEParameter(op, this.getReportOutput(), "reportOutput");

		op = addEOperation(reportFormatterEClass, null, "format");
		addEParameter(op, this.getClientReport(), "report");
		addEParameter(op, this.getReportOutput(), "reportOutput");
		addEParameter(op, this.getIProgressMonitor(), "monitor");

		addEOperation(reportFormatterEClass, ecorePackage.getEString(), "getDefaultResourceSuffix");
		addEOperation(reportFormatterEClass, ecorePackage.getEBoolean(), "usesColumnDelimiter");
		
		initEClass(reportOutputEClass, ReportOutput.class, "ReportOutput", true,
				false, true);

		op = addEOperation(reportOutputEClass, null, "open");
		this.addEParameter(op, this.getReport(), "report");

		op = addEOperation(reportOutputEClass, null, "append");
		this.addEParameter(op, ecorePackage.getEJavaObject(), "object");

		op = addEOperation(reportOutputEClass, null, "append");
		this.addEParameter(op, ecorePackage.getEChar(), "character");

		op = addEOperation(reportOutputEClass, null, "append");
		this.addEParameter(op, ecorePackage.getEString(), "string");

		op = addEOperation(reportOutputEClass, null, "close");
		this.addEParameter(op, this.getReport(), "report");

		addEOperation(reportOutputEClass, null, "newLine");
		
		initEClass(serverReportEClass, ServerReport.class, "ServerReport", false,
				false, true);

		initEClass(viewReportOutputEClass, ViewReportOutput.class, "ViewReportOutput",
				false, false, true);

		// Initialize enums and add enum literals
		initEEnum(recordSeparatorEEnum, RecordSeparator.class, "RecordSeparator");
		addEEnumLiteral(recordSeparatorEEnum, RecordSeparator.PAGE_LITERAL);
		addEEnumLiteral(recordSeparatorEEnum, RecordSeparator.NO_SEPARATOR_LITERAL);
		addEEnumLiteral(recordSeparatorEEnum, RecordSeparator.PARAGRAPH_LITERAL);

		// Initialize data types
		initEDataType(queryResultEDataType, QueryResult.class, "QueryResult", true,
				false);
		initEDataType(listEDataType, List.class, "List", true,
				false);
		initEDataType(eListEDataType, EList.class, "EList", true,
				false);
		initEDataType(iProgressMonitorEDataType, IProgressMonitor.class, "IProgressMonitor",
				true, false);

		// Create resource
		createResource("http:///com/ibm/rational/report/core.ecore");
	}

} //ReportPackageImpl

/*
 * Builds the EMF metadata for the report model and hands out its parts. The model has two classes,
 * Report and ReportFormat, each a subtype of CQQueryResource from the query package, and two
 * serializable data types that wrap the native CQQueryDef and CQReportDef classes. init() sets up
 * this package and its sibling packages in two phases. First it creates every package's classes
 * and features, then it initializes all of them. Initialization links packages together, so the
 * target of each link has to exist before any linking starts. The feature getters look attributes
 * up by their position in the list, so they depend on the order in which features are created.
 */
package com.ibm.rational.clearquest.core.query.report.impl;

import com.ibm.rational.clearquest.core.dctprovider.impl.DctproviderPackageImpl;
import com.ibm.rational.clearquest.core.query.chart.impl.ChartPackageImpl;
import com.ibm.rational.clearquest.core.query.filter.impl.CQFilterPackageImpl;
import com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl;
import com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFactory;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.report.ReportPackage;
import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQReportDef;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ReportPackageImpl extends EPackageImpl implements ReportPackage {
	/**
	 * Stays null until createPackageContents runs, so this getter and the positional getters that
	 * read it are only usable after that phase.
	 */
	private EClass reportEClass = null;

	private EClass reportFormatEClass = null;

	private EDataType cqQueryDefEDataType = null;

	private EDataType cqReportDefEDataType = null;

	/**
	 * Private, so init() is the only way to get an instance; it passes the namespace URI and the
	 * report factory singleton up to EPackageImpl.
	 */
	private ReportPackageImpl() {
		super("http:///com/ibm/rational/clearquest/core/query/report.ecore", ReportFactory.eINSTANCE);
	}

	/**
	 * Static, so it guards init() for the whole JVM, not for one instance.
	 */
	private static boolean isInited = false;

	public static ReportPackage init() {
		// A repeat call returns the registry entry for the URI rather than a field, so it depends
		// on the package being registered under that URI.
		if (isInited) return (ReportPackage)EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/report.ecore");

		// Reuses a registered instance only if it is exactly this implementation type; anything
		// else under the URI is ignored and a new instance is built.
		ReportPackageImpl theReportPackage = (ReportPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/report.ecore") instanceof ReportPackageImpl ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/report.ecore") : new ReportPackageImpl());

		// Set before the dependent packages are initialized, so that a call back into init() from
		// one of them returns early instead of recursing.
		isInited = true;

		// These packages run their own complete init(); only the sibling packages below are driven
		// phase by phase from here.
		CorePackageImpl.init();
		QueryPackageImpl.init();
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();
		DctPackageImpl.init();

		// Each sibling is taken from the registry if present, otherwise from its eINSTANCE, and
		// cast to its impl type so its two phases can be invoked directly.
		DctproviderPackageImpl theDctproviderPackage = (DctproviderPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") : DctproviderPackageImpl.eINSTANCE);
		CQFilterPackageImpl theCQFilterPackage = (CQFilterPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/filter.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/filter.ecore") : CQFilterPackageImpl.eINSTANCE);
		ChartPackageImpl theChartPackage = (ChartPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/chart.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/chart.ecore") : ChartPackageImpl.eINSTANCE);
		CQOperandconstraintPackageImpl theCQOperandconstraintPackage = (CQOperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") : CQOperandconstraintPackageImpl.eINSTANCE);
		CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query.ecore") : CQQueryPackageImpl.eINSTANCE);

		// Every package creates its contents before any package initializes, because
		// initialization here reads CQQueryResource from the query package.
		theReportPackage.createPackageContents();
		theDctproviderPackage.createPackageContents();
		theCQFilterPackage.createPackageContents();
		theChartPackage.createPackageContents();
		theCQOperandconstraintPackage.createPackageContents();
		theCQQueryPackage.createPackageContents();

		// Second phase; each package's own flag makes a repeated call from another package's
		// init() a no-op.
		theReportPackage.initializePackageContents();
		theDctproviderPackage.initializePackageContents();
		theCQFilterPackage.initializePackageContents();
		theChartPackage.initializePackageContents();
		theCQOperandconstraintPackage.initializePackageContents();
		theCQQueryPackage.initializePackageContents();

		return theReportPackage;
	}

	public EClass getReport() {
		return reportEClass;
	}

	public EAttribute getReport_ReportDef() {
		// The index is the position of the attribute in this class's own feature list, set by the
		// order of the createEAttribute calls; reordering them shifts every one of these getters.
		return (EAttribute)reportEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getReport_ReportFormatPathName() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getReport_RecordType() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getReport_QueryDefPathName() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getReport_Default() {
		return (EAttribute)reportEClass.getEStructuralFeatures().get(4);
	}

	public EClass getReportFormat() {
		return reportFormatEClass;
	}

	public EAttribute getReportFormat_RecordType() {
		// ReportFormat declares a single local attribute, so it is at index 0.
		return (EAttribute)reportFormatEClass.getEStructuralFeatures().get(0);
	}

	public EDataType getCQQueryDef() {
		return cqQueryDefEDataType;
	}

	public EDataType getCQReportDef() {
		return cqReportDefEDataType;
	}

	public ReportFactory getReportFactory() {
		// Casts the factory that the constructor passed in, which is ReportFactory.eINSTANCE.
		return (ReportFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Runs at most once per instance, and init() may call it from several packages. The class and
	 * data type ids are fixed here; the attribute ids follow the ten features inherited from
	 * CQQueryResource.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		// The flag is set before any work, so a failure part way through still blocks a second
		// attempt.
		isCreated = true;

		reportEClass = createEClass(REPORT);
		createEAttribute(reportEClass, REPORT__REPORT_DEF);
		createEAttribute(reportEClass, REPORT__REPORT_FORMAT_PATH_NAME);
		createEAttribute(reportEClass, REPORT__RECORD_TYPE);
		createEAttribute(reportEClass, REPORT__QUERY_DEF_PATH_NAME);
		createEAttribute(reportEClass, REPORT__DEFAULT);

		reportFormatEClass = createEClass(REPORT_FORMAT);
		createEAttribute(reportFormatEClass, REPORT_FORMAT__RECORD_TYPE);

		cqQueryDefEDataType = createEDataType(CQ_QUERY_DEF);
		cqReportDefEDataType = createEDataType(CQ_REPORT_DEF);
	}

	/**
	 * Kept separate from isCreated so that the two phases can be driven independently by init().
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName("report");
		setNsPrefix("com.ibm.rational.clearquest.core.query.report");
		setNsURI("http:///com/ibm/rational/clearquest/core/query/report.ecore");

		// Expects the query package to be registered under its URI by now; the supertype links
		// below read from it.
		CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore");

		// Both classes gain CQQueryResource as their supertype before initEClass runs, so they
		// inherit its features in addition to the local ones.
		reportEClass.getESuperTypes().add(theCQQueryPackage.getCQQueryResource());
		reportFormatEClass.getESuperTypes().add(theCQQueryPackage.getCQQueryResource());

		initEClass(reportEClass, Report.class, "Report", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// reportDef is typed with the CQReportDef data type created in the first phase; bounds
		// 0..1 make it optional and single-valued.
		initEAttribute(getReport_ReportDef(), getCQReportDef(), "reportDef", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReport_ReportFormatPathName(), ecorePackage.getEString(), "reportFormatPathName", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReport_RecordType(), ecorePackage.getEString(), "recordType", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReport_QueryDefPathName(), ecorePackage.getEString(), "queryDefPathName", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReport_Default(), ecorePackage.getEBoolean(), "default", null, 0, 1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both operations are added with a null return type and no parameters.
		addEOperation(reportEClass, null, "runAtStartup");
		addEOperation(reportEClass, null, "dontrunAtStartup");

		initEClass(reportFormatEClass, ReportFormat.class, "ReportFormat", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReportFormat_RecordType(), ecorePackage.getEString(), "recordType", null, 0, 1, ReportFormat.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The instance class is the existing native class, not a generated one, and
		// IS_SERIALIZABLE marks the type as convertible to and from strings.
		initEDataType(cqQueryDefEDataType, CQQueryDef.class, "CQQueryDef", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(cqReportDefEDataType, CQReportDef.class, "CQReportDef", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Places the finished package in a resource under its own namespace URI.
		createResource("http:///com/ibm/rational/clearquest/core/query/report.ecore");
	}

}

package com.ibm.rational.clearquest.core.findrecord.impl;

import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.clearquest.core.dctprovider.impl.DctproviderPackageImpl;
import com.ibm.rational.clearquest.core.findrecord.FindrecordFactory;
import com.ibm.rational.clearquest.core.findrecord.FindrecordPackage;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue;
import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList;
import com.ibm.rational.clearquest.core.query.chart.impl.ChartPackageImpl;
import com.ibm.rational.clearquest.core.query.filter.impl.CQFilterPackageImpl;
import com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl;
import com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl;
import com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl;
import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class FindrecordPackageImpl extends EPackageImpl implements FindrecordPackage
{
			private EClass searchAllRecordTypesValueEClass = null;

					private EClass searchAllRecordTypesValueListEClass = null;


										/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.rational.clearquest.core.findrecord.FindrecordPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private FindrecordPackageImpl()
	{
		super(eNS_URI, FindrecordFactory.eINSTANCE);
	}

	/**
					 * Whether {@link #init()} has already run.
					 */
	private static boolean isInited = false;

									/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static FindrecordPackage init()
	{
		if (isInited) return (FindrecordPackage)EPackage.Registry.INSTANCE.getEPackage(FindrecordPackage.eNS_URI);

				// Obtain or create and register package.
		FindrecordPackageImpl theFindrecordPackage = (FindrecordPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(FindrecordPackage.eNS_URI) instanceof FindrecordPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(FindrecordPackage.eNS_URI) : new FindrecordPackageImpl());

		isInited = true;

		// Obtain or create and register interdependencies
		CorePackageImpl.init();
		QueryPackageImpl.init();
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();
		DctPackageImpl.init();
		DctproviderPackageImpl theDctproviderPackage = (DctproviderPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") instanceof DctproviderPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") : DctproviderPackageImpl.eINSTANCE);
		CQFilterPackageImpl theCQFilterPackage = (CQFilterPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/filter.ecore") instanceof CQFilterPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/filter.ecore") : CQFilterPackageImpl.eINSTANCE);
		ChartPackageImpl theChartPackage = (ChartPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/chart.ecore") instanceof ChartPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/chart.ecore") : ChartPackageImpl.eINSTANCE);
		CQOperandconstraintPackageImpl theCQOperandconstraintPackage = (CQOperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") instanceof CQOperandconstraintPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") : CQOperandconstraintPackageImpl.eINSTANCE);
		ReportPackageImpl theReportPackage = (ReportPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/report.ecore") instanceof ReportPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query/report.ecore") : ReportPackageImpl.eINSTANCE);
		CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore") instanceof CQQueryPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/query.ecore") : CQQueryPackageImpl.eINSTANCE);
		CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/creatortemplate.ecore") instanceof CreatortemplatePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/clearquest/core/creatortemplate.ecore") : CreatortemplatePackageImpl.eINSTANCE);

		// Create package meta-data objects
theFindrecordPackage.createPackageContents();
		theDctproviderPackage.createPackageContents();
		theCQFilterPackage.createPackageContents();
		theChartPackage.createPackageContents();
		theCQOperandconstraintPackage.createPackageContents();
		theReportPackage.createPackageContents();
		theCQQueryPackage.createPackageContents();
		theCreatortemplatePackage.createPackageContents();

		// Initialize created meta-data
theFindrecordPackage.initializePackageContents();
		theDctproviderPackage.initializePackageContents();
		theCQFilterPackage.initializePackageContents();
		theChartPackage.initializePackageContents();
		theCQOperandconstraintPackage.initializePackageContents();
		theReportPackage.initializePackageContents();
		theCQQueryPackage.initializePackageContents();
		theCreatortemplatePackage.initializePackageContents();

		return theFindrecordPackage;
	}

						/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSearchAllRecordTypesValue()
	{
		return searchAllRecordTypesValueEClass;
	}

					/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSearchAllRecordTypesValue_LocationString()
	{
		return (EAttribute)searchAllRecordTypesValueEClass.getEStructuralFeatures().get(0);
	}

												/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSearchAllRecordTypesValue_SearchAllRecordTypes()
	{
		return (EAttribute)searchAllRecordTypesValueEClass.getEStructuralFeatures().get(1);
	}

								/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSearchAllRecordTypesValueList()
	{
		return searchAllRecordTypesValueListEClass;
	}

							/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getSearchAllRecordTypesValueList_ValueList()
	{
		return (EReference)searchAllRecordTypesValueListEClass.getEStructuralFeatures().get(0);
	}

										/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FindrecordFactory getFindrecordFactory()
	{
		return (FindrecordFactory)getEFactoryInstance();
	}

			/**
	 * Indicates whether the package has been created, to ensure only one creation per package.
	* @generated
	 */
	private boolean isCreated = false;

								/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents()
	{
		if (isCreated) return;
		isCreated = true;

				// Create classes and their features
		searchAllRecordTypesValueEClass = createEClass(SEARCH_ALL_RECORD_TYPES_VALUE);
		createEAttribute(searchAllRecordTypesValueEClass, SEARCH_ALL_RECORD_TYPES_VALUE__LOCATION_STRING);
		createEAttribute(searchAllRecordTypesValueEClass, SEARCH_ALL_RECORD_TYPES_VALUE__SEARCH_ALL_RECORD_TYPES);

						searchAllRecordTypesValueListEClass = createEClass(SEARCH_ALL_RECORD_TYPES_VALUE_LIST);
		createEReference(searchAllRecordTypesValueListEClass, SEARCH_ALL_RECORD_TYPES_VALUE_LIST__VALUE_LIST);

	}

	/**
			 * Indicates whether the package has been initialized, to ensure only one
			 * initialization per package.
			 * @generated
	 */
	private boolean isInitialized = false;

										/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents()
	{
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes and features; add operations and parameters
		initEClass(searchAllRecordTypesValueEClass, SearchAllRecordTypesValue.class, "SearchAllRecordTypesValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSearchAllRecordTypesValue_LocationString(), ecorePackage.getEString(), "locationString", null, 0, 1, SearchAllRecordTypesValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSearchAllRecordTypesValue_SearchAllRecordTypes(), ecorePackage.getEBoolean(), "searchAllRecordTypes", "false", 0, 1, SearchAllRecordTypesValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

						initEClass(searchAllRecordTypesValueListEClass, SearchAllRecordTypesValueList.class, "SearchAllRecordTypesValueList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSearchAllRecordTypesValueList_ValueList(), this.getSearchAllRecordTypesValue(), null, "valueList", null, 0, -1, SearchAllRecordTypesValueList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		EOperation op = addEOperation(searchAllRecordTypesValueListEClass, ecorePackage.getEBoolean(), "isSearchAllRecordTypesForProviderLocation");
		addEParameter(op, ecorePackage.getEString(), "providerLocationString");

		op = addEOperation(searchAllRecordTypesValueListEClass,  null, "setSearchAllRecordTypesForProviderLocation");
		addEParameter(op, ecorePackage.getEString(), "providerLocationString");
		addEParameter(op, ecorePackage.getEBoolean(), "searchAllTypes");

		// Create resource
		createResource(eNS_URI);
	}

} //FindrecordPackageImpl

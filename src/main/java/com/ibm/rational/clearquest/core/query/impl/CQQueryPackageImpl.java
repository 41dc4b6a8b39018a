/*
 * Builds, registers and initializes the Ecore metamodel for ClearQuest query objects. It covers
 * queries, folders, query lists, display fields and resources, a workspace-type enum, and data
 * types that wrap the native query definition, session, java.util.List and QueryResult classes.
 * init() is the entry point: it reuses or constructs the package and initializes the generic query
 * and core packages first. It then runs createPackageContents on this package and six
 * interdependent ones before calling initializePackageContents on each. Creation fills the EClass,
 * EEnum and EDataType fields that every getter reads; initialization links supertypes, types
 * attributes, declares operations and creates the resource, so getters return null until creation
 * has run.
 */
package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.clearquest.core.dctprovider.impl.DctproviderPackageImpl;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryFolder;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.chart.impl.ChartPackageImpl;
import com.ibm.rational.clearquest.core.query.filter.impl.CQFilterPackageImpl;
import com.ibm.rational.clearquest.core.query.operandconstraint.impl.CQOperandconstraintPackageImpl;
import com.ibm.rational.clearquest.core.query.report.impl.ReportPackageImpl;
import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQSession;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class CQQueryPackageImpl extends EPackageImpl implements CQQueryPackage {
	/**
	 * Stays null until createPackageContents; its own features are groupBy at local index 0 and
	 * aggregateFunction at local index 1.
	 */
	private EClass cqDisplayFieldEClass = null;

	private EClass cqFreeFormQueryEClass = null;

	private EClass cqParameterizedQueryEClass = null;

	/**
	 * Becomes an abstract interface class during initialization and is the shared supertype of the
	 * free-form and parameterized query classes.
	 */
	private EClass cqQueryEClass = null;

	private EClass cqQueryFolderEClass = null;

	private EClass cqQueryListEClass = null;

	/**
	 * Abstract interface class that holds six attributes; CQQuery and CQQueryFolder list it as a
	 * supertype, so both inherit those attributes.
	 */
	private EClass cqQueryResourceEClass = null;

	private EClass cqDisplayFieldSetEClass = null;

	private EClass cqLocalParameterizedQueryEClass = null;

	private EClass cqLocalQueryFolderEClass = null;

	private EClass cqFindRecordHistoryFolderEClass = null;

	private EClass cqFindRecordHistoryQueryEClass = null;

	private EClass cqGroupFindRecordHistoryQueryEClass = null;

	private EClass cqRecentlySubmittedFolderEClass = null;

	private EClass cqRecentlySubmittedQueryEClass = null;

	/**
	 * Filled by createEEnum and given four literals in initializePackageContents.
	 */
	private EEnum workspaceTypeEEnum = null;

	/**
	 * Wraps the native CQQueryDef class so a query can carry it as the value of its cQQueryDef
	 * attribute.
	 */
	private EDataType cqQueryDefEDataType = null;

	private EDataType cqSessionEDataType = null;

	private EDataType listEDataType = null;

	private EDataType queryResultEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private CQQueryPackageImpl() {
		// The same URI is the registry key that init() looks up and that initializePackageContents
		// sets as nsURI, and the factory passed here is what getCQQueryFactory casts back.
		super("http:///com/ibm/rational/clearquest/core/query.ecore", CQQueryFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller in the class loader; once true, init() only answers
	 * from the registry.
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
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static CQQueryPackage init() {
		// After the first init the package is found by URI rather than rebuilt, so later calls are
		// cheap and return the same registered instance.
		if (isInited) {
			return (CQQueryPackage) EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/clearquest/core/query.ecore");
		}

		// Obtain or create and register package
		CQQueryPackageImpl theCQQueryPackage = (CQQueryPackageImpl) (EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/query.ecore") instanceof CQQueryPackageImpl ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/query.ecore") : new CQQueryPackageImpl());

		// Set before any dependency is initialized, so a call that reaches init() again during
		// that work returns the already registered package instead of starting a second
		// construction.
		isInited = true;

		// Initialize simple dependencies
		CorePackageImpl.init();
		// These packages are fully built by their own init before this package's contents exist;
		// initializePackageContents later fetches the generic query package by URI and uses its
		// classes as supertypes.
		QueryPackageImpl.init();
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();
		DctPackageImpl.init();

		// Obtain or create and register interdependencies
		DctproviderPackageImpl theDctproviderPackage = (DctproviderPackageImpl) (EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/dctprovider.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/dctprovider.ecore")
				: DctproviderPackageImpl.eINSTANCE);

		// Each interdependent package is taken from the registry when any EPackage is registered
		// under its URI, otherwise from that class's eINSTANCE, and is then cast to the concrete
		// implementation class.
		CQFilterPackageImpl theCQFilterPackage = (CQFilterPackageImpl) (EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/query/filter.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/query/filter.ecore")
				: CQFilterPackageImpl.eINSTANCE);

		ChartPackageImpl theChartPackage = (ChartPackageImpl) (EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/query/chart.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/query/chart.ecore")
				: ChartPackageImpl.eINSTANCE);

		CQOperandconstraintPackageImpl theCQOperandconstraintPackage = (CQOperandconstraintPackageImpl) (EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/query/operandconstraint.ecore")
				: CQOperandconstraintPackageImpl.eINSTANCE);

		ReportPackageImpl theReportPackage = (ReportPackageImpl) (EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/query/report.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/query/report.ecore")
				: ReportPackageImpl.eINSTANCE);

		CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl) (EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/creatortemplate.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http:///com/ibm/rational/clearquest/core/creatortemplate.ecore")
				: CreatortemplatePackageImpl.eINSTANCE);

		// Create package meta-data objects
		theCQQueryPackage.createPackageContents();
		// All seven creation calls finish before the first initialization call below, so every
		// package's classes exist when any package starts wiring supertypes or attribute types
		// across package boundaries.
		theDctproviderPackage.createPackageContents();
		theCQFilterPackage.createPackageContents();
		theChartPackage.createPackageContents();
		theCQOperandconstraintPackage.createPackageContents();
		theReportPackage.createPackageContents();
		theCreatortemplatePackage.createPackageContents();

		// Initialize created meta-data
		theCQQueryPackage.initializePackageContents();
		// For this package, initialization reads fields through getters such as getCQQuery and
		// getCQQueryDef, which would still be null if this pass ran before creation.
		theDctproviderPackage.initializePackageContents();
		theCQFilterPackage.initializePackageContents();
		theChartPackage.initializePackageContents();
		theCQOperandconstraintPackage.initializePackageContents();
		theReportPackage.initializePackageContents();
		theCreatortemplatePackage.initializePackageContents();

		// The same instance that sits in the registry; later init() calls return it through the
		// lookup at the top.
		return theCQQueryPackage;
	}

	/**
	 * Returns the field as set by createPackageContents; it is null before that method runs.
	 */
	public EClass getCQDisplayField() {
		return cqDisplayFieldEClass;
	}

	public EAttribute getCQDisplayField_GroupBy() {
		// Indexes the class's own feature list in the order createPackageContents created it, so
		// moving a createEAttribute call changes which attribute each index-based getter returns.
		return (EAttribute) cqDisplayFieldEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCQDisplayField_AggregateFunction() {
		return (EAttribute) cqDisplayFieldEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCQFreeFormQuery() {
		return cqFreeFormQueryEClass;
	}

	public EClass getCQParameterizedQuery() {
		return cqParameterizedQueryEClass;
	}

	public EClass getCQQuery() {
		return cqQueryEClass;
	}

	public EAttribute getCQQuery_CQQueryDef() {
		// cQQueryDef is the only attribute created on the CQQuery class, so it sits at index 0.
		return (EAttribute) cqQueryEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCQQueryFolder() {
		return cqQueryFolderEClass;
	}

	public EAttribute getCQQueryFolder_RetrieveFromServer() {
		// The folder class has one own attribute, so index 0 is retrieveFromServer even though the
		// class also inherits CQQueryResource's attributes.
		return (EAttribute) cqQueryFolderEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCQQueryList() {
		return cqQueryListEClass;
	}

	public EAttribute getCQQueryList_RetrieveFromServer() {
		// Indices 0, 1 and 2 on the query list class follow the three createEAttribute calls for
		// retrieveFromServer, startupDbId and multisiteActivated.
		return (EAttribute) cqQueryListEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCQQueryList_StartupDbId() {
		return (EAttribute) cqQueryListEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCQQueryList_MultisiteActivated() {
		return (EAttribute) cqQueryListEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCQQueryResource() {
		return cqQueryResourceEClass;
	}

	public EAttribute getCQQueryResource_DbId() {
		// The resource class's six attributes run from dbId at index 0 to mastershipLocation at
		// index 5, matching their creation order.
		return (EAttribute) cqQueryResourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCQQueryResource_WorkspaceType() {
		return (EAttribute) cqQueryResourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCQQueryResource_Created() {
		return (EAttribute) cqQueryResourceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getCQQueryResource_Changed() {
		return (EAttribute) cqQueryResourceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getCQQueryResource_MasteredLocally() {
		return (EAttribute) cqQueryResourceEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getCQQueryResource_MastershipLocation() {
		// Example: mastershipLocation is the sixth createEAttribute call on cqQueryResourceEClass,
		// so it is read at index 5.
		return (EAttribute) cqQueryResourceEClass.getEStructuralFeatures().get(5);
	}

	public EClass getCQDisplayFieldSet() {
		return cqDisplayFieldSetEClass;
	}

	public EClass getCQLocalParameterizedQuery() {
		return cqLocalParameterizedQueryEClass;
	}

	public EClass getCQLocalQueryFolder() {
		return cqLocalQueryFolderEClass;
	}

	public EClass getCQFindRecordHistoryFolder() {
		return cqFindRecordHistoryFolderEClass;
	}

	public EClass getCQFindRecordHistoryQuery() {
		return cqFindRecordHistoryQueryEClass;
	}

	public EClass getCQGroupFindRecordHistoryQuery() {
		return cqGroupFindRecordHistoryQueryEClass;
	}

	public EClass getCQRecentlySubmittedFolder() {
		return cqRecentlySubmittedFolderEClass;
	}

	public EClass getCQRecentlySubmittedQuery() {
		return cqRecentlySubmittedQueryEClass;
	}

	public EEnum getWorkspaceType() {
		return workspaceTypeEEnum;
	}

	public EDataType getCQQueryDef() {
		return cqQueryDefEDataType;
	}

	public EDataType getCQSession() {
		return cqSessionEDataType;
	}

	/**
	 * Used as the type of the displayFields parameter of the execute operation.
	 */
	public EDataType getList() {
		return listEDataType;
	}

	/**
	 * Used as the return type of the execute operation declared on CQQuery.
	 */
	public EDataType getQueryResult() {
		return queryResultEDataType;
	}

	public CQQueryFactory getCQQueryFactory() {
		// The factory comes from CQQueryFactory.eINSTANCE handed to the constructor, so the cast
		// matches that object.
		return (CQQueryFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited flag, so init() can call this method
	 * unconditionally.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Later calls return here, leaving the already created classes and their feature lists
		// untouched.
		if (isCreated) {
			return;
		}
		// Set before any object is built, so a repeated call cannot create duplicate classes.
		isCreated = true;

		// Create classes and their features
		cqDisplayFieldEClass = createEClass(CQ_DISPLAY_FIELD);
		// The constants passed to createEAttribute are feature IDs that count inherited features
		// first; groupBy and aggregateFunction follow the inherited features while sitting at
		// local index 0 and 1.
		createEAttribute(cqDisplayFieldEClass, CQ_DISPLAY_FIELD__GROUP_BY);
		// Created second, so getCQDisplayField_AggregateFunction reads it at local index 1.
		createEAttribute(cqDisplayFieldEClass, CQ_DISPLAY_FIELD__AGGREGATE_FUNCTION);

		// Classes with no attributes of their own still get an EClass here so
		// initializePackageContents can attach supertypes and instance classes to them.
		cqFreeFormQueryEClass = createEClass(CQ_FREE_FORM_QUERY);

		cqParameterizedQueryEClass = createEClass(CQ_PARAMETERIZED_QUERY);

		// Subtypes above are created before CQQuery, which is fine because supertype links are
		// made only in initializePackageContents, after every class exists.
		cqQueryEClass = createEClass(CQ_QUERY);
		createEAttribute(cqQueryEClass, CQ_QUERY__CQQUERY_DEF);

		cqQueryFolderEClass = createEClass(CQ_QUERY_FOLDER);
		createEAttribute(cqQueryFolderEClass, CQ_QUERY_FOLDER__RETRIEVE_FROM_SERVER);

		cqQueryListEClass = createEClass(CQ_QUERY_LIST);
		// These three calls fix local indices 0, 1 and 2 used by the query list getters.
		createEAttribute(cqQueryListEClass, CQ_QUERY_LIST__RETRIEVE_FROM_SERVER);
		createEAttribute(cqQueryListEClass, CQ_QUERY_LIST__STARTUP_DB_ID);
		createEAttribute(cqQueryListEClass, CQ_QUERY_LIST__MULTISITE_ACTIVATED);

		cqQueryResourceEClass = createEClass(CQ_QUERY_RESOURCE);
		// These six calls fix local indices 0 to 5 used by the resource getters.
		createEAttribute(cqQueryResourceEClass, CQ_QUERY_RESOURCE__DB_ID);
		createEAttribute(cqQueryResourceEClass, CQ_QUERY_RESOURCE__WORKSPACE_TYPE);
		createEAttribute(cqQueryResourceEClass, CQ_QUERY_RESOURCE__CREATED);
		createEAttribute(cqQueryResourceEClass, CQ_QUERY_RESOURCE__CHANGED);
		createEAttribute(cqQueryResourceEClass, CQ_QUERY_RESOURCE__MASTERED_LOCALLY);
		createEAttribute(cqQueryResourceEClass, CQ_QUERY_RESOURCE__MASTERSHIP_LOCATION);

		cqDisplayFieldSetEClass = createEClass(CQ_DISPLAY_FIELD_SET);

		cqLocalParameterizedQueryEClass = createEClass(CQ_LOCAL_PARAMETERIZED_QUERY);

		cqLocalQueryFolderEClass = createEClass(CQ_LOCAL_QUERY_FOLDER);

		cqFindRecordHistoryFolderEClass = createEClass(CQ_FIND_RECORD_HISTORY_FOLDER);

		cqFindRecordHistoryQueryEClass = createEClass(CQ_FIND_RECORD_HISTORY_QUERY);

		cqGroupFindRecordHistoryQueryEClass = createEClass(CQ_GROUP_FIND_RECORD_HISTORY_QUERY);

		cqRecentlySubmittedFolderEClass = createEClass(CQ_RECENTLY_SUBMITTED_FOLDER);

		cqRecentlySubmittedQueryEClass = createEClass(CQ_RECENTLY_SUBMITTED_QUERY);

		// Create enums
		workspaceTypeEEnum = createEEnum(WORKSPACE_TYPE);

		// Create data types
		cqQueryDefEDataType = createEDataType(CQ_QUERY_DEF);
		// Data types are only allocated here; their Java instance classes and names are set during
		// initialization.
		cqSessionEDataType = createEDataType(CQ_SESSION);
		listEDataType = createEDataType(LIST);
		queryResultEDataType = createEDataType(QUERY_RESULT);
	}

	/**
	 * Per-instance guard for initializePackageContents, working like isCreated.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A second call returns without adding supertypes again, which would otherwise duplicate
		// entries in the supertype lists.
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName("query");
		// The nsURI matches the constructor's URI and the registry key used throughout init().
		setNsPrefix("com.ibm.rational.clearquest.core.query");
		setNsURI("http:///com/ibm/rational/clearquest/core/query.ecore");

		// Obtain other dependent packages
		QueryPackageImpl theQueryPackage = (QueryPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/query/core.ecore");

		// Add supertypes to classes
		cqDisplayFieldEClass.getESuperTypes().add(theQueryPackage.getDisplayField());
		// CQFreeFormQuery has two supertypes: the generic FreeFormQuery and this package's
		// CQQuery, so it gains both generic query features and the ClearQuest ones.
		cqFreeFormQueryEClass.getESuperTypes().add(theQueryPackage.getFreeFormQuery());
		cqFreeFormQueryEClass.getESuperTypes().add(this.getCQQuery());
		cqParameterizedQueryEClass.getESuperTypes().add(theQueryPackage.getParameterizedQuery());
		cqParameterizedQueryEClass.getESuperTypes().add(this.getCQQuery());
		cqQueryEClass.getESuperTypes().add(theQueryPackage.getQuery());
		// Because CQQuery extends CQQueryResource, every CQ query class inherits dbId,
		// workspaceType, created, changed, masteredLocally and mastershipLocation.
		cqQueryEClass.getESuperTypes().add(this.getCQQueryResource());
		cqQueryFolderEClass.getESuperTypes().add(theQueryPackage.getQueryFolder());
		cqQueryFolderEClass.getESuperTypes().add(this.getCQQueryResource());
		// The query list extends only the generic QueryList, not CQQueryResource, so it has no
		// dbId of its own; its retrieveFromServer attribute is separate from the folder's.
		cqQueryListEClass.getESuperTypes().add(theQueryPackage.getQueryList());
		cqQueryResourceEClass.getESuperTypes().add(theQueryPackage.getQueryResource());
		cqDisplayFieldSetEClass.getESuperTypes().add(theQueryPackage.getDisplayFieldSet());
		cqLocalParameterizedQueryEClass.getESuperTypes().add(this.getCQParameterizedQuery());
		cqLocalQueryFolderEClass.getESuperTypes().add(this.getCQQueryFolder());
		cqFindRecordHistoryFolderEClass.getESuperTypes().add(this.getCQLocalQueryFolder());
		cqFindRecordHistoryQueryEClass.getESuperTypes().add(this.getCQLocalParameterizedQuery());
		// Example chain: CQGroupFindRecordHistoryQuery extends CQFindRecordHistoryQuery, which
		// extends CQLocalParameterizedQuery, then CQParameterizedQuery, then CQQuery and finally
		// CQQueryResource.
		cqGroupFindRecordHistoryQueryEClass.getESuperTypes().add(this.getCQFindRecordHistoryQuery());
		cqRecentlySubmittedFolderEClass.getESuperTypes().add(this.getCQLocalQueryFolder());
		cqRecentlySubmittedQueryEClass.getESuperTypes().add(this.getCQLocalParameterizedQuery());

		// Initialize classes and features; add operations and parameters
		initEClass(cqDisplayFieldEClass, CQDisplayField.class, "CQDisplayField", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Optional boolean with no default literal, so it takes the EBoolean type's default.
		initEAttribute(getCQDisplayField_GroupBy(), ecorePackage.getEBoolean(), "groupBy", null, 0,
				1, CQDisplayField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Stored as an EInt; the code gives no meaning to particular values.
		initEAttribute(getCQDisplayField_AggregateFunction(), ecorePackage.getEInt(),
				"aggregateFunction", null, 0, 1, CQDisplayField.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cqFreeFormQueryEClass, CQFreeFormQuery.class, "CQFreeFormQuery", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqParameterizedQueryEClass, CQParameterizedQuery.class, "CQParameterizedQuery",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Abstract and interface, so the model has no direct instances; values come from concrete
		// subclasses such as CQFreeFormQuery or CQParameterizedQuery.
		initEClass(cqQueryEClass, CQQuery.class, "CQQuery", IS_ABSTRACT, IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Typed with this package's own CQQueryDef data type rather than an Ecore built-in type.
		initEAttribute(getCQQuery_CQQueryDef(), this.getCQQueryDef(), "cQQueryDef", null, 0, 1,
				CQQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Declared with a null return type and no parameters, so it is modelled as a void
		// operation.
		EOperation op = addEOperation(cqQueryEClass, null, "runAtStartup");

		op = addEOperation(cqQueryEClass, null, "dontrunAtStartup");

		// execute returns a QueryResult and takes a generic Query named copyOfQuery plus a List of
		// display fields, both types resolved through the packages set up earlier.
		op = addEOperation(cqQueryEClass, this.getQueryResult(), "execute");
		addEParameter(op, theQueryPackage.getQuery(), "copyOfQuery");
		addEParameter(op, this.getList(), "displayFields");

		initEClass(cqQueryFolderEClass, CQQueryFolder.class, "CQQueryFolder", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The default literal "true" is a string that EMF converts through the EBoolean type, so a
		// new folder reports true until it is set.
		initEAttribute(getCQQueryFolder_RetrieveFromServer(), ecorePackage.getEBoolean(),
				"retrieveFromServer", "true", 0, 1, CQQueryFolder.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(cqQueryListEClass, CQQueryList.class, "CQQueryList", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCQQueryList_RetrieveFromServer(), ecorePackage.getEBoolean(),
				"retrieveFromServer", "true", 0, 1, CQQueryList.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes startupDbId a many-valued attribute holding a list of strings,
		// while isStartupQuery below takes its dbId as an ELong.
		initEAttribute(getCQQueryList_StartupDbId(), ecorePackage.getEString(), "startupDbId", null,
				0, -1, CQQueryList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQQueryList_MultisiteActivated(), ecorePackage.getEBoolean(),
				"multisiteActivated", null, 0, 1, CQQueryList.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Boolean operation with one long parameter; its behaviour lives in the implementation
		// class, not in this metamodel.
		op = addEOperation(cqQueryListEClass, ecorePackage.getEBoolean(), "isStartupQuery");
		addEParameter(op, ecorePackage.getELong(), "dbId");

		initEClass(cqQueryResourceEClass, CQQueryResource.class, "CQQueryResource", IS_ABSTRACT,
				IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The dbId here is a single long, in contrast to the query list's string-valued
		// startupDbId.
		initEAttribute(getCQQueryResource_DbId(), ecorePackage.getELong(), "dbId", null, 0, 1,
				CQQueryResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed with the WorkspaceType enum defined in this package, so values are limited to its
		// four literals.
		initEAttribute(getCQQueryResource_WorkspaceType(), this.getWorkspaceType(), "workspaceType",
				null, 0, 1, CQQueryResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// created and changed both default to "false", so a new resource starts neither created
		// nor changed until set.
		initEAttribute(getCQQueryResource_Created(), ecorePackage.getEBoolean(), "created", "false",
				0, 1, CQQueryResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQQueryResource_Changed(), ecorePackage.getEBoolean(), "changed", "false",
				0, 1, CQQueryResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQQueryResource_MasteredLocally(), ecorePackage.getEBoolean(),
				"masteredLocally", null, 0, 1, CQQueryResource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCQQueryResource_MastershipLocation(), ecorePackage.getEString(),
				"mastershipLocation", null, 0, 1, CQQueryResource.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// isValid and findPrefixForDecoration take no parameters and return a boolean and a string
		// respectively.
		op = addEOperation(cqQueryResourceEClass, ecorePackage.getEBoolean(), "isValid");

		op = addEOperation(cqQueryResourceEClass, ecorePackage.getEString(), "findPrefixForDecoration");

		initEClass(cqDisplayFieldSetEClass, CQDisplayFieldSet.class, "CQDisplayFieldSet",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqLocalParameterizedQueryEClass, CQLocalParameterizedQuery.class,
				"CQLocalParameterizedQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqLocalQueryFolderEClass, CQLocalQueryFolder.class, "CQLocalQueryFolder", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqFindRecordHistoryFolderEClass, CQFindRecordHistoryFolder.class, "CQFindRecordHistoryFolder", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqFindRecordHistoryQueryEClass, CQFindRecordHistoryQuery.class, "CQFindRecordHistoryQuery", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqGroupFindRecordHistoryQueryEClass, CQGroupFindRecordHistoryQuery.class, "CQGroupFindRecordHistoryQuery", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqRecentlySubmittedFolderEClass, CQRecentlySubmittedFolder.class,
				"CQRecentlySubmittedFolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cqRecentlySubmittedQueryEClass, CQRecentlySubmittedQuery.class, "CQRecentlySubmittedQuery", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(workspaceTypeEEnum, WorkspaceType.class, "WorkspaceType");
		// Literals are added in this order: LOCAL, PUBLIC, PERSONAL, LOCALFOLDERORQUERY.
		addEEnumLiteral(workspaceTypeEEnum, WorkspaceType.LOCAL_LITERAL);
		addEEnumLiteral(workspaceTypeEEnum, WorkspaceType.PUBLIC_LITERAL);
		addEEnumLiteral(workspaceTypeEEnum, WorkspaceType.PERSONAL_LITERAL);
		addEEnumLiteral(workspaceTypeEEnum, WorkspaceType.LOCALFOLDERORQUERY_LITERAL);

		// Initialize data types
		initEDataType(cqQueryDefEDataType, CQQueryDef.class,
				"CQQueryDef", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// These data types wrap existing Java classes, hence not a generated instance class; being
		// serializable lets EMF convert their values to and from strings through the package
		// factory.
		initEDataType(cqSessionEDataType, CQSession.class,
				"CQSession", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(listEDataType, List.class, "List", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		// QueryResult is the last data type set up; the resource for this package's URI is created
		// right after it, as the final step.
		initEDataType(queryResultEDataType, QueryResult.class,
				"QueryResult", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http:///com/ibm/rational/clearquest/core/query.ecore");
	}

} //CQQueryPackageImpl

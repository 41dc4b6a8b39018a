/*
 * Builds and holds the metamodel for query objects: eight classes (display field, free-form and
 * parameterized queries, query, folder, list, resource, display field set), one sort enum and one
 * result data type. Callers get the single package instance through init(). That method finds or
 * creates the instance, then runs two passes over it and over three related packages.
 * createPackageContents makes every class and its features in a fixed order, and
 * initializePackageContents then sets types, supertypes, bounds, operations and enum literals. The
 * many getters read back what the first pass stored, features by position, so the order of
 * creation is a rule the whole class depends on.
 */
package com.ibm.rational.query.core.impl;

import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;
import com.ibm.rational.query.core.sqloperandconstraint.impl.SqloperandconstraintPackageImpl;
import com.ibm.rational.query.core.util.QueryResult;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Acts both as the package object and as its own builder; each getX method only returns what
 * createPackageContents put in a field, so callers must go through init() before relying on them.
 */
public class QueryPackageImpl extends EPackageImpl implements QueryPackage {

	/**
	 * Null until createPackageContents runs, like every classifier field below; a class getter
	 * called earlier returns null, and a feature getter fails when it dereferences the field.
	 */
	private EClass displayFieldEClass = null;

	private EClass freeFormQueryEClass = null;

	private EClass parameterizedQueryEClass = null;

	private EClass queryEClass = null;

	private EClass queryFolderEClass = null;

	private EClass queryListEClass = null;

	private EClass queryResourceEClass = null;

	private EClass displayFieldSetEClass = null;

	/**
	 * Enum classifier; its literals are added only in initializePackageContents, in the order no
	 * sort, ascending, descending.
	 */
	private EEnum sortTypeEEnum = null;

	/**
	 * Data type for the value returned by the execute operation declared on Query; its instance
	 * class is QueryResult.
	 */
	private EDataType queryResultEDataType = null;

	/**
	 * Private, so init() is the only place an instance is made; it passes the namespace URI and
	 * the factory singleton, which getQueryFactory later casts back.
	 */
	private QueryPackageImpl() {
		super(eNS_URI, QueryFactory.eINSTANCE);
	}
	
	/**
	 * Static, so it is set once for the loaded class, and every later init() call takes the early
	 * return instead of building a second package.
	 */
	private static boolean isInited = false;

	public static QueryPackage init() {
		// A repeat call does no work and returns whatever the global registry holds under this
		// package's namespace URI.
		if (isInited) return (QueryPackage)EPackage.Registry.INSTANCE.get(QueryPackage.eNS_URI);

		// Obtain or create and register package
		QueryPackageImpl theQueryPackage = (QueryPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof QueryPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new QueryPackageImpl());

		// Set before the related packages are obtained and built, so any nested call to init()
		// during that work returns early instead of recursing.
		isInited = true;

		// Obtain or create and register interdependencies
		OperandconstraintPackageImpl theOperandconstraintPackage = (OperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/operandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/operandconstraint.ecore") : OperandconstraintPackageImpl.eINSTANCE);
		// Like the line above, this uses a package registered under the filter URI when one
		// exists, and otherwise that package's own singleton.
		FilterPackageImpl theFilterPackage = (FilterPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/filter.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/filter.ecore") : FilterPackageImpl.eINSTANCE);
		SqloperandconstraintPackageImpl theSqloperandconstraintPackage = (SqloperandconstraintPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/query/core/sqloperandconstraint.ecore") : SqloperandconstraintPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theQueryPackage.createPackageContents();
		// All four packages create their classes before any of them is initialized, because
		// initialization links classes across packages; for example, the filterResourceSet
		// reference set up later needs the filter package's FilterResourceSet class to exist
		// already.
		theOperandconstraintPackage.createPackageContents();
		theFilterPackage.createPackageContents();
		theSqloperandconstraintPackage.createPackageContents();

		// Initialize created meta-data
		theQueryPackage.initializePackageContents();
		// Initialization runs in the same package order; for this package a second call does
		// nothing because of the isInitialized flag.
		theOperandconstraintPackage.initializePackageContents();
		theFilterPackage.initializePackageContents();
		theSqloperandconstraintPackage.initializePackageContents();

		// Returned only after both passes, so every classifier and feature it exposes has its
		// name, type and bounds.
		return theQueryPackage;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getDisplayField()
	 */
	public EClass getDisplayField() {
		return displayFieldEClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getDisplayField_Field()
	 */
	public EAttribute getDisplayField_Field() {
		// Features are read by their position in the list that createPackageContents filled: field
		// 0, title 1, show 2, sortType 3, sortOrder 4. The cast holds only while that creation
		// order is kept.
		return (EAttribute)displayFieldEClass.getEStructuralFeatures().get(0);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getDisplayField_Title()
	 */
	public EAttribute getDisplayField_Title() {
		return (EAttribute)displayFieldEClass.getEStructuralFeatures().get(1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getDisplayField_Show()
	 */
	public EAttribute getDisplayField_Show() {
		return (EAttribute)displayFieldEClass.getEStructuralFeatures().get(2);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getDisplayField_SortType()
	 */
	public EAttribute getDisplayField_SortType() {
		return (EAttribute)displayFieldEClass.getEStructuralFeatures().get(3);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getDisplayField_SortOrder()
	 */
	public EAttribute getDisplayField_SortOrder() {
		return (EAttribute)displayFieldEClass.getEStructuralFeatures().get(4);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getFreeFormQuery()
	 */
	public EClass getFreeFormQuery() {
		return freeFormQueryEClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getFreeFormQuery_FreeFormQuery()
	 */
	public EAttribute getFreeFormQuery_FreeFormQuery() {
		return (EAttribute)freeFormQueryEClass.getEStructuralFeatures().get(0);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getParameterizedQuery()
	 */
	public EClass getParameterizedQuery() {
		return parameterizedQueryEClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getParameterizedQuery_DisplayFieldSet()
	 */
	public EReference getParameterizedQuery_DisplayFieldSet() {
		// Index 0 is displayFieldSet and index 1 is filterResourceSet, both references, matching
		// the two createEReference calls for this class.
		return (EReference)parameterizedQueryEClass.getEStructuralFeatures().get(0);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getParameterizedQuery_FilterResourceSet()
	 */
	public EReference getParameterizedQuery_FilterResourceSet() {
		return (EReference)parameterizedQueryEClass.getEStructuralFeatures().get(1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQuery()
	 */
	public EClass getQuery() {
		return queryEClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQuery_Type()
	 */
	public EAttribute getQuery_Type() {
		// Query's own features start at 0 with type, then provider, serverLocation and default.
		// Inherited QueryResource features do not shift these positions, because
		// getEStructuralFeatures lists only the features declared on the class itself.
		return (EAttribute)queryEClass.getEStructuralFeatures().get(0);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQuery_Provider()
	 */
	public EAttribute getQuery_Provider() {
		return (EAttribute)queryEClass.getEStructuralFeatures().get(1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQuery_ServerLocation()
	 */
	public EAttribute getQuery_ServerLocation() {
		return (EAttribute)queryEClass.getEStructuralFeatures().get(2);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQuery_Default()
	 */
	public EAttribute getQuery_Default() {
		return (EAttribute)queryEClass.getEStructuralFeatures().get(3);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryFolder()
	 */
	public EClass getQueryFolder() {
		return queryFolderEClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryFolder_QueryResource()
	 */
	public EReference getQueryFolder_QueryResource() {
		// For folders the queryResource reference was created first, so it is index 0 and the
		// parent attribute is index 1.
		return (EReference)queryFolderEClass.getEStructuralFeatures().get(0);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryFolder_Parent()
	 */
	public EAttribute getQueryFolder_Parent() {
		return (EAttribute)queryFolderEClass.getEStructuralFeatures().get(1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryList()
	 */
	public EClass getQueryList() {
		return queryListEClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryList_QueryResource()
	 */
	public EReference getQueryList_QueryResource() {
		// Index 1, not 0, because for lists the parent attribute was created before the
		// queryResource reference; swapping those two creation calls would make this cast fail.
		return (EReference)queryListEClass.getEStructuralFeatures().get(1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryList_Parent()
	 */
	public EAttribute getQueryList_Parent() {
		// Parent is the first feature created for lists, hence index 0.
		return (EAttribute)queryListEClass.getEStructuralFeatures().get(0);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryResource()
	 */
	public EClass getQueryResource() {
		return queryResourceEClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryResource_Name()
	 */
	public EAttribute getQueryResource_Name() {
		// Positions follow creation order: name 0, pathName 1, modifiable 2, container 3.
		return (EAttribute)queryResourceEClass.getEStructuralFeatures().get(0);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryResource_PathName()
	 */
	public EAttribute getQueryResource_PathName() {
		return (EAttribute)queryResourceEClass.getEStructuralFeatures().get(1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryResource_Modifiable()
	 */
	public EAttribute getQueryResource_Modifiable() {
		return (EAttribute)queryResourceEClass.getEStructuralFeatures().get(2);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryResource_Container()
	 */
	public EAttribute getQueryResource_Container() {
		return (EAttribute)queryResourceEClass.getEStructuralFeatures().get(3);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getDisplayFieldSet()
	 */
	public EClass getDisplayFieldSet() {
		return displayFieldSetEClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getDisplayFieldSet_Parent()
	 */
	public EAttribute getDisplayFieldSet_Parent() {
		// Parent is index 0 and the displayField reference is index 1, as created.
		return (EAttribute)displayFieldSetEClass.getEStructuralFeatures().get(0);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getDisplayFieldSet_DisplayField()
	 */
	public EReference getDisplayFieldSet_DisplayField() {
		return (EReference)displayFieldSetEClass.getEStructuralFeatures().get(1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getSortType()
	 */
	public EEnum getSortType() {
		return sortTypeEEnum;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryResult()
	 */
	public EDataType getQueryResult() {
		return queryResultEDataType;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.QueryPackage#getQueryFactory()
	 */
	public QueryFactory getQueryFactory() {
		// Returns the factory given to the constructor, cast to the query-specific interface.
		return (QueryFactory)getEFactoryInstance();
	}
	
	/**
	 * Keeps createPackageContents to one run per instance; a second call, from init() or from
	 * another package, leaves the fields as they are.
	 */
	private boolean isCreated = false;

	/**
	 * Makes bare classes and features identified only by their id constants; names, types and
	 * bounds are filled in later by initializePackageContents. The order of the calls within each
	 * class fixes the feature positions the getters read.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		displayFieldEClass = createEClass(DISPLAY_FIELD);
		// Adding a feature anywhere but after the last one for this class would move the positions
		// of the features after it, and their getters would then return the wrong feature.
		createEAttribute(displayFieldEClass, DISPLAY_FIELD__FIELD);
		createEAttribute(displayFieldEClass, DISPLAY_FIELD__TITLE);
		createEAttribute(displayFieldEClass, DISPLAY_FIELD__SHOW);
		createEAttribute(displayFieldEClass, DISPLAY_FIELD__SORT_TYPE);
		createEAttribute(displayFieldEClass, DISPLAY_FIELD__SORT_ORDER);

		freeFormQueryEClass = createEClass(FREE_FORM_QUERY);
		createEAttribute(freeFormQueryEClass, FREE_FORM_QUERY__FREE_FORM_QUERY);

		parameterizedQueryEClass = createEClass(PARAMETERIZED_QUERY);
		createEReference(parameterizedQueryEClass, PARAMETERIZED_QUERY__DISPLAY_FIELD_SET);
		createEReference(parameterizedQueryEClass, PARAMETERIZED_QUERY__FILTER_RESOURCE_SET);

		queryEClass = createEClass(QUERY);
		createEAttribute(queryEClass, QUERY__TYPE);
		createEAttribute(queryEClass, QUERY__PROVIDER);
		createEAttribute(queryEClass, QUERY__SERVER_LOCATION);
		createEAttribute(queryEClass, QUERY__DEFAULT);

		queryFolderEClass = createEClass(QUERY_FOLDER);
		createEReference(queryFolderEClass, QUERY_FOLDER__QUERY_RESOURCE);
		createEAttribute(queryFolderEClass, QUERY_FOLDER__PARENT);

		queryListEClass = createEClass(QUERY_LIST);
		createEAttribute(queryListEClass, QUERY_LIST__PARENT);
		createEReference(queryListEClass, QUERY_LIST__QUERY_RESOURCE);

		queryResourceEClass = createEClass(QUERY_RESOURCE);
		createEAttribute(queryResourceEClass, QUERY_RESOURCE__NAME);
		createEAttribute(queryResourceEClass, QUERY_RESOURCE__PATH_NAME);
		createEAttribute(queryResourceEClass, QUERY_RESOURCE__MODIFIABLE);
		createEAttribute(queryResourceEClass, QUERY_RESOURCE__CONTAINER);

		displayFieldSetEClass = createEClass(DISPLAY_FIELD_SET);
		createEAttribute(displayFieldSetEClass, DISPLAY_FIELD_SET__PARENT);
		createEReference(displayFieldSetEClass, DISPLAY_FIELD_SET__DISPLAY_FIELD);

		// Create enums
		sortTypeEEnum = createEEnum(SORT_TYPE);

		// Create data types
		queryResultEDataType = createEDataType(QUERY_RESULT);
	}
	
	/**
	 * Guards the second pass the same way, so supertypes, operations and literals are added once
	 * and never duplicated.
	 */
	private boolean isInitialized = false;

	/**
	 * Must run after createPackageContents on this package and on the filter package, since it
	 * reads the stored classes and the filter package's FilterResourceSet.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		FilterPackageImpl theFilterPackage = (FilterPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/query/core/filter.ecore");

		// Add supertypes to classes
		freeFormQueryEClass.getESuperTypes().add(getQuery());
		// With the line above, FreeFormQuery and ParameterizedQuery extend Query, and the next two
		// lines make Query and QueryFolder extend QueryResource; QueryList and the display field
		// classes get no supertype here.
		parameterizedQueryEClass.getESuperTypes().add(getQuery());
		queryEClass.getESuperTypes().add(getQueryResource());
		queryFolderEClass.getESuperTypes().add(getQueryResource());

		// Initialize classes and features; add operations and parameters
		initEClass(displayFieldEClass, DisplayField.class, "DisplayField", !IS_ABSTRACT, 
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute here is optional and single-valued (lower bound 0, upper bound 1),
		// stored, changeable, saved with the model, and has no default value.
		initEAttribute(getDisplayField_Field(), ecorePackage.getEString(), "field", 
				null, 0, 1, DisplayField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDisplayField_Title(), ecorePackage.getEString(), "title", 
				null, 0, 1, DisplayField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Show is the only unsettable attribute of this class, so the model can tell an unset
		// value apart from an explicit false.
		initEAttribute(getDisplayField_Show(), ecorePackage.getEBoolean(), "show", 
				null, 0, 1, DisplayField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// SortType is typed by this package's own enum, which is why the enum had to be created in
		// the first pass.
		initEAttribute(getDisplayField_SortType(), this.getSortType(), "sortType", 
				null, 0, 1, DisplayField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDisplayField_SortOrder(), ecorePackage.getEInt(), "sortOrder", 
				null, 0, 1, DisplayField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(freeFormQueryEClass, FreeFormQuery.class, "FreeFormQuery", !IS_ABSTRACT, 
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFreeFormQuery_FreeFormQuery(), ecorePackage.getEString(), 
				"freeFormQuery", null, 0, 1, FreeFormQuery.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, 
				IS_ORDERED);

		initEClass(parameterizedQueryEClass, ParameterizedQuery.class, "ParameterizedQuery", 
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both references are single-valued containments that do not resolve proxies: a
		// parameterized query owns at most one display field set and one filter resource set.
		initEReference(getParameterizedQuery_DisplayFieldSet(), this.getDisplayFieldSet(), 
				null, "displayFieldSet", null, 0, 1, ParameterizedQuery.class, 
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, 
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getParameterizedQuery_FilterResourceSet(), theFilterPackage.getFilterResourceSet(), 
				null, "filterResourceSet", null, 0, 1, ParameterizedQuery.class, 
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, 
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Query is abstract and an interface, so only its subclasses FreeFormQuery and
		// ParameterizedQuery are concrete in this model.
		initEClass(queryEClass, Query.class, "Query", IS_ABSTRACT, 
				IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQuery_Type(), ecorePackage.getEString(), "type", null, 0, 1, Query.class, 
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, 
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuery_Provider(), ecorePackage.getEString(), "provider", null, 0, 1, 
				Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, 
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuery_ServerLocation(), ecorePackage.getEString(), "serverLocation",
				null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuery_Default(), ecorePackage.getEBoolean(), "default", null, 0, 1, 
				Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, 
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Declares a parameterless execute operation that returns the QueryResult data type.
		addEOperation(queryEClass, this.getQueryResult(), "execute");

		initEClass(queryFolderEClass, QueryFolder.class, "QueryFolder", !IS_ABSTRACT, 
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Many-valued containment (an upper bound of -1 means unbounded) of any QueryResource;
		// since QueryFolder is itself a QueryResource, a folder can hold queries and other
		// folders.
		initEReference(getQueryFolder_QueryResource(), this.getQueryResource(), null, 
				"queryResource", null, 0, -1, QueryFolder.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, 
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Parent is transient and typed as a plain Java object, so it is kept in memory but not
		// written when the model is saved.
		initEAttribute(getQueryFolder_Parent(), ecorePackage.getEJavaObject(), "parent", null, 
				0, 1, QueryFolder.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryListEClass, QueryList.class, "QueryList", !IS_ABSTRACT, 
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The same transient parent attribute as on folders.
		initEAttribute(getQueryList_Parent(), ecorePackage.getEJavaObject(), "parent", null, 
				0, 1, QueryList.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getQueryList_QueryResource(), this.getQueryResource(), null, 
				"queryResource", null, 0, -1, QueryList.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, 
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Adds getQueryResource(pathName), which returns a QueryResource; the op handle is kept
		// only to attach the string parameter.
		EOperation op = addEOperation(queryListEClass, this.getQueryResource(), "getQueryResource");
		addEParameter(op, ecorePackage.getEString(), "pathName");

		initEClass(queryResourceEClass, QueryResource.class, "QueryResource", IS_ABSTRACT, 
				IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQueryResource_Name(), ecorePackage.getEString(), "name", null, 
				0, 1, QueryResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// pathName is volatile and not changeable, so it has no stored value and no setter in the
		// model; it is transient, so resources do not save it.
		initEAttribute(getQueryResource_PathName(), ecorePackage.getEString(), "pathName", 
				null, 0, 1, QueryResource.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryResource_Modifiable(), ecorePackage.getEBoolean(), "modifiable", 
				null, 0, 1, QueryResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// container is volatile, read-only and transient like pathName.
		initEAttribute(getQueryResource_Container(), ecorePackage.getEJavaObject(), "container", 
				null, 0, 1, QueryResource.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Save and delete have a null return type, so they return nothing.
		addEOperation(queryResourceEClass, null, "save");

		addEOperation(queryResourceEClass, null, "delete");

		// Clone returns a plain Java object rather than a typed QueryResource.
		addEOperation(queryResourceEClass, ecorePackage.getEJavaObject(), "clone");

		initEClass(displayFieldSetEClass, DisplayFieldSet.class, "DisplayFieldSet", 
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDisplayFieldSet_Parent(), ecorePackage.getEJavaObject(), "parent",
				null, 0, 1, DisplayFieldSet.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A display field set owns an unbounded, ordered list of display fields as containment.
		initEReference(getDisplayFieldSet_DisplayField(), this.getDisplayField(), null, 
				"displayField", null, 0, -1, DisplayFieldSet.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, 
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(sortTypeEEnum, SortType.class, "SortType");
		// The three literals are added in this order, which fixes their positions in the enum.
		addEEnumLiteral(sortTypeEEnum, SortType.NO_SORT_LITERAL);
		addEEnumLiteral(sortTypeEEnum, SortType.ASCENDING_LITERAL);
		addEEnumLiteral(sortTypeEEnum, SortType.DESCENDING_LITERAL);

		// Initialize data types
		initEDataType(queryResultEDataType, QueryResult.class, "QueryResult", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource(eNS_URI);
	}

}

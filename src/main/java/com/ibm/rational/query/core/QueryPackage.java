package com.ibm.rational.query.core;

import com.ibm.rational.query.core.impl.QueryPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent <ul> <li>each class,</li>
 * <li>each feature of each class,</li> <li>each operation of each class,</li>
 * <li>each enum,</li> <li>and each data type</li> </ul> <!--
 * end-user-doc -->
 * 
 * @see com.ibm.rational.query.core.QueryFactory
 */
public interface QueryPackage extends EPackage
{
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	String eNAME = "core";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	String eNS_URI = "http:///com/ibm/rational/query/core.ecore";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	String eNS_PREFIX = "com.ibm.rational.query.core";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	QueryPackage eINSTANCE = QueryPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.impl.DisplayFieldImpl <em>Display Field</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.ibm.rational.query.core.impl.DisplayFieldImpl
	 * @see com.ibm.rational.query.core.impl.QueryPackageImpl#getDisplayField()
	 * 
	 * 
	 */
	int DISPLAY_FIELD = 0;

	/**
	 * The feature id for the '<em><b>Field</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int DISPLAY_FIELD__FIELD = 0;

	/**
	 * The feature id for the '<em><b>Title</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int DISPLAY_FIELD__TITLE = 1;

	/**
	 * The feature id for the '<em><b>Show</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int DISPLAY_FIELD__SHOW = 2;

	/**
	 * The feature id for the '<em><b>Sort Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int DISPLAY_FIELD__SORT_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Sort Order</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int DISPLAY_FIELD__SORT_ORDER = 4;

	/**
	 * The number of structural features of the '<em>Display Field</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int DISPLAY_FIELD_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.impl.QueryResourceImpl <em>Resource</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.ibm.rational.query.core.impl.QueryResourceImpl
	 * @see com.ibm.rational.query.core.impl.QueryPackageImpl#getQueryResource()
	 * 
	 * 
	 */
	int QUERY_RESOURCE = 6;

	/**
	 * Feature id of the Name attribute, shared as feature 0 by every class that derives from the
	 * resource class.
	 */
	int QUERY_RESOURCE__NAME = 0;

	/**
	 * Feature id of the Path Name attribute. Subclass ids for this feature alias it, so it must
	 * keep the same position in each derived class.
	 */
	int QUERY_RESOURCE__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_RESOURCE__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em>Container</em>' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_RESOURCE__CONTAINER = 3;

	/**
	 * The number of structural features of the '<em>Resource</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_RESOURCE_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.impl.QueryImpl <em>Query</em>}' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.ibm.rational.query.core.impl.QueryImpl
	 * @see com.ibm.rational.query.core.impl.QueryPackageImpl#getQuery()
	 * 
	 * 
	 */
	int QUERY = 3;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY__NAME = QUERY_RESOURCE__NAME;

	/**
	 * Path Name id for Query, inherited unchanged from the resource class so that generic feature
	 * switches line up.
	 */
	int QUERY__PATH_NAME = QUERY_RESOURCE__PATH_NAME;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY__MODIFIABLE = QUERY_RESOURCE__MODIFIABLE;

	/**
	 * The feature id for the '<em><b>Container</b></em>' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY__CONTAINER = QUERY_RESOURCE__CONTAINER;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY__TYPE = QUERY_RESOURCE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY__PROVIDER = QUERY_RESOURCE_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Server Location</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY__SERVER_LOCATION = QUERY_RESOURCE_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY__DEFAULT = QUERY_RESOURCE_FEATURE_COUNT + 3;

	/**
	 * The number of structural features of the '<em>Query</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_FEATURE_COUNT = QUERY_RESOURCE_FEATURE_COUNT + 4;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.impl.FreeFormQueryImpl <em>Free Form Query</em>}'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.ibm.rational.query.core.impl.FreeFormQueryImpl
	 * @see com.ibm.rational.query.core.impl.QueryPackageImpl#getFreeFormQuery()
	 * 
	 * 
	 */
	int FREE_FORM_QUERY = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int FREE_FORM_QUERY__NAME = QUERY__NAME;

	/**
	 * Path Name id for Free Form Query, inherited through Query; it must equal the resource id.
	 */
	int FREE_FORM_QUERY__PATH_NAME = QUERY__PATH_NAME;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int FREE_FORM_QUERY__MODIFIABLE = QUERY__MODIFIABLE;

	/**
	 * The feature id for the '<em><b>Container</b></em>' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int FREE_FORM_QUERY__CONTAINER = QUERY__CONTAINER;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int FREE_FORM_QUERY__TYPE = QUERY__TYPE;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int FREE_FORM_QUERY__PROVIDER = QUERY__PROVIDER;

	/**
	 * The feature id for the '<em><b>Server Location</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int FREE_FORM_QUERY__SERVER_LOCATION = QUERY__SERVER_LOCATION;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int FREE_FORM_QUERY__DEFAULT = QUERY__DEFAULT;

	/**
	 * The feature id for the '<em><b>Free Form Query</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int FREE_FORM_QUERY__FREE_FORM_QUERY = QUERY_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Free Form Query</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int FREE_FORM_QUERY_FEATURE_COUNT = QUERY_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl <em>Parameterized Query</em>}' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.ibm.rational.query.core.impl.ParameterizedQueryImpl
	 * @see com.ibm.rational.query.core.impl.QueryPackageImpl#getParameterizedQuery()
	 * 
	 * 
	 */
	int PARAMETERIZED_QUERY = 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int PARAMETERIZED_QUERY__NAME = QUERY__NAME;

	/**
	 * Path Name id for Parameterized Query, inherited through Query; it must equal the resource
	 * id.
	 */
	int PARAMETERIZED_QUERY__PATH_NAME = QUERY__PATH_NAME;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int PARAMETERIZED_QUERY__MODIFIABLE = QUERY__MODIFIABLE;

	/**
	 * The feature id for the '<em><b>Container</b></em>' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int PARAMETERIZED_QUERY__CONTAINER = QUERY__CONTAINER;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int PARAMETERIZED_QUERY__TYPE = QUERY__TYPE;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int PARAMETERIZED_QUERY__PROVIDER = QUERY__PROVIDER;

	/**
	 * The feature id for the '<em><b>Server Location</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int PARAMETERIZED_QUERY__SERVER_LOCATION = QUERY__SERVER_LOCATION;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int PARAMETERIZED_QUERY__DEFAULT = QUERY__DEFAULT;

	/**
	 * The feature id for the '<em><b>Display Field</b></em>' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int PARAMETERIZED_QUERY__DISPLAY_FIELD_SET = QUERY_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Filter Resource</b></em>' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int PARAMETERIZED_QUERY__FILTER_RESOURCE_SET = QUERY_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Parameterized Query</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int PARAMETERIZED_QUERY_FEATURE_COUNT = QUERY_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.impl.QueryFolderImpl <em>Query Folder</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.ibm.rational.query.core.impl.QueryFolderImpl
	 * @see com.ibm.rational.query.core.impl.QueryPackageImpl#getQueryFolder()
	 * 
	 * 
	 */
	int QUERY_FOLDER = 4;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_FOLDER__NAME = QUERY_RESOURCE__NAME;

	/**
	 * Path Name id for Query Folder, taken directly from the resource class.
	 */
	int QUERY_FOLDER__PATH_NAME = QUERY_RESOURCE__PATH_NAME;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_FOLDER__MODIFIABLE = QUERY_RESOURCE__MODIFIABLE;

	/**
	 * The feature id for the '<em><b>Container</b></em>' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_FOLDER__CONTAINER = QUERY_RESOURCE__CONTAINER;

	/**
	 * The feature id for the '<em><b>Query Resource</b></em>' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_FOLDER__QUERY_RESOURCE = QUERY_RESOURCE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_FOLDER__PARENT = QUERY_RESOURCE_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Folder</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_FOLDER_FEATURE_COUNT = QUERY_RESOURCE_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.impl.QueryListImpl <em>List</em>}' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.ibm.rational.query.core.impl.QueryListImpl
	 * @see com.ibm.rational.query.core.impl.QueryPackageImpl#getQueryList()
	 * 
	 * 
	 */
	int QUERY_LIST = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_LIST__PARENT = 0;

	/**
	 * The feature id for the '<em><b>Query Resource</b></em>' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_LIST__QUERY_RESOURCE = 1;

	/**
	 * The number of structural features of the '<em>List</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int QUERY_LIST_FEATURE_COUNT = 2;
	
	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.impl.DisplayFieldSetImpl <em>Display Field Set</em>}'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.ibm.rational.query.core.impl.DisplayFieldSetImpl
	 * @see com.ibm.rational.query.core.impl.QueryPackageImpl#getDisplayFieldSet()
	 * 
	 * 
	 */
	int DISPLAY_FIELD_SET = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int DISPLAY_FIELD_SET__PARENT = 0;

	/**
	 * The feature id for the '<em><b>Display Field</b></em>' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int DISPLAY_FIELD_SET__DISPLAY_FIELD = 1;

	/**
	 * The number of structural features of the '<em>Display Field Set</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	int DISPLAY_FIELD_SET_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.rational.query.core.SortType <em>Sort Type</em>}' enum. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.ibm.rational.query.core.SortType
	 * @see com.ibm.rational.query.core.impl.QueryPackageImpl#getSortType()
	 * 
	 * 
	 */
	int SORT_TYPE = 8;

	/**
	 * The meta object id for the '<em>Query Result</em>' data type. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.ibm.rational.query.core.util.QueryResult
	 * @see com.ibm.rational.query.core.impl.QueryPackageImpl#getQueryResult()
	 * 
	 * 
	 */
	int QUERY_RESULT = 9;

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.DisplayField <em>Display Field</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for class 'DisplayField'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Display Field</em>'.
	 * @see com.ibm.rational.query.core.DisplayField
	 * 
	 */
	EClass getDisplayField();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.DisplayField#getField <em>Field</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Field'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Field</em>'.
	 * @see com.ibm.rational.query.core.DisplayField#getField()
	 * @see #getDisplayField()
	 * 
	 */
	EAttribute getDisplayField_Field();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.DisplayField#getTitle <em>Title</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Title'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Title</em>'.
	 * @see com.ibm.rational.query.core.DisplayField#getTitle()
	 * @see #getDisplayField()
	 * 
	 */
	EAttribute getDisplayField_Title();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.DisplayField#isShow <em>Show</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Show'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Show</em>'.
	 * @see com.ibm.rational.query.core.DisplayField#isShow()
	 * @see #getDisplayField()
	 * 
	 */
	EAttribute getDisplayField_Show();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.DisplayField#getSortType <em>Sort Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Sort Type'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Sort Type</em>'.
	 * @see com.ibm.rational.query.core.DisplayField#getSortType()
	 * @see #getDisplayField()
	 * 
	 */
	EAttribute getDisplayField_SortType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.DisplayField#getSortOrder <em>Sort Order</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Sort Order'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Sort Order</em>'.
	 * @see com.ibm.rational.query.core.DisplayField#getSortOrder()
	 * @see #getDisplayField()
	 * 
	 */
	EAttribute getDisplayField_SortOrder();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.FreeFormQuery <em>Free Form Query</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for class 'FreeFormQuery'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Free Form Query</em>'.
	 * @see com.ibm.rational.query.core.FreeFormQuery
	 * 
	 */
	EClass getFreeFormQuery();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.FreeFormQuery#getFreeFormQuery <em>Free Form
	 * Query</em>}'. <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Free Form Query'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Free Form Query</em>'.
	 * @see com.ibm.rational.query.core.FreeFormQuery#getFreeFormQuery()
	 * @see #getFreeFormQuery()
	 * 
	 */
	EAttribute getFreeFormQuery_FreeFormQuery();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.ParameterizedQuery <em>Parameterized Query</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for class 'ParameterizedQuery'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Parameterized Query</em>'.
	 * @see com.ibm.rational.query.core.ParameterizedQuery
	 * 
	 */
	EClass getParameterizedQuery();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.query.core.ParameterizedQuery#getDisplayFieldSet
	 * <em>Display Field Set</em>}'. <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the containment reference list 'Display Field Set'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Display Field Set</em>'.
	 * @see com.ibm.rational.query.core.ParameterizedQuery#getDisplayFieldSet()
	 * @see #getParameterizedQuery()
	 * 
	 */
	EReference getParameterizedQuery_DisplayFieldSet();

	/**
	 * Returns the meta object for the containment reference list '
	 * {@link com.ibm.rational.query.core.ParameterizedQuery#getFilterResourceSet <em>Filter Resource Set</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for the containment reference list 'Filter Resource'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Filter Resource Set</em>'.
	 * @see com.ibm.rational.query.core.ParameterizedQuery#getFilterResourceSet()
	 * @see #getParameterizedQuery()
	 * 
	 */
	EReference getParameterizedQuery_FilterResourceSet();
	
	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.Query <em>Query</em>}'. <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for class 'Query'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Query</em>'.
	 * @see com.ibm.rational.query.core.Query
	 * 
	 */
	EClass getQuery();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.Query#getType <em>Type</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Type'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.rational.query.core.Query#getType()
	 * @see #getQuery()
	 * 
	 */
	EAttribute getQuery_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.Query#getProvider <em>Provider</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Provider'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Provider</em>'.
	 * @see com.ibm.rational.query.core.Query#getProvider()
	 * @see #getQuery()
	 * 
	 */
	EAttribute getQuery_Provider();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.Query#getServerLocation <em>Server
	 * Location</em>}'. <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Server Location'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Server Location</em>'.
	 * @see com.ibm.rational.query.core.Query#getServerLocation()
	 * @see #getQuery()
	 * 
	 */
	EAttribute getQuery_ServerLocation();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.Query#isDefault <em>Default</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Default'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Default</em>'.
	 * @see com.ibm.rational.query.core.Query#isDefault()
	 * @see #getQuery()
	 * 
	 */
	EAttribute getQuery_Default();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.QueryFolder <em>Query Folder</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for class 'QueryFolder'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Query Folder</em>'.
	 * @see com.ibm.rational.query.core.QueryFolder
	 * 
	 */
	EClass getQueryFolder();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.query.core.QueryFolder#getQueryResource
	 * <em>Query Resource</em>}'. <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the containment reference list 'Query Resource'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Query Resource</em>'.
	 * @see com.ibm.rational.query.core.QueryFolder#getQueryResource()
	 * @see #getQueryFolder()
	 * 
	 */
	EReference getQueryFolder_QueryResource();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.query.core.QueryFolder#getParent <em>Parent</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the reference 'Parent'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Parent</em>'.
	 * @see com.ibm.rational.query.core.QueryFolder#getParent()
	 * @see #getQueryFolder()
	 * 
	 */
	EAttribute getQueryFolder_Parent();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.QueryList <em>List</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for class 'QueryList'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>List</em>'.
	 * @see com.ibm.rational.query.core.QueryList
	 * 
	 */
	EClass getQueryList();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.query.core.QueryList#getParent <em>Parent</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for the reference 'Parent'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Parent</em>'.
	 * @see com.ibm.rational.query.core.QueryList#getParent()
	 * @see #getQueryList()
	 * 
	 */
	EAttribute getQueryList_Parent();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.query.core.QueryList#getQueryResource
	 * <em>Query Resource</em>}'. <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the containment reference list 'Query Resource'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Query Resource</em>'.
	 * @see com.ibm.rational.query.core.QueryList#getQueryResource()
	 * @see #getQueryList()
	 * 
	 */
	EReference getQueryList_QueryResource();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.QueryResource <em>Resource</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for class 'QueryResource'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Resource</em>'.
	 * @see com.ibm.rational.query.core.QueryResource
	 * 
	 */
	EClass getQueryResource();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.QueryResource#getName <em>Name</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Name'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.rational.query.core.QueryResource#getName()
	 * @see #getQueryResource()
	 * 
	 */
	EAttribute getQueryResource_Name();

	/**
	 * Returns the meta object for the Path Name attribute of the resource class. Its position
	 * follows the QUERY_RESOURCE__PATH_NAME id.
	 */
	EAttribute getQueryResource_PathName();
	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.query.core.QueryResource#isModifiable <em>Modifiable</em>}
	 * '. <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Modifiable'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Modifiable</em>'.
	 * @see com.ibm.rational.query.core.QueryResource#isModifiable()
	 * @see #getQueryResource()
	 * 
	 */
	EAttribute getQueryResource_Modifiable();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.query.core.QueryResource#getContainer <em>Container</em>}
	 * '. <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the reference 'Container'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Container</em>'.
	 * @see com.ibm.rational.query.core.QueryResource#getContainer()
	 * @see #getQueryResource()
	 * 
	 */
	EAttribute getQueryResource_Container();
	

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.query.core.DisplayFieldSet <em>Display Field Set</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for class 'DisplayFieldSet'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Display Field Set</em>'.
	 * @see com.ibm.rational.query.core.DisplayFieldSet
	 * 
	 */
	EClass getDisplayFieldSet();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.query.core.DisplayFieldSet#getParent <em>Parent</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the attribute 'Parent'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Parent</em>'.
	 * @see com.ibm.rational.query.core.DisplayFieldSet#getParent()
	 * @see #getDisplayFieldSet()
	 * 
	 */
	EAttribute getDisplayFieldSet_Parent();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.query.core.DisplayFieldSet#getDisplayField <em>Display Field</em>}
	 * '. <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for the containment reference list 'Display Field'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Display Field</em>'.
	 * @see com.ibm.rational.query.core.DisplayFieldSet#getDisplayField()
	 * @see #getDisplayFieldSet()
	 * 
	 */
	EReference getDisplayFieldSet_DisplayField();
	
	/**
	 * Returns the meta object for enum '{@link com.ibm.rational.query.core.SortType <em>Sort Type</em>}'. <!-- begin-user-doc -->
	 * <p>
	 * Returns the meta object for enum 'Sort Type'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for enum '<em>Sort Type</em>'.
	 * @see com.ibm.rational.query.core.SortType
	 * 
	 */
	EEnum getSortType();

	/**
	 * Returns the meta object for data type '{@link com.ibm.rational.query.core.util.QueryResult <em>Query Result</em>}'. <!--
	 * begin-user-doc -->
	 * <p>
	 * Returns the meta object for data type '<em>Query Result</em>'.
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for data type '<em>Query Result</em>'.
	 * @see java.lang.Object
	 * @model instanceClass="com.ibm.rational.query.core.util.QueryResult"
	 * 
	 */
	EDataType getQueryResult();

	/**
	 * Returns the factory that creates the instances of the model. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * 
	 */
	QueryFactory getQueryFactory();

}

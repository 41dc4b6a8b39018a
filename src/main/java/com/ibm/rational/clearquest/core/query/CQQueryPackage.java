package com.ibm.rational.clearquest.core.query;

import com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface CQQueryPackage extends EPackage
{	
	/**
	 * The package name.
	 */
	String eNAME = "query";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http:///com/ibm/rational/clearquest/core/query.ecore";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "com.ibm.rational.clearquest.core.query";

	/**
	 * The singleton instance of the package.
	 */
	CQQueryPackage eINSTANCE = CQQueryPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQDisplayFieldImpl <em>CQ Display Field</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQDisplayFieldImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQDisplayField()
	 */
	int CQ_DISPLAY_FIELD = 0;

	/**
	 * The feature id for the '<em><b>Field</b></em>' attribute.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD__FIELD = 0;

	/**
	 * The feature id for the '<em><b>Title</b></em>' attribute.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD__TITLE = 1;

	/**
	 * The feature id for the '<em><b>Show</b></em>' attribute.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD__SHOW = 2;

	/**
	 * The feature id for the '<em><b>Sort Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD__SORT_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Sort Order</b></em>' attribute.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD__SORT_ORDER = 4;

	/**
	 * The feature id for the '<em><b>Group By</b></em>' attribute.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD__GROUP_BY = 5;

	/**
	 * The feature id for the '<em><b>Aggregate Function</b></em>' attribute.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD__AGGREGATE_FUNCTION = 6;

	/**
	 * The number of structural features of the '<em>CQ Display Field</em>' class.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQFreeFormQueryImpl <em>CQ Free Form Query</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQFreeFormQueryImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQFreeFormQuery()
	 */
	int CQ_FREE_FORM_QUERY = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__TYPE = 4;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__PROVIDER = 5;

	/**
	 * The feature id for the '<em><b>Server Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__SERVER_LOCATION = 6;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__DEFAULT = 7;

	/**
	 * The feature id for the '<em><b>Free Form Query</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__FREE_FORM_QUERY = 8;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__DB_ID = 9;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__WORKSPACE_TYPE = 10;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__CREATED = 11;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__CHANGED = 12;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__MASTERED_LOCALLY = 13;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__MASTERSHIP_LOCATION = 14;

	/**
	 * The feature id for the '<em><b>CQ Query Def</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY__CQQUERY_DEF = 15;

	/**
	 * The number of structural features of the '<em>CQ Free Form Query</em>' class.
	 * @ordered
	 */
	int CQ_FREE_FORM_QUERY_FEATURE_COUNT = 16;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQParameterizedQueryImpl <em>CQ Parameterized Query</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQParameterizedQueryImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQParameterizedQuery()
	 */
	int CQ_PARAMETERIZED_QUERY = 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__TYPE = 4;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__PROVIDER = 5;

	/**
	 * The feature id for the '<em><b>Server Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__SERVER_LOCATION = 6;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__DEFAULT = 7;

	/**
	 * The feature id for the '<em><b>Display Field Set</b></em>' containment reference.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET = 8;

	/**
	 * The feature id for the '<em><b>Filter Resource Set</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET = 9;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__DB_ID = 10;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__WORKSPACE_TYPE = 11;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__CREATED = 12;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__CHANGED = 13;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__MASTERED_LOCALLY = 14;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION = 15;

	/**
	 * The feature id for the '<em><b>CQ Query Def</b></em>' attribute.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY__CQQUERY_DEF = 16;

	/**
	 * The number of structural features of the '<em>CQ Parameterized Query</em>' class.
	 * @ordered
	 */
	int CQ_PARAMETERIZED_QUERY_FEATURE_COUNT = 17;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQQueryImpl <em>CQ Query</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQQuery()
	 */
	int CQ_QUERY = 3;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_QUERY__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__TYPE = 4;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__PROVIDER = 5;

	/**
	 * The feature id for the '<em><b>Server Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__SERVER_LOCATION = 6;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__DEFAULT = 7;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__DB_ID = 8;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__WORKSPACE_TYPE = 9;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__CREATED = 10;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__CHANGED = 11;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__MASTERED_LOCALLY = 12;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__MASTERSHIP_LOCATION = 13;

	/**
	 * The feature id for the '<em><b>CQ Query Def</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY__CQQUERY_DEF = 14;

	/**
	 * The number of structural features of the '<em>CQ Query</em>' class.
	 * @ordered
	 */
	int CQ_QUERY_FEATURE_COUNT = 15;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQQueryFolderImpl <em>CQ Query Folder</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryFolderImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQQueryFolder()
	 */
	int CQ_QUERY_FOLDER = 4;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Query Resource</b></em>' containment reference array.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__QUERY_RESOURCE = 4;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__PARENT = 5;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__DB_ID = 6;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__WORKSPACE_TYPE = 7;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__CREATED = 8;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__CHANGED = 9;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__MASTERED_LOCALLY = 10;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__MASTERSHIP_LOCATION = 11;

	/**
	 * The feature id for the '<em><b>Retrieve From Server</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER__RETRIEVE_FROM_SERVER = 12;

	/**
	 * The number of structural features of the '<em>CQ Query Folder</em>' class.
	 * @ordered
	 */
	int CQ_QUERY_FOLDER_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQQueryListImpl <em>CQ Query List</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryListImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQQueryList()
	 */
	int CQ_QUERY_LIST = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * @ordered
	 */
	int CQ_QUERY_LIST__PARENT = 0;

	/**
	 * The feature id for the '<em><b>Query Resource</b></em>' containment reference array.
	 * @ordered
	 */
	int CQ_QUERY_LIST__QUERY_RESOURCE = 1;

	/**
	 * The feature id for the '<em><b>Retrieve From Server</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_LIST__RETRIEVE_FROM_SERVER = 2;

	/**
	 * The feature id for the '<em><b>Startup Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_LIST__STARTUP_DB_ID = 3;

	/**
	 * The feature id for the '<em><b>Multisite Activated</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_LIST__MULTISITE_ACTIVATED = 4;

	/**
	 * The number of structural features of the '<em>CQ Query List</em>' class.
	 * @ordered
	 */
	int CQ_QUERY_LIST_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQQueryResourceImpl <em>CQ Query Resource</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryResourceImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQQueryResource()
	 */
	int CQ_QUERY_RESOURCE = 6;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE__DB_ID = 4;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE__WORKSPACE_TYPE = 5;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE__CREATED = 6;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE__CHANGED = 7;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE__MASTERED_LOCALLY = 8;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE__MASTERSHIP_LOCATION = 9;

	/**
	 * The number of structural features of the '<em>CQ Query Resource</em>' class.
	 * @ordered
	 */
	int CQ_QUERY_RESOURCE_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQDisplayFieldSetImpl <em>CQ Display Field Set</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQDisplayFieldSetImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQDisplayFieldSet()
	 */
	int CQ_DISPLAY_FIELD_SET = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD_SET__PARENT = 0;

	/**
	 * The feature id for the '<em><b>Display Field</b></em>' containment reference list.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD_SET__DISPLAY_FIELD = 1;

	/**
	 * The number of structural features of the '<em>CQ Display Field Set</em>' class.
	 * @ordered
	 */
	int CQ_DISPLAY_FIELD_SET_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQLocalParameterizedQueryImpl <em>CQ Local Parameterized Query</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQLocalParameterizedQueryImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQLocalParameterizedQuery()
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY = 8;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__TYPE = 4;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__PROVIDER = 5;

	/**
	 * The feature id for the '<em><b>Server Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__SERVER_LOCATION = 6;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__DEFAULT = 7;

	/**
	 * The feature id for the '<em><b>Display Field Set</b></em>' containment reference.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET = 8;

	/**
	 * The feature id for the '<em><b>Filter Resource Set</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET = 9;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__DB_ID = 10;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__WORKSPACE_TYPE = 11;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__CREATED = 12;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__CHANGED = 13;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__MASTERED_LOCALLY = 14;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION = 15;

	/**
	 * The feature id for the '<em><b>CQ Query Def</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY__CQQUERY_DEF = 16;

	/**
	 * The number of structural features of the '<em>CQ Local Parameterized Query</em>' class.
	 * @ordered
	 */
	int CQ_LOCAL_PARAMETERIZED_QUERY_FEATURE_COUNT = 17;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQLocalQueryFolderImpl <em>CQ Local Query Folder</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQLocalQueryFolderImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQLocalQueryFolder()
	 */
	int CQ_LOCAL_QUERY_FOLDER = 9;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Query Resource</b></em>' containment reference array.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__QUERY_RESOURCE = 4;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__PARENT = 5;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__DB_ID = 6;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__WORKSPACE_TYPE = 7;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__CREATED = 8;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__CHANGED = 9;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__MASTERED_LOCALLY = 10;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__MASTERSHIP_LOCATION = 11;

	/**
	 * The feature id for the '<em><b>Retrieve From Server</b></em>' attribute.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER__RETRIEVE_FROM_SERVER = 12;

	/**
	 * The number of structural features of the '<em>CQ Local Query Folder</em>' class.
	 * @ordered
	 */
	int CQ_LOCAL_QUERY_FOLDER_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQFindRecordHistoryFolderImpl <em>CQ Find Record History Folder</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQFindRecordHistoryFolderImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQFindRecordHistoryFolder()
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER = 10;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Query Resource</b></em>' containment reference array.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__QUERY_RESOURCE = 4;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__PARENT = 5;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__DB_ID = 6;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__WORKSPACE_TYPE = 7;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__CREATED = 8;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__CHANGED = 9;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__MASTERED_LOCALLY = 10;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__MASTERSHIP_LOCATION = 11;

	/**
	 * The feature id for the '<em><b>Retrieve From Server</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER__RETRIEVE_FROM_SERVER = 12;

	/**
	 * The number of structural features of the '<em>CQ Find Record History Folder</em>' class.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_FOLDER_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQFindRecordHistoryQueryImpl <em>CQ Find Record History Query</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQFindRecordHistoryQueryImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQFindRecordHistoryQuery()
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY = 11;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__TYPE = 4;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__PROVIDER = 5;

	/**
	 * The feature id for the '<em><b>Server Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__SERVER_LOCATION = 6;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__DEFAULT = 7;

	/**
	 * The feature id for the '<em><b>Display Field Set</b></em>' containment reference.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET = 8;

	/**
	 * The feature id for the '<em><b>Filter Resource Set</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET = 9;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__DB_ID = 10;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__WORKSPACE_TYPE = 11;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__CREATED = 12;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__CHANGED = 13;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__MASTERED_LOCALLY = 14;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__MASTERSHIP_LOCATION = 15;

	/**
	 * The feature id for the '<em><b>CQ Query Def</b></em>' attribute.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY__CQQUERY_DEF = 16;

	/**
	 * The number of structural features of the '<em>CQ Find Record History Query</em>' class.
	 * @ordered
	 */
	int CQ_FIND_RECORD_HISTORY_QUERY_FEATURE_COUNT = 17;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQGroupFindRecordHistoryQueryImpl <em>CQ Group Find Record History Query</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQGroupFindRecordHistoryQueryImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQGroupFindRecordHistoryQuery()
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY = 12;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__TYPE = 4;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__PROVIDER = 5;

	/**
	 * The feature id for the '<em><b>Server Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__SERVER_LOCATION = 6;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DEFAULT = 7;

	/**
	 * The feature id for the '<em><b>Display Field Set</b></em>' containment reference.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET = 8;

	/**
	 * The feature id for the '<em><b>Filter Resource Set</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET = 9;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DB_ID = 10;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__WORKSPACE_TYPE = 11;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CREATED = 12;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CHANGED = 13;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MASTERED_LOCALLY = 14;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MASTERSHIP_LOCATION = 15;

	/**
	 * The feature id for the '<em><b>CQ Query Def</b></em>' attribute.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CQQUERY_DEF = 16;

	/**
	 * The number of structural features of the '<em>CQ Group Find Record History Query</em>' class.
	 * @ordered
	 */
	int CQ_GROUP_FIND_RECORD_HISTORY_QUERY_FEATURE_COUNT = 17;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQRecentlySubmittedFolderImpl <em>CQ Recently Submitted Folder</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQRecentlySubmittedFolderImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQRecentlySubmittedFolder()
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER = 13;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Query Resource</b></em>' containment reference array.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__QUERY_RESOURCE = 4;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__PARENT = 5;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__DB_ID = 6;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__WORKSPACE_TYPE = 7;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__CREATED = 8;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__CHANGED = 9;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__MASTERED_LOCALLY = 10;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__MASTERSHIP_LOCATION = 11;

	/**
	 * The feature id for the '<em><b>Retrieve From Server</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER__RETRIEVE_FROM_SERVER = 12;

	/**
	 * The number of structural features of the '<em>CQ Recently Submitted Folder</em>' class.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_FOLDER_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.impl.CQRecentlySubmittedQueryImpl <em>CQ Recently Submitted Query</em>}' class.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQRecentlySubmittedQueryImpl
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQRecentlySubmittedQuery()
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY = 14;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__NAME = 0;

	/**
	 * The feature id for the '<em><b>Path Name</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__PATH_NAME = 1;

	/**
	 * The feature id for the '<em><b>Modifiable</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__MODIFIABLE = 2;

	/**
	 * The feature id for the '<em><b>Container</b></em>' container reference.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__CONTAINER = 3;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__TYPE = 4;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__PROVIDER = 5;

	/**
	 * The feature id for the '<em><b>Server Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__SERVER_LOCATION = 6;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__DEFAULT = 7;

	/**
	 * The feature id for the '<em><b>Display Field Set</b></em>' containment reference.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__DISPLAY_FIELD_SET = 8;

	/**
	 * The feature id for the '<em><b>Filter Resource Set</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__FILTER_RESOURCE_SET = 9;

	/**
	 * The feature id for the '<em><b>Db Id</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__DB_ID = 10;

	/**
	 * The feature id for the '<em><b>Workspace Type</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__WORKSPACE_TYPE = 11;

	/**
	 * The feature id for the '<em><b>Created</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__CREATED = 12;

	/**
	 * The feature id for the '<em><b>Changed</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__CHANGED = 13;

	/**
	 * The feature id for the '<em><b>Mastered Locally</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__MASTERED_LOCALLY = 14;

	/**
	 * The feature id for the '<em><b>Mastership Location</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__MASTERSHIP_LOCATION = 15;

	/**
	 * The feature id for the '<em><b>CQ Query Def</b></em>' attribute.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY__CQQUERY_DEF = 16;

	/**
	 * The number of structural features of the '<em>CQ Recently Submitted Query</em>' class.
	 * @ordered
	 */
	int CQ_RECENTLY_SUBMITTED_QUERY_FEATURE_COUNT = 17;

	/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.query.WorkspaceType <em>Workspace Type</em>}' enum.
	 * @see com.ibm.rational.clearquest.core.query.WorkspaceType
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getWorkspaceType()
	 */
	int WORKSPACE_TYPE = 15;

	/**
	 * The meta object id for the '<em>CQQuery Def</em>' data type.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQQueryDef()
	 */
	int CQ_QUERY_DEF = 16;

	/**
	 * The meta object id for the '<em>CQSession</em>' data type.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getCQSession()
	 */
	int CQ_SESSION = 17;
	
	/**
	 * The meta object id for the '<em>List</em>' data type.
	 * @see java.util.List
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getList()
	 */
	int LIST = 18;

	/**
	 * The meta object id for the '<em>Query Result</em>' data type.
	 * @see com.ibm.rational.clearquest.core.query.impl.CQQueryPackageImpl#getQueryResult()
	 */
	int QUERY_RESULT = 19;


	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQDisplayField <em>CQ Display Field</em>}'.
	 * @return the meta object for class 'CQ Display Field'.
	 * @see com.ibm.rational.clearquest.core.query.CQDisplayField
	 */
	EClass getCQDisplayField();

	/**
	 * Returns the meta object for the attribute '<em>Group By</em>' of '{@link com.ibm.rational.clearquest.core.query.CQDisplayField <em>CQ Display Field</em>}'.
	 * @return the meta object for the attribute 'Group By'.
	 * @see #getCQDisplayField()
	 */
	EAttribute getCQDisplayField_GroupBy();

	/**
	 * Returns the meta object for the attribute '<em>Aggregate Function</em>' of '{@link com.ibm.rational.clearquest.core.query.CQDisplayField <em>CQ Display Field</em>}'.
	 * @return the meta object for the attribute 'Aggregate Function'.
	 * @see #getCQDisplayField()
	 */
	EAttribute getCQDisplayField_AggregateFunction();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQFreeFormQuery <em>CQ Free Form Query</em>}'.
	 * @return the meta object for class 'CQ Free Form Query'.
	 * @see com.ibm.rational.clearquest.core.query.CQFreeFormQuery
	 */
	EClass getCQFreeFormQuery();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQParameterizedQuery <em>CQ Parameterized Query</em>}'.
	 * @return the meta object for class 'CQ Parameterized Query'.
	 * @see com.ibm.rational.clearquest.core.query.CQParameterizedQuery
	 */
	EClass getCQParameterizedQuery();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQQuery <em>CQ Query</em>}'.
	 * @return the meta object for class 'CQ Query'.
	 * @see com.ibm.rational.clearquest.core.query.CQQuery
	 */
	EClass getCQQuery();

	/**
	 * Returns the meta object for the attribute '<em>CQQuery Def</em>' of '{@link com.ibm.rational.clearquest.core.query.CQQuery <em>CQ Query</em>}'.
	 * @return the meta object for the attribute 'CQQuery Def'.
	 * @see #getCQQuery()
	 */
	EAttribute getCQQuery_CQQueryDef();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQQueryFolder <em>CQ Query Folder</em>}'.
	 * @return the meta object for class 'CQ Query Folder'.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryFolder
	 */
	EClass getCQQueryFolder();

	/**
	 * Returns the meta object for the attribute '<em>Retrieve From Server</em>' of '{@link com.ibm.rational.clearquest.core.query.CQQueryFolder <em>CQ Query Folder</em>}'.
	 * @return the meta object for the attribute 'Retrieve From Server'.
	 * @see #getCQQueryFolder()
	 */
	EAttribute getCQQueryFolder_RetrieveFromServer();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQQueryList <em>CQ Query List</em>}'.
	 * @return the meta object for class 'CQ Query List'.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryList
	 */
	EClass getCQQueryList();

	/**
	 * Returns the meta object for the attribute '<em>Retrieve From Server</em>' of '{@link com.ibm.rational.clearquest.core.query.CQQueryList <em>CQ Query List</em>}'.
	 * @return the meta object for the attribute 'Retrieve From Server'.
	 * @see #getCQQueryList()
	 */
	EAttribute getCQQueryList_RetrieveFromServer();

	/**
	 * Returns the meta object for the attribute '<em>Startup Db Id</em>' of '{@link com.ibm.rational.clearquest.core.query.CQQueryList <em>CQ Query List</em>}'.
	 * @return the meta object for the attribute 'Startup Db Id'.
	 * @see #getCQQueryList()
	 */
	EAttribute getCQQueryList_StartupDbId();

	/**
	 * Returns the meta object for the attribute '<em>Multisite Activated</em>' of '{@link com.ibm.rational.clearquest.core.query.CQQueryList <em>CQ Query List</em>}'.
	 * @return the meta object for the attribute 'Multisite Activated'.
	 * @see #getCQQueryList()
	 */
	EAttribute getCQQueryList_MultisiteActivated();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQQueryResource <em>CQ Query Resource</em>}'.
	 * @return the meta object for class 'CQ Query Resource'.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryResource
	 */
	EClass getCQQueryResource();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#getDbId <em>Db Id</em>}'.
	 * @return the meta object for the attribute 'Db Id'.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryResource#getDbId()
	 * @see #getCQQueryResource()
	 */
	EAttribute getCQQueryResource_DbId();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#getWorkspaceType <em>Workspace Type</em>}'.
	 * @return the meta object for the attribute 'Workspace Type'.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryResource#getWorkspaceType()
	 * @see #getCQQueryResource()
	 */
	EAttribute getCQQueryResource_WorkspaceType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#isCreated <em>Created</em>}'.
	 * @return the meta object for the attribute 'Created'.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryResource#isCreated()
	 * @see #getCQQueryResource()
	 */
	EAttribute getCQQueryResource_Created();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#isChanged <em>Changed</em>}'.
	 * @return the meta object for the attribute 'Changed'.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryResource#isChanged()
	 * @see #getCQQueryResource()
	 */
	EAttribute getCQQueryResource_Changed();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#isMasteredLocally <em>Mastered Locally</em>}'.
	 * @return the meta object for the attribute 'Mastered Locally'.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryResource#isMasteredLocally()
	 * @see #getCQQueryResource()
	 */
	EAttribute getCQQueryResource_MasteredLocally();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#getMastershipLocation <em>Mastership Location</em>}'.
	 * @return the meta object for the attribute 'Mastership Location'.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryResource#getMastershipLocation()
	 * @see #getCQQueryResource()
	 */
	EAttribute getCQQueryResource_MastershipLocation();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQDisplayFieldSet <em>CQ Display Field Set</em>}'.
	 * @return the meta object for class 'CQ Display Field Set'.
	 * @see com.ibm.rational.clearquest.core.query.CQDisplayFieldSet
	 */
	EClass getCQDisplayFieldSet();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery <em>CQ Local Parameterized Query</em>}'.
	 * @return the meta object for class 'CQ Local Parameterized Query'.
	 * @see com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery
	 */
	EClass getCQLocalParameterizedQuery();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQLocalQueryFolder <em>CQ Local Query Folder</em>}'.
	 * @return the meta object for class 'CQ Local Query Folder'.
	 * @see com.ibm.rational.clearquest.core.query.CQLocalQueryFolder
	 */
	EClass getCQLocalQueryFolder();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQFindRecordHistoryFolder <em>CQ Find Record History Folder</em>}'.
	 * @return the meta object for class 'CQ Find Record History Folder'.
	 * @see com.ibm.rational.clearquest.core.query.CQFindRecordHistoryFolder
	 */
	EClass getCQFindRecordHistoryFolder();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery <em>CQ Find Record History Query</em>}'.
	 * @return the meta object for class 'CQ Find Record History Query'.
	 * @see com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery
	 */
	EClass getCQFindRecordHistoryQuery();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery <em>CQ Group Find Record History Query</em>}'.
	 * @return the meta object for class 'CQ Group Find Record History Query'.
	 * @see com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery
	 */
	EClass getCQGroupFindRecordHistoryQuery();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder <em>CQ Recently Submitted Folder</em>}'.
	 * @return the meta object for class 'CQ Recently Submitted Folder'.
	 * @see com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder
	 */
	EClass getCQRecentlySubmittedFolder();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery <em>CQ Recently Submitted Query</em>}'.
	 * @return the meta object for class 'CQ Recently Submitted Query'.
	 * @see com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery
	 */
	EClass getCQRecentlySubmittedQuery();

	/**
	 * Returns the meta object for enum '{@link com.ibm.rational.clearquest.core.query.WorkspaceType <em>Workspace Type</em>}'.
	 * @return the meta object for enum 'Workspace Type'.
	 * @see com.ibm.rational.clearquest.core.query.WorkspaceType
	 */
	EEnum getWorkspaceType();

	/**
	 * Returns the meta object for data type '<em>CQQuery Def</em>'.
	 * @return the meta object for data type 'CQQuery Def'.
	 */
	EDataType getCQQueryDef();

	/**
	 * Returns the meta object for data type '<em>CQSession</em>'.
	 * @return the meta object for data type 'CQSession'.
	 */
	EDataType getCQSession();

	/**
	 * Returns the meta object for data type '{@link java.util.List <em>List</em>}'.
	 * @return the meta object for data type 'List'.
	 * @see java.util.List
	 */
	EDataType getList();
	
	/**
	 * Returns the meta object for data type '<em>Query Result</em>'.
	 * @return the meta object for data type 'Query Result'.
	 */
	EDataType getQueryResult();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	CQQueryFactory getCQQueryFactory();

} // CQQueryPackage

package com.ibm.rational.clearquest.core.findrecord;

import com.ibm.rational.clearquest.core.findrecord.impl.FindrecordPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.findrecord.FindrecordFactory
 * @model kind="package"
 * @generated
 */
public interface FindrecordPackage extends EPackage
{
			/**
	 * The package name.
	 * <!-- begin-user-doc -->
			 * <!-- end-user-doc -->
			 * @generated
	 */
	String eNAME = "findrecord";

							/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
							 * <!-- end-user-doc -->
							 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/clearquest/core/findrecord.ecore";

									/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.clearquest.core.findrecord";

										/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	FindrecordPackage eINSTANCE = FindrecordPackageImpl.init();

												/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.findrecord.impl.SearchAllRecordTypesValueImpl <em>Search All Record Types Value</em>}' class.
	 * <!-- begin-user-doc -->
												 * <!-- end-user-doc -->
												 * @see com.ibm.rational.clearquest.core.findrecord.impl.SearchAllRecordTypesValueImpl
												 * @see com.ibm.rational.clearquest.core.findrecord.impl.FindrecordPackageImpl#getSearchAllRecordTypesValue()
	 * @generated
	 */
	int SEARCH_ALL_RECORD_TYPES_VALUE = 0;

													/**
	 * The feature id for the '<em><b>Location String</b></em>' attribute.
	 * <!-- begin-user-doc -->
													 * <!-- end-user-doc -->
													 * @generated
	 * @ordered
	 */
	int SEARCH_ALL_RECORD_TYPES_VALUE__LOCATION_STRING = 0;

														/**
	 * The feature id for the '<em><b>Search All Record Types</b></em>' attribute.
	 * <!-- begin-user-doc -->
														 * <!-- end-user-doc -->
														 * @generated
	 * @ordered
	 */
	int SEARCH_ALL_RECORD_TYPES_VALUE__SEARCH_ALL_RECORD_TYPES = 1;

															/**
	 * The number of structural features of the '<em>Search All Record Types Value</em>' class.
	 * <!-- begin-user-doc -->
															 * <!-- end-user-doc -->
															 * @generated
	 * @ordered
	 */
	int SEARCH_ALL_RECORD_TYPES_VALUE_FEATURE_COUNT = 2;

																/**
	 * The meta object id for the '{@link com.ibm.rational.clearquest.core.findrecord.impl.SearchAllRecordTypesValueListImpl <em>Search All Record Types Value List</em>}' class.
	 * <!-- begin-user-doc -->
																 * <!-- end-user-doc -->
																 * @see com.ibm.rational.clearquest.core.findrecord.impl.SearchAllRecordTypesValueListImpl
																 * @see com.ibm.rational.clearquest.core.findrecord.impl.FindrecordPackageImpl#getSearchAllRecordTypesValueList()
	 * @generated
	 */
	int SEARCH_ALL_RECORD_TYPES_VALUE_LIST = 1;

																	/**
	 * The feature id for the '<em><b>Value List</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
																	 * <!-- end-user-doc -->
																	 * @generated
	 * @ordered
	 */
	int SEARCH_ALL_RECORD_TYPES_VALUE_LIST__VALUE_LIST = 0;

																		/**
	 * The number of structural features of the '<em>Search All Record Types Value List</em>' class.
	 * <!-- begin-user-doc -->
																		 * <!-- end-user-doc -->
																		 * @generated
	 * @ordered
	 */
	int SEARCH_ALL_RECORD_TYPES_VALUE_LIST_FEATURE_COUNT = 1;


											/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue <em>Search All Record Types Value</em>}'.
	 * <!-- begin-user-doc -->
											 * <!-- end-user-doc -->
											 * @return the meta object for class '<em>Search All Record Types Value</em>'.
	 * @see com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue
	 * @generated
	 */
	EClass getSearchAllRecordTypesValue();

												/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue#getLocationString <em>Location String</em>}'.
	 * <!-- begin-user-doc -->
												 * <!-- end-user-doc -->
												 * @return the meta object for the attribute '<em>Location String</em>'.
	 * @see com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue#getLocationString()
	 * @see #getSearchAllRecordTypesValue()
	 * @generated
	 */
	EAttribute getSearchAllRecordTypesValue_LocationString();

												/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue#isSearchAllRecordTypes <em>Search All Record Types</em>}'.
	 * <!-- begin-user-doc -->
												 * <!-- end-user-doc -->
												 * @return the meta object for the attribute '<em>Search All Record Types</em>'.
	 * @see com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue#isSearchAllRecordTypes()
	 * @see #getSearchAllRecordTypesValue()
	 * @generated
	 */
	EAttribute getSearchAllRecordTypesValue_SearchAllRecordTypes();

														/**
	 * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList <em>Search All Record Types Value List</em>}'.
	 * <!-- begin-user-doc -->
														 * <!-- end-user-doc -->
														 * @return the meta object for class '<em>Search All Record Types Value List</em>'.
	 * @see com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList
	 * @generated
	 */
	EClass getSearchAllRecordTypesValueList();

														/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList#getValueList <em>Value List</em>}'.
	 * <!-- begin-user-doc -->
														 * <!-- end-user-doc -->
														 * @return the meta object for the containment reference list '<em>Value List</em>'.
	 * @see com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList#getValueList()
	 * @see #getSearchAllRecordTypesValueList()
	 * @generated
	 */
	EReference getSearchAllRecordTypesValueList_ValueList();

															/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
															 * <!-- end-user-doc -->
															 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	FindrecordFactory getFindrecordFactory();

} //FindrecordPackage

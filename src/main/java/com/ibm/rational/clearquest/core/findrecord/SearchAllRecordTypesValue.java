package com.ibm.rational.clearquest.core.findrecord;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Search All Record Types Value</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue#getLocationString <em>Location String</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue#isSearchAllRecordTypes <em>Search All Record Types</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.clearquest.core.findrecord.FindrecordPackage#getSearchAllRecordTypesValue()
 * @model
 * @generated
 */
public interface SearchAllRecordTypesValue extends EObject
{
				/**
	 * Returns the value of the '<em><b>Location String</b></em>' attribute.
	 * <!-- begin-user-doc -->
				 * <p>
				 * If the meaning of the '<em>Location String</em>' attribute isn't clear,
				 * there really should be more of a description here...
				 * </p>
				 * <!-- end-user-doc -->
				 * @return the value of the '<em>Location String</em>' attribute.
				 * @see #setLocationString(String)
	 * @see com.ibm.rational.clearquest.core.findrecord.FindrecordPackage#getSearchAllRecordTypesValue_LocationString()
	 * @model
	 * @generated
	 */
	String getLocationString();

					/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue#getLocationString <em>Location String</em>}' attribute.
	 * <!-- begin-user-doc -->
					 * <!-- end-user-doc -->
					 * @param value the new value of the '<em>Location String</em>' attribute.
					 * @see #getLocationString()
	 * @generated
	 */
	void setLocationString(String value);

								/**
	 * Returns the value of the '<em><b>Search All Record Types</b></em>' attribute.
	 * <!-- begin-user-doc -->
								 * <p>
								 * If the meaning of the '<em>Search All Record Types</em>' attribute isn't clear,
								 * there really should be more of a description here...
								 * </p>
								 * <!-- end-user-doc -->
								 * @return the value of the '<em>Search All Record Types</em>' attribute.
								 * @see #setSearchAllRecordTypes(boolean)
	 * @see com.ibm.rational.clearquest.core.findrecord.FindrecordPackage#getSearchAllRecordTypesValue_SearchAllRecordTypes()
	 * @model default="false"
	 * @generated
	 */
	boolean isSearchAllRecordTypes();

										/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue#isSearchAllRecordTypes <em>Search All Record Types</em>}' attribute.
	 * <!-- begin-user-doc -->
										 * <!-- end-user-doc -->
										 * @param value the new value of the '<em>Search All Record Types</em>' attribute.
										 * @see #isSearchAllRecordTypes()
	 * @generated
	 */
	void setSearchAllRecordTypes(boolean value);

												/**
	 * Returns a new value with the same location string and flag.
	 */
	public Object clone();

} //SearchAllRecordTypesValue

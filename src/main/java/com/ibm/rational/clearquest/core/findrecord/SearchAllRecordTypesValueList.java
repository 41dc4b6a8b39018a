package com.ibm.rational.clearquest.core.findrecord;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Search All Record Types Value List</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValueList#getValueList <em>Value List</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.clearquest.core.findrecord.FindrecordPackage#getSearchAllRecordTypesValueList()
 * @model
 * @generated
 */
public interface SearchAllRecordTypesValueList extends EObject
{
		/**
	 * Returns the value of the '<em><b>Value List</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Value List</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Value List</em>' containment reference list.
	 * @see com.ibm.rational.clearquest.core.findrecord.FindrecordPackage#getSearchAllRecordTypesValueList_ValueList()
	 * @model type="com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue" containment="true" resolveProxies="false"
	 * @generated
	 */
	EList getValueList();

	boolean isSearchAllRecordTypesForProviderLocation(String providerLocationString);

	void setSearchAllRecordTypesForProviderLocation(String providerLocationString, boolean searchAllTypes);
} // SearchAllRecordTypesValueList

package com.ibm.rational.query.core.filter;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Filter</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc -->
 * Defines basic filter attributes.
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.filter.Filter#getOperator <em>Operator</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.filter.FilterPackage#getFilter()
 * @model
 * @generated
 */
public interface Filter extends FilterResource {
	/**
	 * Returns the value of the '<em><b>Operator</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Represents the functional operation that associates an object feature with its
	 * value(s).
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Operator</em>' containment reference.
	 * @see #setOperator(Operator)
	 * @see com.ibm.rational.query.core.filter.FilterPackage#getFilter_Operator()
	 * @model containment="true"
	 * @generated
	 */
	Operator getOperator();

	/**
	 * Sets the value of the '{@link com.ibm.rational.query.core.filter.Filter#getOperator <em>Operator</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Operator</em>' containment reference.
	 * @see #getOperator()
	 * @generated
	 */
	void setOperator(Operator value);
	
	/**
	 * Gets the filter value of the object; the Filterable.
	 * @return String
	 */
	String getFilterValue();

} // Filter

package com.ibm.rational.query.core.filter;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Set</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.filter.FilterResourceSet#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.filter.FilterResourceSet#getFilterResource 
 *       <em>Filter Resource</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.rational.query.core.filter.FilterPackage#getFilterResourceSet()
 * @model
 * @generated
 */
public interface FilterResourceSet extends EObject {

	/**
	 * Returns the value of the '<em><b>Parent</b></em>' attribute.
	 * The parent element of the filter resource set.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @return the value of the '<em>Parent</em>' attribute.
	 * @see #setParent(Object)
	 * @see com.ibm.rational.query.core.filter.FilterPackage#getFilterResourceSet_Parent()
	 * @model
	 * @generated
	 */
	Object getParent();

	/**
	 * Sets the value of the '{@link com.ibm.rational.query.core.filter.FilterResourceSet#getParent <em>Parent</em>}' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Parent</em>' attribute.
	 * @see #getParent()
	 * @generated
	 */
	void setParent(Object value);

	/**
	 * Returns the value of the '<em><b>Filter Resource</b></em>' containment reference
	 * list. The list contents are of type
	 * {@link com.ibm.rational.query.core.filter.FilterResource}. "Any element which can
	 * be used as part of a Filter Resource tree". <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Filter Resource</em>' containment reference list.
	 * @see com.ibm.rational.query.core.filter.FilterPackage#getFilterResourceSet_FilterResource()
	 * @model containment="true"
	 * @generated
	 */
	EList getFilterResource();

} // Set

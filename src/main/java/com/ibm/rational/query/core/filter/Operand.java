package com.ibm.rational.query.core.filter;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Operand</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.filter.Operand#getOperandValue <em>Operand Value</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.filter.FilterPackage#getOperand()
 * @model
 * @generated
 */
public interface Operand extends EObject {
	/**
	 * Returns the value of the '<em><b>Operand Value</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Value of this operand object.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Operand Value</em>' attribute.
	 * @see #setOperandValue(String)
	 * @see com.ibm.rational.query.core.filter.FilterPackage#getOperand_OperandValue()
	 * @model
	 * @generated
	 */
	String getOperandValue();

	/**
	 * Sets the value of the '{@link com.ibm.rational.query.core.filter.Operand#getOperandValue <em>Operand Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Operand Value</em>' attribute.
	 * @see #getOperandValue()
	 * @generated
	 */
	void setOperandValue(String value);

} // Operand

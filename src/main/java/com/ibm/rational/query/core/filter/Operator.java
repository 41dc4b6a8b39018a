package com.ibm.rational.query.core.filter;

import com.ibm.rational.query.core.exception.OperandConstraintException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Operator</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.filter.Operator#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.filter.Operator#getOperand <em>Operand</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.filter.Operator#getConstraints <em>Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.filter.FilterPackage#getOperator()
 * @model
 * @generated
 */
public interface Operator extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Name of the operator object.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.ibm.rational.query.core.filter.FilterPackage#getOperator_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.ibm.rational.query.core.filter.Operator#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Operand</b></em>' containment reference list.
	 * The list contents are of type
	 * {@link com.ibm.rational.query.core.filter.Operand}.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Represents the operand value(s) that this operation will use.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Operand</em>' containment reference list.
	 * @see com.ibm.rational.query.core.filter.FilterPackage#getOperator_Operand()
	 * @model containment="true"
	 * @generated
	 */
	EList getOperand();

	/**
	 * Returns the value of the '<em><b>Constraints</b></em>' reference list.
	 * The list contents are of type
	 * {@link com.ibm.rational.query.core.filter.OperandConstraint}.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Represents the constraint(s) that this operation has on its operand(s).
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Constraints</em>' reference list.
	 * @see com.ibm.rational.query.core.filter.FilterPackage#getOperator_Constraints()
	 * @model
	 * @generated
	 */
	EList getConstraints();
	
	/**
	 * Validates the operands in the operator according to the data value constraints
	 * of the filterable object that this operator is associated to.
	 * @throws OperandConstraintException
	 */
	public void validateOperands() throws OperandConstraintException;

} // Operator

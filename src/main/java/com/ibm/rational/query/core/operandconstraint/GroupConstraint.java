package com.ibm.rational.query.core.operandconstraint;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Group Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.operandconstraint.GroupConstraint#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getGroupConstraint()
 * @model
 * @generated
 */
public interface GroupConstraint extends OperandConstraint {
	/**
	 * Returns the value of the '<em><b>Operand Constraints</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.rational.query.core.operandconstraint.OperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Operand Constraints</em>' containment reference list.
	 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getGroupConstraint_OperandConstraints()
	 * @model type="com.ibm.rational.query.core.operandconstraint.OperandConstraint" containment="true"
	 * @generated
	 */
	EList getOperandConstraints();

} // GroupConstraint

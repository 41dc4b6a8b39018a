package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>AND Group Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getANDGroupConstraint()
 * @model
 * @generated
 */
public interface ANDGroupConstraint extends GroupConstraint {
} // ANDGroupConstraint

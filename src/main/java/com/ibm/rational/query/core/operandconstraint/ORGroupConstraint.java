package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>OR Group Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.operandconstraint.ORGroupConstraint#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getORGroupConstraint()
 * @model
 * @generated
 */
public interface ORGroupConstraint extends GroupConstraint {
} // ORGroupConstraint

package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>NOT Group Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getNOTGroupConstraint()
 * @model
 * @generated
 */
public interface NOTGroupConstraint extends GroupConstraint {
} // NOTGroupConstraint

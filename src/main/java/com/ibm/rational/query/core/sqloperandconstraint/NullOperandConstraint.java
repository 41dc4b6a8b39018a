package com.ibm.rational.query.core.sqloperandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Null Operand Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.sqloperandconstraint.NullOperandConstraint#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage#getNullOperandConstraint()
 * @model
 * @generated
 */
public interface NullOperandConstraint extends SqlOperandConstraint {
} // NullOperandConstraint

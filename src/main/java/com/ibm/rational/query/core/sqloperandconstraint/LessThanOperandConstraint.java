package com.ibm.rational.query.core.sqloperandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Less Than Operand Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.sqloperandconstraint.LessThanOperandConstraint#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage#getLessThanOperandConstraint()
 * @model
 * @generated
 */
public interface LessThanOperandConstraint extends SqlOperandConstraint {
} // LessThanOperandConstraint

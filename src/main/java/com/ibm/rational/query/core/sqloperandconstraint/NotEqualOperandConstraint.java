package com.ibm.rational.query.core.sqloperandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Not Equal Operand Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.sqloperandconstraint.NotEqualOperandConstraint#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage#getNotEqualOperandConstraint()
 * @model
 * @generated
 */
public interface NotEqualOperandConstraint extends SqlOperandConstraint {
} // NotEqualOperandConstraint

package com.ibm.rational.query.core.sqloperandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Not Like Operand Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.sqloperandconstraint.NotLikeOperandConstraint#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage#getNotLikeOperandConstraint()
 * @model
 * @generated
 */
public interface NotLikeOperandConstraint extends SqlOperandConstraint {
} // NotLikeOperandConstraint

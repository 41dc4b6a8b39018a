package com.ibm.rational.query.core.sqloperandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>In Operand Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.sqloperandconstraint.InOperandConstraint#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage#getInOperandConstraint()
 * @model
 * @generated
 */
public interface InOperandConstraint extends SqlOperandConstraint {
} // InOperandConstraint

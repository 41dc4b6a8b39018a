package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Data Type Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getDataTypeConstraint()
 * @model
 * @generated
 */
public interface DataTypeConstraint extends OperandConstraint {
} // DataTypeConstraint

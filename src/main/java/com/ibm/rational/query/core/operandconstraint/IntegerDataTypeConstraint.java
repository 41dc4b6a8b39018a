package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Integer Data Type Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getIntegerDataTypeConstraint()
 * @model
 * @generated
 */
public interface IntegerDataTypeConstraint extends DataTypeConstraint {
} // IntegerDataTypeConstraint

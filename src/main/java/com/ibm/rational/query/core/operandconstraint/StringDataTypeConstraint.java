package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>String Data Type Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getStringDataTypeConstraint()
 * @model
 * @generated
 */
public interface StringDataTypeConstraint extends DataTypeConstraint {
} // StringDataTypeConstraint

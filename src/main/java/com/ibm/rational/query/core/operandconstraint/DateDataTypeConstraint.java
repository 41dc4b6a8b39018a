package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Date Data Type Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getDateDataTypeConstraint()
 * @model
 * @generated
 */
public interface DateDataTypeConstraint extends DataTypeConstraint {
} // DateDataTypeConstraint

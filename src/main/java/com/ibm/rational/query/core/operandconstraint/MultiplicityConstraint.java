package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Multiplicity Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getMultiplicityConstraint()
 * @model
 * @generated
 */
public interface MultiplicityConstraint extends OperandConstraint {
} // MultiplicityConstraint

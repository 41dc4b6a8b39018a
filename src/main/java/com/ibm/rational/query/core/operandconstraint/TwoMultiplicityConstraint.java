package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Two Multiplicity Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getTwoMultiplicityConstraint()
 * @model
 * @generated
 */
public interface TwoMultiplicityConstraint extends MultiplicityConstraint {
} // TwoMultiplicityConstraint

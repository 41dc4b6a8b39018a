package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Zero Multiplicity Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getZeroMultiplicityConstraint()
 * @model
 * @generated
 */
public interface ZeroMultiplicityConstraint extends MultiplicityConstraint {
} // ZeroMultiplicityConstraint

package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>NMultiplicity Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getNMultiplicityConstraint()
 * @model
 * @generated
 */
public interface NMultiplicityConstraint extends MultiplicityConstraint {
} // NMultiplicityConstraint

package com.ibm.rational.query.core.operandconstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>One Multiplicity Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getOneMultiplicityConstraint()
 * @model
 * @generated
 */
public interface OneMultiplicityConstraint extends MultiplicityConstraint {
} // OneMultiplicityConstraint

package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.NMultiplicityConstraint;

/** 
 * Defines a <code>OperandConstraint</code> that is able to constrain the
 * number of values related to a particular operand to allow any number of
 * values.
 * 
 */
public interface CQNMultiplicityConstraint extends NMultiplicityConstraint, CQMultiplicityConstraint {
} // CQNMultiplicityConstraint

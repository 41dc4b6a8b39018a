package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint;

/** 
 * Defines a <code>OperandConstraint</code> that is able to constrain the
 * number of values related to a particular operand to two.
 * 
 */
public interface CQTwoMultiplicityConstraint extends TwoMultiplicityConstraint, CQMultiplicityConstraint {
} // CQTwoMultiplicityConstraint

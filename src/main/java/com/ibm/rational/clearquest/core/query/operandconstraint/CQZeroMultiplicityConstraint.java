package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint;

/** 
 * Defines a <code>OperandConstraint</code> that is able to constrain the
 * number of values related to a particular operand to zero.
 * 
 */
public interface CQZeroMultiplicityConstraint extends ZeroMultiplicityConstraint, CQMultiplicityConstraint {
} // CQZeroMultiplicityConstraint

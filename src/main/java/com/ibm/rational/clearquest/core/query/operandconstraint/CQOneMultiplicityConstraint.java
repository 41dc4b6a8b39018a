package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.OneMultiplicityConstraint;

/** 
 * Defines a <code>OperandConstraint</code> that is able to constrain the
 * number of values related to a particular operand to a single value.
 * 
 */
public interface CQOneMultiplicityConstraint extends OneMultiplicityConstraint, CQMultiplicityConstraint {
} // CQOneMultiplicityConstraint

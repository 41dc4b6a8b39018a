package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.MultiplicityConstraint;

/** 
 * Defines a <code>OperandConstraint</code> that is able to constrain the number
 * of values related to a particular operand.
 * 
 */
public interface CQMultiplicityConstraint extends MultiplicityConstraint, CQOperandConstraint {
} // CQMultiplicityConstraint

package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.GroupConstraint;

/** 
 * Defines an element that is able to constrain an operand with a collection of
 * <code>OperandConstraint</code>s.
 * 
 */
public interface CQGroupConstraint extends GroupConstraint, CQOperandConstraint {
} // CQGroupConstraint

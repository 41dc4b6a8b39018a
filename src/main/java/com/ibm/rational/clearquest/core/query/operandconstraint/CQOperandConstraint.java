package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.OperandConstraint;

/** 
 * Defines a constraint that is placed on an CQOperand.
 * 
 */
public interface CQOperandConstraint extends OperandConstraint {
} // CQOperandConstraint

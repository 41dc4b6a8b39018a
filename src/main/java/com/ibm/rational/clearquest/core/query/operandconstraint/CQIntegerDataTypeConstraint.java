package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.IntegerDataTypeConstraint;

/** 
 * Defines a <code>OperandConstraint</code> that is able to constrain the 
 * operand to be of the data type Integer explicitly.
 * 
 */
public interface CQIntegerDataTypeConstraint extends IntegerDataTypeConstraint, CQDataTypeConstraint {
} // CQIntegerDataTypeConstraint

package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.DateDataTypeConstraint;

/** 
 * Defines a <code>OperandConstraint</code> that is able to constrain the
 * operand to be of the data type Date.
 * 
 */
public interface CQDateDataTypeConstraint extends DateDataTypeConstraint, CQDataTypeConstraint {
} // CQDateDataTypeConstraint

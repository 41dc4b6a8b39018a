package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.DataTypeConstraint;

/** 
 * Defines a <code>OperandConstraint</code> that is able to constrain the
 * data type of an operand.
 * 
 */
public interface CQDataTypeConstraint extends DataTypeConstraint, CQOperandConstraint {
} // CQDataTypeConstraint

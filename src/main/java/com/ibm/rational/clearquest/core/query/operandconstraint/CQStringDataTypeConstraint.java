package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint;

/** 
 * Defines a <code>OperandConstraint</code> that is able to constraint the
 * operand to be of the data type String explicitly.
 * 
 */
public interface CQStringDataTypeConstraint extends StringDataTypeConstraint, CQDataTypeConstraint {
} // CQStringDataTypeConstraint

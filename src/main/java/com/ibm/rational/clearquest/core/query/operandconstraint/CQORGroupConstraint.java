package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.ORGroupConstraint;

/** 
 * Defines an elements that is able to contain a group of
 * <code>OperandConstraint</code>s where at least one must be valid
 * for the group as a whole to be valid.
 * 
 */
public interface CQORGroupConstraint extends ORGroupConstraint, CQGroupConstraint {
} // CQORGroupConstraint

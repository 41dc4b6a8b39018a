package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint;

/** 
 * Defines an elements that is able to contain a group of
 * <code>OperandConstraint</code>s that must all be valid for the
 * group as a whole to be valid.
 * 
 */
public interface CQAndGroupConstraint extends CQGroupConstraint, ANDGroupConstraint {
} // CQAndGroupConstraint

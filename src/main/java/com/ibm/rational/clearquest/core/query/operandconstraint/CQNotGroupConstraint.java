package com.ibm.rational.clearquest.core.query.operandconstraint;

import com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint;

/** 
 * Defines an elements that is able to contain a group of
 * <code>OperandConstraint</code>s that must all be invalid for the
 * group as a whole to be valid.
 * 
 */
public interface CQNotGroupConstraint extends NOTGroupConstraint, CQGroupConstraint {
} // CQNotGroupConstraint

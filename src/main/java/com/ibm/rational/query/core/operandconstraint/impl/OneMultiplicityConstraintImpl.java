/*
 * Implements an operand constraint that accepts exactly one operand: validateConstraints checks
 * the size of the operand list and throws if it is anything else.
 */
package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.operandconstraint.OneMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>One Multiplicity Constraint</b></em>'.
 */
public class OneMultiplicityConstraintImpl extends EObjectImpl implements OneMultiplicityConstraint
{
	protected OneMultiplicityConstraintImpl() {
		super();
	}

	protected EClass eStaticClass()
	{
		return OperandconstraintPackage.eINSTANCE.getOneMultiplicityConstraint();
	}

	public void validateConstraints(List operands) throws OperandConstraintException {
		// Zero operands also fail. The message puts a localized title, a localized explanation and
		// the actual size on three lines, so a list of 2 ends with a line reading 2.
		if (operands.size() != 1) {
			throw new OperandConstraintException(OperandConstraintImplMessages.getString("OneMultiplicityConstraintImpl.exception.title") + "\n" +OperandConstraintImplMessages.getString("OneMultiplicityConstraintImpl.exception") + "\n" + operands.size()); //$NON-NLS-1$
		}
	}

} //OneMultiplicityConstraintImpl

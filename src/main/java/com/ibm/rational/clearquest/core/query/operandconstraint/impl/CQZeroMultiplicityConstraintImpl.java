/*
 * A ClearQuest zero-multiplicity constraint: it inherits all behaviour from
 * ZeroMultiplicityConstraintImpl and differs only in the metaclass that its instances report.
 */
package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQZeroMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.impl.ZeroMultiplicityConstraintImpl;

import org.eclipse.emf.ecore.EClass;

public class CQZeroMultiplicityConstraintImpl extends ZeroMultiplicityConstraintImpl implements CQZeroMultiplicityConstraint {

	/**
	 * Protected, so instances are normally obtained through the factory in this package.
	 */
	protected CQZeroMultiplicityConstraintImpl()
	{
		super();
	}

	/**
	 * Returns the CQ metaclass, so eClass() reports CQZeroMultiplicityConstraint, which also
	 * counts as the base ZeroMultiplicityConstraint through its supertypes.
	 */
	protected EClass eStaticClass()
	{
		return CQOperandconstraintPackage.eINSTANCE.getCQZeroMultiplicityConstraint();
	}

} //CQZeroMultiplicityConstraintImpl

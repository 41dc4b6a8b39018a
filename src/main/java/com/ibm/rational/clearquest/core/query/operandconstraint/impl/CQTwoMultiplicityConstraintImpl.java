/*
 * A ClearQuest two-multiplicity constraint: it inherits all behaviour from
 * TwoMultiplicityConstraintImpl and differs only in the metaclass that its instances report.
 */
package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQTwoMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.impl.TwoMultiplicityConstraintImpl;

import org.eclipse.emf.ecore.EClass;

public class CQTwoMultiplicityConstraintImpl extends TwoMultiplicityConstraintImpl implements CQTwoMultiplicityConstraint {

	/**
	 * Protected, so instances are normally obtained through the factory in this package.
	 */
	protected CQTwoMultiplicityConstraintImpl()
	{
		super();
	}

	/**
	 * Returns the CQ metaclass, so eClass() reports CQTwoMultiplicityConstraint, which also counts
	 * as the base TwoMultiplicityConstraint through its supertypes.
	 */
	protected EClass eStaticClass()
	{
		return CQOperandconstraintPackage.eINSTANCE.getCQTwoMultiplicityConstraint();
	}

} //CQTwoMultiplicityConstraintImpl

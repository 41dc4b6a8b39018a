/*
 * A ClearQuest string data-type constraint: it keeps all behaviour of the base
 * StringDataTypeConstraintImpl and changes only the metaclass that its instances report.
 */
package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQStringDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.impl.StringDataTypeConstraintImpl;

import org.eclipse.emf.ecore.EClass;

public class CQStringDataTypeConstraintImpl extends StringDataTypeConstraintImpl implements CQStringDataTypeConstraint {

	/**
	 * Protected, so instances are normally obtained through the factory in this package.
	 */
	protected CQStringDataTypeConstraintImpl()
	{
		super();
	}

	/**
	 * Overriding this makes eClass() report the CQ metaclass, whose supertypes include the base
	 * string constraint class, instead of the base package's class.
	 */
	protected EClass eStaticClass()
	{
		return CQOperandconstraintPackage.eINSTANCE.getCQStringDataTypeConstraint();
	}

} //CQStringDataTypeConstraintImpl

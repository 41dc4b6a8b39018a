/*
 * Builds instances of the ClearQuest operand-constraint model for EMF. create(EClass) reads the
 * classifier ID of a metaclass and hands off to one typed create method, and each typed method
 * returns a fresh implementation object. The implementation constructors are protected, so code
 * outside this package gets instances through these methods. The factory keeps no state of its
 * own: getCQOperandconstraintPackage returns the package this factory is attached to, while the
 * static getPackage reads the package's eINSTANCE field.
 */
package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQAndGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQDateDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQIntegerDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQNMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQNotGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQORGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOneMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintFactory;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQStringDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQTwoMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQZeroMultiplicityConstraint;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class CQOperandconstraintFactoryImpl extends EFactoryImpl implements CQOperandconstraintFactory {
	
	/**
	 * Dispatches on the integer classifier ID rather than on the EClass object itself, so any
	 * EClass whose ID equals one of the ten concrete constants gets that class's instance. For
	 * example, an EClass whose ID is CQ_NOT_GROUP_CONSTRAINT yields a new
	 * CQNotGroupConstraintImpl, whichever package that EClass came from.
	 */
	public EObject create(EClass eClass)
	{
		// Classifier IDs match the order used in CQOperandconstraintPackageImpl.createPackageContents()
		switch (eClass.getClassifierID())
		{
			case CQOperandconstraintPackage.CQ_AND_GROUP_CONSTRAINT: return createCQAndGroupConstraint();
			case CQOperandconstraintPackage.CQ_DATE_DATA_TYPE_CONSTRAINT: return createCQDateDataTypeConstraint();
			case CQOperandconstraintPackage.CQ_INTEGER_DATA_TYPE_CONSTRAINT: return createCQIntegerDataTypeConstraint();
			case CQOperandconstraintPackage.CQN_MULTIPLICITY_CONSTRAINT: return createCQNMultiplicityConstraint();
			case CQOperandconstraintPackage.CQ_NOT_GROUP_CONSTRAINT: return createCQNotGroupConstraint();
			case CQOperandconstraintPackage.CQOR_GROUP_CONSTRAINT: return createCQORGroupConstraint();
			case CQOperandconstraintPackage.CQ_ONE_MULTIPLICITY_CONSTRAINT: return createCQOneMultiplicityConstraint();
			case CQOperandconstraintPackage.CQ_STRING_DATA_TYPE_CONSTRAINT: return createCQStringDataTypeConstraint();
			case CQOperandconstraintPackage.CQ_TWO_MULTIPLICITY_CONSTRAINT: return createCQTwoMultiplicityConstraint();
			case CQOperandconstraintPackage.CQ_ZERO_MULTIPLICITY_CONSTRAINT: return createCQZeroMultiplicityConstraint();
			// The abstract classes fall through to null, as does any ID not defined by this
			// package.
			default:
				return null;
		}

	}

	/**
	 * Each typed create method only calls the no-argument constructor, so the new object has no
	 * container and no resource yet, and holds whatever defaults its base implementation sets;
	 * callers must attach it to a model themselves.
	 */
	public CQAndGroupConstraint createCQAndGroupConstraint()
	{
		CQAndGroupConstraintImpl cqAndGroupConstraint = new CQAndGroupConstraintImpl();
		return cqAndGroupConstraint;
	}

	public CQDateDataTypeConstraint createCQDateDataTypeConstraint()
	{
		CQDateDataTypeConstraintImpl cqDateDataTypeConstraint = new CQDateDataTypeConstraintImpl();
		return cqDateDataTypeConstraint;
	}

	public CQIntegerDataTypeConstraint createCQIntegerDataTypeConstraint()
	{
		CQIntegerDataTypeConstraintImpl cqIntegerDataTypeConstraint = new CQIntegerDataTypeConstraintImpl();
		return cqIntegerDataTypeConstraint;
	}

	public CQNMultiplicityConstraint createCQNMultiplicityConstraint()
	{
		CQNMultiplicityConstraintImpl cqnMultiplicityConstraint = new CQNMultiplicityConstraintImpl();
		return cqnMultiplicityConstraint;
	}

	public CQNotGroupConstraint createCQNotGroupConstraint()
	{
		CQNotGroupConstraintImpl cqNotGroupConstraint = new CQNotGroupConstraintImpl();
		return cqNotGroupConstraint;
	}

	public CQORGroupConstraint createCQORGroupConstraint()
	{
		CQORGroupConstraintImpl cqorGroupConstraint = new CQORGroupConstraintImpl();
		return cqorGroupConstraint;
	}

	public CQOneMultiplicityConstraint createCQOneMultiplicityConstraint()
	{
		CQOneMultiplicityConstraintImpl cqOneMultiplicityConstraint = new CQOneMultiplicityConstraintImpl();
		return cqOneMultiplicityConstraint;
	}

	public CQStringDataTypeConstraint createCQStringDataTypeConstraint()
	{
		CQStringDataTypeConstraintImpl cqStringDataTypeConstraint = new CQStringDataTypeConstraintImpl();
		return cqStringDataTypeConstraint;
	}

	public CQTwoMultiplicityConstraint createCQTwoMultiplicityConstraint()
	{
		CQTwoMultiplicityConstraintImpl cqTwoMultiplicityConstraint = new CQTwoMultiplicityConstraintImpl();
		return cqTwoMultiplicityConstraint;
	}

	public CQZeroMultiplicityConstraint createCQZeroMultiplicityConstraint()
	{
		CQZeroMultiplicityConstraintImpl cqZeroMultiplicityConstraint = new CQZeroMultiplicityConstraintImpl();
		return cqZeroMultiplicityConstraint;
	}

	/**
	 * The cast holds only while this factory is attached to a CQOperandconstraintPackage; attached
	 * to any other package, it throws ClassCastException.
	 */
	public CQOperandconstraintPackage getCQOperandconstraintPackage()
	{
		return (CQOperandconstraintPackage)getEPackage();
	}

	/**
	 * Static shortcut to the package singleton, independent of which package instance this factory
	 * is attached to.
	 */
	public static CQOperandconstraintPackage getPackage()
	{
		return CQOperandconstraintPackage.eINSTANCE;
	}

} //CQOperandconstraintFactoryImpl

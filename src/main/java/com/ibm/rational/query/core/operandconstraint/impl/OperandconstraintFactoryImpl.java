/*
 * Creates the concrete objects of the operand constraint model and converts the model's List data
 * type to and from strings. EMF calls create with an EClass, and a switch on its classifier ID
 * picks one of the typed create methods, each of which constructs the matching implementation
 * class. The constructors shown in this package are protected, so code outside it reaches them
 * through this factory or a subclass. createFromString and convertToString dispatch the same way
 * on data type IDs and send List through helpers that defer to the default conversion in
 * EFactoryImpl.
 */
package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.DateDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.IntegerDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.NMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.ORGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.OneMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintFactory;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>factory</b>.
 */
public class OperandconstraintFactoryImpl extends EFactoryImpl implements OperandconstraintFactory
{
	/**
	 * Classifier IDs must match those assigned in the package's createPackageContents. The
	 * abstract classes and the List data type have no case, so they return null.
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID()) {
			case OperandconstraintPackage.AND_GROUP_CONSTRAINT: return createANDGroupConstraint();
			case OperandconstraintPackage.DATE_DATA_TYPE_CONSTRAINT: return createDateDataTypeConstraint();
			case OperandconstraintPackage.INTEGER_DATA_TYPE_CONSTRAINT: return createIntegerDataTypeConstraint();
			case OperandconstraintPackage.NMULTIPLICITY_CONSTRAINT: return createNMultiplicityConstraint();
			case OperandconstraintPackage.NOT_GROUP_CONSTRAINT: return createNOTGroupConstraint();
			// For an ORGroupConstraint EClass this case yields a new ORGroupConstraintImpl whose
			// operand list is still null until first read.
			case OperandconstraintPackage.OR_GROUP_CONSTRAINT: return createORGroupConstraint();
			case OperandconstraintPackage.ONE_MULTIPLICITY_CONSTRAINT: return createOneMultiplicityConstraint();
			case OperandconstraintPackage.STRING_DATA_TYPE_CONSTRAINT: return createStringDataTypeConstraint();
			case OperandconstraintPackage.TWO_MULTIPLICITY_CONSTRAINT: return createTwoMultiplicityConstraint();
			case OperandconstraintPackage.ZERO_MULTIPLICITY_CONSTRAINT: return createZeroMultiplicityConstraint();
			// An unknown or abstract ID gives null rather than an exception, so callers of create
			// must check the result.
			default:
				return null;
		}
	}

	/**
	 * Only the List data type is converted; every other data type gives null.
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		switch (eDataType.getClassifierID()) {
			case OperandconstraintPackage.LIST:
				return createListFromString(eDataType, initialValue);
			default:
				return null;
		}
	}

	/**
	 * Mirrors createFromString: only List values are turned into text, and any other data type
	 * gives null.
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		switch (eDataType.getClassifierID()) {
			case OperandconstraintPackage.LIST:
				return convertListToString(eDataType, instanceValue);
			default:
				return null;
		}
	}

	/**
	 * Each create method builds a new, unattached object and caches nothing, so two calls return
	 * two distinct instances.
	 */
	public ANDGroupConstraint createANDGroupConstraint()
	{
		ANDGroupConstraintImpl andGroupConstraint = new ANDGroupConstraintImpl();
		return andGroupConstraint;
	}

	public DateDataTypeConstraint createDateDataTypeConstraint()
	{
		DateDataTypeConstraintImpl dateDataTypeConstraint = new DateDataTypeConstraintImpl();
		return dateDataTypeConstraint;
	}

	public IntegerDataTypeConstraint createIntegerDataTypeConstraint()
	{
		IntegerDataTypeConstraintImpl integerDataTypeConstraint = new IntegerDataTypeConstraintImpl();
		return integerDataTypeConstraint;
	}

	public NMultiplicityConstraint createNMultiplicityConstraint()
	{
		NMultiplicityConstraintImpl nMultiplicityConstraint = new NMultiplicityConstraintImpl();
		return nMultiplicityConstraint;
	}

	public NOTGroupConstraint createNOTGroupConstraint()
	{
		NOTGroupConstraintImpl notGroupConstraint = new NOTGroupConstraintImpl();
		return notGroupConstraint;
	}

	public ORGroupConstraint createORGroupConstraint()
	{
		ORGroupConstraintImpl orGroupConstraint = new ORGroupConstraintImpl();
		return orGroupConstraint;
	}

	public OneMultiplicityConstraint createOneMultiplicityConstraint()
	{
		OneMultiplicityConstraintImpl oneMultiplicityConstraint = new OneMultiplicityConstraintImpl();
		return oneMultiplicityConstraint;
	}

	public StringDataTypeConstraint createStringDataTypeConstraint()
	{
		StringDataTypeConstraintImpl stringDataTypeConstraint = new StringDataTypeConstraintImpl();
		return stringDataTypeConstraint;
	}

	public TwoMultiplicityConstraint createTwoMultiplicityConstraint()
	{
		TwoMultiplicityConstraintImpl twoMultiplicityConstraint = new TwoMultiplicityConstraintImpl();
		return twoMultiplicityConstraint;
	}

	public ZeroMultiplicityConstraint createZeroMultiplicityConstraint()
	{
		ZeroMultiplicityConstraintImpl zeroMultiplicityConstraint = new ZeroMultiplicityConstraintImpl();
		return zeroMultiplicityConstraint;
	}

	public List createListFromString(EDataType eDataType, String initialValue)
	{
		// Uses the generic conversion inherited from EFactoryImpl and casts its result to List; a
		// non-List result fails the cast with ClassCastException.
		return (List)super.createFromString(eDataType, initialValue);
	}

	public String convertListToString(EDataType eDataType, Object instanceValue)
	{
		// Passes List values to the inherited default conversion unchanged.
		return super.convertToString(eDataType, instanceValue);
	}

	public OperandconstraintPackage getOperandconstraintPackage()
	{
		// Returns the package this factory instance belongs to, cast to the typed package
		// interface.
		return (OperandconstraintPackage)getEPackage();
	}

	public static OperandconstraintPackage getPackage()
	{
		// Static route to the package singleton for code that holds no factory instance.
		return OperandconstraintPackage.eINSTANCE;
	}

} //OperandconstraintFactoryImpl

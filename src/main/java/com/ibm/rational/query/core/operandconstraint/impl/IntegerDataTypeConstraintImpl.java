package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.operandconstraint.IntegerDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Integer Data Type Constraint</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class IntegerDataTypeConstraintImpl extends EObjectImpl implements IntegerDataTypeConstraint {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IntegerDataTypeConstraintImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return OperandconstraintPackage.eINSTANCE.getIntegerDataTypeConstraint();
	}
	
	/**
	 * Validation of the integer data type constraint
	 * 
	 * @param filterOperands
	 * @generated NOT
	 */
	public void validateConstraints(List filterOperands) throws OperandConstraintException{
		/* Validate all the operands as integers */
		for (
				Iterator i = filterOperands.iterator();
				i.hasNext();) {
			Operand operand = (Operand) i.next();
			String value = operand.getOperandValue();
			
			try {
				Integer.parseInt(value);
			} catch (NumberFormatException e) {
				throw new OperandConstraintException(OperandConstraintImplMessages.getString("IntegerDataTypeConstraintImpl.exception.title") + "\n" + OperandConstraintImplMessages.getString("IntegerDataTypeConstraintImpl.exception") + "\n" + value); //$NON-NLS-1$ //$NON-NLS-2$
			}
		
			
		}
	}

} //IntegerDataTypeConstraintImpl

package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.operandconstraint.DateDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Date Data Type Constraint</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class DateDataTypeConstraintImpl extends EObjectImpl implements DateDataTypeConstraint {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DateDataTypeConstraintImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return OperandconstraintPackage.eINSTANCE.getDateDataTypeConstraint();
	}
	
	
	
	/**
	 * Validate date data type constraint
	 * @param filterOperands
	 * @throws OperandConstraintException
	 */
	public void validateConstraints(List filterOperands) throws OperandConstraintException{
		/* Validate all operands as dates */
		for (
				Iterator i = filterOperands.iterator();
				i.hasNext();) {
			Operand operand = (Operand) i.next();
			String value = operand.getOperandValue();
			
			try {
				DateFormat.getInstance().parse(value);
			} catch (ParseException e) {
				throw new OperandConstraintException(OperandConstraintImplMessages.getString("DateDataTypeConstraintImpl.exception") + "\n" + value); //$NON-NLS-1$ //$NON-NLS-2$
			}
		
		}
	}

} //DateDataTypeConstraintImpl

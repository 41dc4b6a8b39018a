package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.operandconstraint.NMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NMultiplicity Constraint</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class NMultiplicityConstraintImpl extends EObjectImpl implements NMultiplicityConstraint {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected NMultiplicityConstraintImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return OperandconstraintPackage.eINSTANCE.getNMultiplicityConstraint();
	}
	
	/**
	 * n multiplicity is any number greater than 0
	 * @generated NOT
	 */
	public void validateConstraints(List filterOperands) throws OperandConstraintException {
		/* If the number of operands is zero then violation; exception */
		if(filterOperands.size() ==0){
			throw new OperandConstraintException("N MultiplicityConstraint Exception: \n" + OperandConstraintImplMessages.getString("NMultiplicityConstraintImpl.exception")); //$NON-NLS-1$
		}
		
	}

} //NMultiplicityConstraintImpl

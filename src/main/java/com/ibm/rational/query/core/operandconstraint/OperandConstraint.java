package com.ibm.rational.query.core.operandconstraint;

import com.ibm.rational.query.core.exception.OperandConstraintException;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Operand Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage#getOperandConstraint()
 * @model abstract="true"
 * @generated
 */
public interface OperandConstraint extends EObject{
	
	public void validateConstraints(List filterOperands) throws OperandConstraintException;

} // OperandConstraint

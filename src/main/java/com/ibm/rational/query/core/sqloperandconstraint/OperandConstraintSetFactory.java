package com.ibm.rational.query.core.sqloperandconstraint;

import com.ibm.rational.query.core.operandconstraint.OperandConstraint;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SQL Operand Set Factory</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage#getOperandConstraintSetFactory()
 * @model
 * @generated
 */
public interface OperandConstraintSetFactory extends EObject {
    
    public abstract OperandConstraint getOperandConstraint(String type);

} // OperandConstraintSetFactory

package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQDateDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.impl.DateDataTypeConstraintImpl;

import org.eclipse.emf.ecore.EClass;

/** 
 * An implementation of the model object '<em><b>CQ Date Data Type Constraint</b></em>'.
 * 
 */
public class CQDateDataTypeConstraintImpl extends DateDataTypeConstraintImpl implements CQDateDataTypeConstraint {
    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected CQDateDataTypeConstraintImpl() {
        super();
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return CQOperandconstraintPackage.eINSTANCE.getCQDateDataTypeConstraint();
    }

} // CQDateDataTypeConstraintImpl

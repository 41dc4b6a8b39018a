package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQIntegerDataTypeConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.impl.IntegerDataTypeConstraintImpl;

import org.eclipse.emf.ecore.EClass;

/** 
 * An implementation of the model object '<em><b>CQ Integer Data Type Constraint</b></em>'.
 * 
 */
public class CQIntegerDataTypeConstraintImpl extends IntegerDataTypeConstraintImpl implements CQIntegerDataTypeConstraint {
    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected CQIntegerDataTypeConstraintImpl() {
        super();
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return CQOperandconstraintPackage.eINSTANCE.getCQIntegerDataTypeConstraint();
    }

} // CQIntegerDataTypeConstraintImpl

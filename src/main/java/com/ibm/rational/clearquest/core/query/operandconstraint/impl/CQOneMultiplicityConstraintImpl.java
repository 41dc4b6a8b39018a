package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQOneMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.impl.OneMultiplicityConstraintImpl;

import org.eclipse.emf.ecore.EClass;

/** 
 * An implementation of the model object '<em><b>CQ One Multiplicity Constraint</b></em>'.
 * 
 */
public class CQOneMultiplicityConstraintImpl extends OneMultiplicityConstraintImpl implements CQOneMultiplicityConstraint {
    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected CQOneMultiplicityConstraintImpl() {
        super();
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return CQOperandconstraintPackage.eINSTANCE.getCQOneMultiplicityConstraint();
    }

} // CQOneMultiplicityConstraintImpl

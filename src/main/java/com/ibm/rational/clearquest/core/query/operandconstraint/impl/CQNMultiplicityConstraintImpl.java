package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQNMultiplicityConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.impl.NMultiplicityConstraintImpl;

import org.eclipse.emf.ecore.EClass;

/** 
 * An implementation of the model object '<em><b>CQN Multiplicity Constraint</b></em>'.
 * 
 */
public class CQNMultiplicityConstraintImpl extends NMultiplicityConstraintImpl implements CQNMultiplicityConstraint {
    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected CQNMultiplicityConstraintImpl() {
        super();
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return CQOperandconstraintPackage.eINSTANCE.getCQNMultiplicityConstraint();
    }

} // CQNMultiplicityConstraintImpl

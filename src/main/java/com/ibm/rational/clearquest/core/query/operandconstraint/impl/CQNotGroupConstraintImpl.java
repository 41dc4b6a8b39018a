package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQNotGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.impl.NOTGroupConstraintImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/** 
 * An implementation of the model object '<em><b>CQ Not Group Constraint</b></em>'.
 * 
 */
public class CQNotGroupConstraintImpl extends NOTGroupConstraintImpl implements CQNotGroupConstraint {
    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected CQNotGroupConstraintImpl() {
        super();
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return CQOperandconstraintPackage.eINSTANCE.getCQNotGroupConstraint();
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
                case CQOperandconstraintPackage.CQ_NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
                    return ((InternalEList)getOperandConstraints()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CQOperandconstraintPackage.CQ_NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
                return getOperandConstraints();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CQOperandconstraintPackage.CQ_NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
                getOperandConstraints().clear();
                getOperandConstraints().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CQOperandconstraintPackage.CQ_NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
                getOperandConstraints().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CQOperandconstraintPackage.CQ_NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
                return operandConstraints != null && !operandConstraints.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} // CQNotGroupConstraintImpl

package com.ibm.rational.clearquest.core.query.operandconstraint.impl;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQAndGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.OperandConstraint;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/** 
 * An implementation of the model object '<em><b>CQ And Group Constraint</b></em>'.
 * 
 */
public class CQAndGroupConstraintImpl extends EObjectImpl implements CQAndGroupConstraint {
    /** 
     * The cached value of the '{@link #getOperandConstraints() <em>Operand Constraints</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOperandConstraints()
     * @generated
     * @ordered
     */
    protected EList operandConstraints = null;

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected CQAndGroupConstraintImpl() {
        super();
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return CQOperandconstraintPackage.eINSTANCE.getCQAndGroupConstraint();
    }

    /** 
     * Returns the value of the '<em><b>Operand Constraints</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.rational.query.core.operandconstraint.OperandConstraint}.
     * <!-- begin-user-doc -->
     * A list of all the <code>OperandConstraint</code>s that must be valid.
     * <!-- end-user-doc -->
     * @return the value of the '<em>Operand Constraints</em>' containment reference list.
     * @generated
     */
    public EList getOperandConstraints() {
        if (operandConstraints == null) {
            operandConstraints = new EObjectContainmentEList(OperandConstraint.class, this, CQOperandconstraintPackage.CQ_AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS);
        }
        return operandConstraints;
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public void validateConstraints(List operands) {
        throw new UnsupportedOperationException();
    }

    /** 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
                case CQOperandconstraintPackage.CQ_AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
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
            case CQOperandconstraintPackage.CQ_AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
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
            case CQOperandconstraintPackage.CQ_AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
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
            case CQOperandconstraintPackage.CQ_AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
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
            case CQOperandconstraintPackage.CQ_AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
                return operandConstraints != null && !operandConstraints.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} // CQAndGroupConstraintImpl

package com.ibm.rational.clearquest.core.query.filter.impl;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.filter.util.CQOperatorHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.query.core.filter.impl.OperatorImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Operator</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rational.clearquest.core.query.filter.impl.CQOperatorImpl#getOperatorConstant <em>Operator Constant</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class CQOperatorImpl extends OperatorImpl implements CQOperator {
    /**
     * The default value of the '{@link #getOperatorConstant()
     * <em>Operator Constant</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getOperatorConstant()
     * @generated
     * @ordered
     */
    protected static final long OPERATOR_CONSTANT_EDEFAULT = 0L;

    /**
     * The cached value of the '{@link #getOperatorConstant()
     * <em>Operator Constant</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getOperatorConstant()
     * @generated
     * @ordered
     */
    protected long operatorConstant = OPERATOR_CONSTANT_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected CQOperatorImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return Returns the EClass.
     * @generated
     */
    protected EClass eStaticClass() {
        return CQFilterPackage.eINSTANCE.getCQOperator();
    }

    /**
     * <!-- begin-user-doc --> Fires change event for change in operator. <!--
     * end-user-doc -->
     * 
     */
    private void fireChangeEvent() {
        CQOperatorHelper helper = new CQOperatorHelper(this);

        CQQuery query = helper.findCQQuery();

        QueryDataChangeEvent queryDataChangeEvent = new QueryDataChangeEvent(query);

        queryDataChangeEvent.setChanged(true);
        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(queryDataChangeEvent);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param name
     *            The name to set.
     * @generated NOT - This method has been overrided so that name should not
     *            be set to null.
     */
    public void setName(String name) {
        if (name == null || name.trim().length() == 0) {
            return;
        } else {
            String oldName = this.name;
            this.name = name;
            if (eNotificationRequired()) {
                eNotify(new ENotificationImpl(this, Notification.SET, CQFilterPackage.CQ_OPERATOR__NAME, oldName,
                    this.name));
            }
        }
    }

    /**
     * <!-- begin-user-doc --> This returns the value of the '<em><b>Operator Constant</b></em>'
     * attribute. <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Operator Constant</em>' attribute.
     * @see #setOperatorConstant(long)
     * @see com.ibm.rational.clearquest.core.query.filter.CQFilterPackage#getCQOperator_OperatorConstant()
     * @generated
     */
    public long getOperatorConstant() {
        return operatorConstant;
    }

    /**
     * <!-- begin-user-doc --> This sets the value of the '{@link com.ibm.rational.clearquest.core.query.filter.impl.CQOperatorImpl#getOperatorConstant
     * <em>Operator Constant</em>}' attribute. <!-- end-user-doc -->
     * 
     * @param newOperatorConstant
     *            the new value of the '<em>Operator Constant</em>' attribute.
     * @see #getOperatorConstant()
     * @generated
     */
    public void setOperatorConstant(long newOperatorConstant) {
        long oldOperatorConstant = operatorConstant;
        operatorConstant = newOperatorConstant;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                CQFilterPackage.CQ_OPERATOR__OPERATOR_CONSTANT, oldOperatorConstant,
                operatorConstant));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
                case CQFilterPackage.CQ_OPERATOR__OPERAND:
                    return ((InternalEList)getOperand()).basicRemove(otherEnd, msgs);
                case CQFilterPackage.CQ_OPERATOR__CONSTRAINTS:
                    return ((InternalEList)getConstraints()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CQFilterPackage.CQ_OPERATOR__NAME:
                return getName();
            case CQFilterPackage.CQ_OPERATOR__OPERAND:
                return getOperand();
            case CQFilterPackage.CQ_OPERATOR__CONSTRAINTS:
                return getConstraints();
            case CQFilterPackage.CQ_OPERATOR__OPERATOR_CONSTANT:
                return new Long(getOperatorConstant());
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CQFilterPackage.CQ_OPERATOR__NAME:
                setName((String)newValue);
                return;
            case CQFilterPackage.CQ_OPERATOR__OPERAND:
                getOperand().clear();
                getOperand().addAll((Collection)newValue);
                return;
            case CQFilterPackage.CQ_OPERATOR__CONSTRAINTS:
                getConstraints().clear();
                getConstraints().addAll((Collection)newValue);
                return;
            case CQFilterPackage.CQ_OPERATOR__OPERATOR_CONSTANT:
                setOperatorConstant(((Long)newValue).longValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CQFilterPackage.CQ_OPERATOR__NAME:
                setName(NAME_EDEFAULT);
                return;
            case CQFilterPackage.CQ_OPERATOR__OPERAND:
                getOperand().clear();
                return;
            case CQFilterPackage.CQ_OPERATOR__CONSTRAINTS:
                getConstraints().clear();
                return;
            case CQFilterPackage.CQ_OPERATOR__OPERATOR_CONSTANT:
                setOperatorConstant(OPERATOR_CONSTANT_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CQFilterPackage.CQ_OPERATOR__NAME:
                return NAME_EDEFAULT == null
                        ? name != null
                        : !NAME_EDEFAULT.equals(name);
            case CQFilterPackage.CQ_OPERATOR__OPERAND:
                return operand != null && !operand.isEmpty();
            case CQFilterPackage.CQ_OPERATOR__CONSTRAINTS:
                return constraints != null && !constraints.isEmpty();
            case CQFilterPackage.CQ_OPERATOR__OPERATOR_CONSTANT:
                return operatorConstant != OPERATOR_CONSTANT_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (operatorConstant: "); //$NON-NLS-1$
        result.append(operatorConstant);
        result.append(')');
        return result.toString();
    }

} //CQOperatorImpl

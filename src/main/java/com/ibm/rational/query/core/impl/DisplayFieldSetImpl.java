package com.ibm.rational.query.core.impl;

import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.QueryPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Display Field Set</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.impl.DisplayFieldSetImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.DisplayFieldSetImpl#getDisplayField <em>Display Field</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.QueryPackage#getDisplayFieldSet()
 * @model
 * @generated
 */
public class DisplayFieldSetImpl extends EObjectImpl implements DisplayFieldSet {

    /**
     * The default value of the '{@link #getParent() <em>Parent</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getParent()
     * @generated
     * @ordered
     */
    protected static final Object PARENT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParent() <em>Parent</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getParent()
     * @generated
     * @ordered
     */
    protected Object parent = PARENT_EDEFAULT;

    /**
     * The cached value of the '{@link #getDisplayField() <em>Display Field</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDisplayField()
     * @generated
     * @ordered
     */
    protected EList displayField = null;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected DisplayFieldSetImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return QueryPackage.eINSTANCE.getDisplayFieldSet();
    }

    /**
     * <!-- begin-user-doc -->
     * The parent is not saved (transient); a loaded set falls back to its containing query.
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public Object getParent() {
        return parent != null ? parent : eContainer();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setParent(Object newParent) {
        Object oldParent = parent;
        parent = newParent;
        if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.DISPLAY_FIELD_SET__PARENT, oldParent, parent));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getDisplayField() {
        if (displayField == null) {
            displayField = new EObjectContainmentEList(DisplayField.class, this, QueryPackage.DISPLAY_FIELD_SET__DISPLAY_FIELD);
        }
        return displayField;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case QueryPackage.DISPLAY_FIELD_SET__DISPLAY_FIELD:
                    return ((InternalEList)getDisplayField()).basicRemove(otherEnd, msgs);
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
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case QueryPackage.DISPLAY_FIELD_SET__PARENT:
                return getParent();
            case QueryPackage.DISPLAY_FIELD_SET__DISPLAY_FIELD:
                return getDisplayField();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case QueryPackage.DISPLAY_FIELD_SET__PARENT:
                setParent(newValue);
                return;
            case QueryPackage.DISPLAY_FIELD_SET__DISPLAY_FIELD:
                getDisplayField().clear();
                getDisplayField().addAll((Collection)newValue);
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
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case QueryPackage.DISPLAY_FIELD_SET__PARENT:
                setParent(PARENT_EDEFAULT);
                return;
            case QueryPackage.DISPLAY_FIELD_SET__DISPLAY_FIELD:
                getDisplayField().clear();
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
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case QueryPackage.DISPLAY_FIELD_SET__PARENT:
                return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
            case QueryPackage.DISPLAY_FIELD_SET__DISPLAY_FIELD:
                return displayField != null && !displayField.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (parent: ");
        result.append(parent);
        result.append(')');
        return result.toString();
    }

} //DisplayFieldSetImpl

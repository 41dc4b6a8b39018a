package com.ibm.rational.query.core.impl;

import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.SortType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Display Field</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.impl.DisplayFieldImpl#getField <em>Field</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.DisplayFieldImpl#getTitle <em>Title</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.DisplayFieldImpl#isShow <em>Show</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.DisplayFieldImpl#getSortType <em>Sort Type</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.DisplayFieldImpl#getSortOrder <em>Sort Order</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.QueryPackage#getDisplayField()
 * @model
 * @generated
 */
public class DisplayFieldImpl extends EObjectImpl implements DisplayField {

    /**
     * The default value of the '{@link #getField() <em>Field</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getField()
     * @generated
     * @ordered
     */
    protected static final String FIELD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getField() <em>Field</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getField()
     * @generated
     * @ordered
     */
    protected String field = FIELD_EDEFAULT;

    /**
     * The default value of the '{@link #getTitle() <em>Title</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTitle()
     * @generated
     * @ordered
     */
    protected static final String TITLE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTitle() <em>Title</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTitle()
     * @generated
     * @ordered
     */
    protected String title = TITLE_EDEFAULT;

    /**
     * The default value of the '{@link #isShow() <em>Show</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isShow()
     * @generated
     * @ordered
     */
    protected static final boolean SHOW_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isShow() <em>Show</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isShow()
     * @generated
     * @ordered
     */
    protected boolean show = SHOW_EDEFAULT;

    /**
     * This is true if the Show attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean showESet = false;

    /**
     * The default value of the '{@link #getSortType() <em>Sort Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSortType()
     * @generated
     * @ordered
     */
    protected static final SortType SORT_TYPE_EDEFAULT = SortType.NO_SORT_LITERAL;

    /**
     * The cached value of the '{@link #getSortType() <em>Sort Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSortType()
     * @generated
     * @ordered
     */
    protected SortType sortType = SORT_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getSortOrder() <em>Sort Order</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSortOrder()
     * @generated
     * @ordered
     */
    protected static final int SORT_ORDER_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getSortOrder() <em>Sort Order</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSortOrder()
     * @generated
     * @ordered
     */
    protected int sortOrder = SORT_ORDER_EDEFAULT;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected DisplayFieldImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return QueryPackage.eINSTANCE.getDisplayField();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getField() {
        return field;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setField(String newField) {
        if ((newField != null) && (newField.trim().length() != 0)) {
            String oldField = field;
            field = newField;
            if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.DISPLAY_FIELD__FIELD, oldField, field));
        };
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getTitle() {
        return title;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setTitle(String newTitle) {
        if (newTitle == null) { 
            return; 
        }
        String oldTitle = title;
        title = newTitle;
        if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.DISPLAY_FIELD__TITLE, oldTitle, title));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isShow() {
        return show;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setShow(boolean newShow) {
        boolean oldShow = show;
        show = newShow;
        boolean oldShowESet = showESet;
        showESet = true;
        if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.DISPLAY_FIELD__SHOW, oldShow, show, !oldShowESet));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void unsetShow() {
        boolean oldShow = show;
        boolean oldShowESet = showESet;
        show = SHOW_EDEFAULT;
        showESet = false;
        if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.UNSET, QueryPackage.DISPLAY_FIELD__SHOW, oldShow, SHOW_EDEFAULT, oldShowESet));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isSetShow() {
        return showESet;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SortType getSortType() {
        return sortType;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setSortType(SortType newSortType) {
        SortType oldSortType = sortType;
        sortType = newSortType == null ? SORT_TYPE_EDEFAULT : newSortType;
        if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.DISPLAY_FIELD__SORT_TYPE, oldSortType, sortType));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setSortOrder(int newSortOrder) {
        int oldSortOrder = sortOrder;
        sortOrder = newSortOrder;
        if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.DISPLAY_FIELD__SORT_ORDER, oldSortOrder, sortOrder));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case QueryPackage.DISPLAY_FIELD__FIELD:
                return getField();
            case QueryPackage.DISPLAY_FIELD__TITLE:
                return getTitle();
            case QueryPackage.DISPLAY_FIELD__SHOW:
                return isShow() ? Boolean.TRUE : Boolean.FALSE;
            case QueryPackage.DISPLAY_FIELD__SORT_TYPE:
                return getSortType();
            case QueryPackage.DISPLAY_FIELD__SORT_ORDER:
                return new Integer(getSortOrder());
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
            case QueryPackage.DISPLAY_FIELD__FIELD:
                setField((String)newValue);
                return;
            case QueryPackage.DISPLAY_FIELD__TITLE:
                setTitle((String)newValue);
                return;
            case QueryPackage.DISPLAY_FIELD__SHOW:
                setShow(((Boolean)newValue).booleanValue());
                return;
            case QueryPackage.DISPLAY_FIELD__SORT_TYPE:
                setSortType((SortType)newValue);
                return;
            case QueryPackage.DISPLAY_FIELD__SORT_ORDER:
                setSortOrder(((Integer)newValue).intValue());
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
            case QueryPackage.DISPLAY_FIELD__FIELD:
                setField(FIELD_EDEFAULT);
                return;
            case QueryPackage.DISPLAY_FIELD__TITLE:
                setTitle(TITLE_EDEFAULT);
                return;
            case QueryPackage.DISPLAY_FIELD__SHOW:
                unsetShow();
                return;
            case QueryPackage.DISPLAY_FIELD__SORT_TYPE:
                setSortType(SORT_TYPE_EDEFAULT);
                return;
            case QueryPackage.DISPLAY_FIELD__SORT_ORDER:
                setSortOrder(SORT_ORDER_EDEFAULT);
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
            case QueryPackage.DISPLAY_FIELD__FIELD:
                return FIELD_EDEFAULT == null ? field != null : !FIELD_EDEFAULT.equals(field);
            case QueryPackage.DISPLAY_FIELD__TITLE:
                return TITLE_EDEFAULT == null ? title != null : !TITLE_EDEFAULT.equals(title);
            case QueryPackage.DISPLAY_FIELD__SHOW:
                return isSetShow();
            case QueryPackage.DISPLAY_FIELD__SORT_TYPE:
                return sortType != SORT_TYPE_EDEFAULT;
            case QueryPackage.DISPLAY_FIELD__SORT_ORDER:
                return sortOrder != SORT_ORDER_EDEFAULT;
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
        result.append(" (field: ");
        result.append(field);
        result.append(", title: ");
        result.append(title);
        result.append(", show: ");
        if (showESet) result.append(show); else result.append("<unset>");
        result.append(", sortType: ");
        result.append(sortType);
        result.append(", sortOrder: ");
        result.append(sortOrder);
        result.append(')');
        return result.toString();
    }

} //DisplayFieldImpl

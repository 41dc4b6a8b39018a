package com.ibm.rational.dct.core.internal.creatortemplate.impl;

import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage;

import java.util.Collection;
import java.util.Iterator;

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
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Creator Template</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateImpl#getProviderName <em>Provider Name</em>}</li>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateImpl#getCreatorName <em>Creator Name</em>}</li>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateImpl#getTemplateName <em>Template Name</em>}</li>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateImpl#getElementList <em>Element List</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class CreatorTemplateImpl extends EObjectImpl implements CreatorTemplate {
    /**
     * The default value of the '{@link #getProviderName() <em>Provider Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getProviderName()
     * @generated
     * @ordered
     */
    protected static final String PROVIDER_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getProviderName() <em>Provider Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getProviderName()
     * @generated
     * @ordered
     */
    protected String providerName = PROVIDER_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getCreatorName() <em>Creator Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCreatorName()
     * @generated
     * @ordered
     */
    protected static final String CREATOR_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCreatorName() <em>Creator Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCreatorName()
     * @generated
     * @ordered
     */
    protected String creatorName = CREATOR_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getTemplateName() <em>Template Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getTemplateName()
     * @generated
     * @ordered
     */
    protected static final String TEMPLATE_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTemplateName() <em>Template Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getTemplateName()
     * @generated
     * @ordered
     */
    protected String templateName = TEMPLATE_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getElementList() <em>Element List</em>}'
     * containment reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getElementList()
     * @generated
     * @ordered
     */
    protected EList elementList;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected CreatorTemplateImpl() {
        super();
    }

    /**
     * Creates a CreatorTemplate with the given provider, creator and template
     * names.
     */
    protected CreatorTemplateImpl(String providerName, String creatorName, String templateName) {
        super();

        this.providerName = providerName;
        this.creatorName = creatorName;
        this.templateName = templateName;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass() {
        return CreatortemplatePackage.eINSTANCE.getCreatorTemplate();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getProviderName() {
        return providerName;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setProviderName(String newProviderName) {
        String oldProviderName = providerName;
        providerName = newProviderName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.CREATOR_TEMPLATE__PROVIDER_NAME,
                    oldProviderName, providerName));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getCreatorName() {
        return creatorName;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setCreatorName(String newCreatorName) {
        String oldCreatorName = creatorName;
        creatorName = newCreatorName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.CREATOR_TEMPLATE__CREATOR_NAME,
                    oldCreatorName, creatorName));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getTemplateName() {
        return templateName;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setTemplateName(String newTemplateName) {
        String oldTemplateName = templateName;
        templateName = newTemplateName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.CREATOR_TEMPLATE__TEMPLATE_NAME,
                    oldTemplateName, templateName));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EList getElementList() {
        if (elementList == null) {
            elementList = new EObjectContainmentEList(CreatorTemplateElement.class, this,
                    CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST);
        }
        return elementList;
    }

    /**
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getElement(String)
     */
    public CreatorTemplateElement getElement(String name) {
        if (getElementList() == null || getElementList().size() == 0) {
            return null;
        }

        CreatorTemplateElement e;
        for (Iterator i = getElementList().iterator(); i.hasNext(); ) {
            e = (CreatorTemplateElement) i.next();
            if (e.getName().equals(name)) {
                return e;
            }
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof CreatorTemplate)) {
            return false;
        }

        CreatorTemplate another = (CreatorTemplate) obj;
        if (this.getProviderName().equals(another.getProviderName())
                && this.getCreatorName().equals(another.getCreatorName())
                && this.getTemplateName().equals(another.getTemplateName())) {
            return true;
        }
        return false;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
            case CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST:
                return ((InternalEList) getElementList()).basicRemove(otherEnd, msgs);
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
        case CreatortemplatePackage.CREATOR_TEMPLATE__PROVIDER_NAME:
            return getProviderName();
        case CreatortemplatePackage.CREATOR_TEMPLATE__CREATOR_NAME:
            return getCreatorName();
        case CreatortemplatePackage.CREATOR_TEMPLATE__TEMPLATE_NAME:
            return getTemplateName();
        case CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST:
            return getElementList();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
        case CreatortemplatePackage.CREATOR_TEMPLATE__PROVIDER_NAME:
            setProviderName((String) newValue);
            return;
        case CreatortemplatePackage.CREATOR_TEMPLATE__CREATOR_NAME:
            setCreatorName((String) newValue);
            return;
        case CreatortemplatePackage.CREATOR_TEMPLATE__TEMPLATE_NAME:
            setTemplateName((String) newValue);
            return;
        case CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST:
            getElementList().clear();
            getElementList().addAll((Collection) newValue);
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
        case CreatortemplatePackage.CREATOR_TEMPLATE__PROVIDER_NAME:
            setProviderName(PROVIDER_NAME_EDEFAULT);
            return;
        case CreatortemplatePackage.CREATOR_TEMPLATE__CREATOR_NAME:
            setCreatorName(CREATOR_NAME_EDEFAULT);
            return;
        case CreatortemplatePackage.CREATOR_TEMPLATE__TEMPLATE_NAME:
            setTemplateName(TEMPLATE_NAME_EDEFAULT);
            return;
        case CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST:
            getElementList().clear();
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
        case CreatortemplatePackage.CREATOR_TEMPLATE__PROVIDER_NAME:
            return PROVIDER_NAME_EDEFAULT == null ? providerName != null : !PROVIDER_NAME_EDEFAULT
                    .equals(providerName);
        case CreatortemplatePackage.CREATOR_TEMPLATE__CREATOR_NAME:
            return CREATOR_NAME_EDEFAULT == null ? creatorName != null : !CREATOR_NAME_EDEFAULT
                    .equals(creatorName);
        case CreatortemplatePackage.CREATOR_TEMPLATE__TEMPLATE_NAME:
            return TEMPLATE_NAME_EDEFAULT == null ? templateName != null : !TEMPLATE_NAME_EDEFAULT
                    .equals(templateName);
        case CreatortemplatePackage.CREATOR_TEMPLATE__ELEMENT_LIST:
            return elementList != null && !elementList.isEmpty();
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
        result.append(" (providerName: "); //$NON-NLS-1$
        result.append(providerName);
        result.append(", creatorName: "); //$NON-NLS-1$
        result.append(creatorName);
        result.append(", templateName: "); //$NON-NLS-1$
        result.append(templateName);
        result.append(')');
        return result.toString();
    }

} // CreatorTemplateImpl

package com.ibm.rational.dct.core.internal.creatortemplate.impl;

import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Creator Template List</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateListImpl#getTemplatesList <em>Templates List</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class CreatorTemplateListImpl extends EObjectImpl implements CreatorTemplateList {

    /**
     * The singleton CreatorTemplateListImpl object.
     */
    private static CreatorTemplateListImpl creatorTemplateListImpl = null;

    /**
     * The cached value of the '{@link #getTemplatesList() <em>Templates List</em>}'
     * containment reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getTemplatesList()
     * @generated
     * @ordered
     */
    protected EList templatesList = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private CreatorTemplateListImpl() {
        super();
    }

    /**
     * This method returns the singleton CreatorTemplateListImpl object.
     */
    public static CreatorTemplateListImpl getInstance() {
        if (creatorTemplateListImpl == null)
            creatorTemplateListImpl = new CreatorTemplateListImpl();

        return creatorTemplateListImpl;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass() {
        return CreatortemplatePackage.eINSTANCE.getCreatorTemplateList();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EList getTemplatesList() {
        if (templatesList == null) {
            templatesList = new EObjectContainmentEList(CreatorTemplate.class, this,
                    CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST);
        }
        return templatesList;
    }

    /**
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList#getCreatorTemplateListForProviderName(String)
     */
    public EList getCreatorTemplateListForProviderName(String providerName) {
        if (templatesList == null || templatesList.size() == 0) {
            return null;
        }

        CreatorTemplate template;
        Iterator i = templatesList.iterator();
        EList returned = new BasicEList();

        while (i.hasNext()) {
            template = (CreatorTemplate) i.next();
            if (template.getProviderName().equals(providerName)) {
                returned.add(template);
            }
        }

        return returned;
    }

    /**
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList#getCreatorTemplateListForCreator(String,
     *      String)
     */
    public EList getCreatorTemplateListForCreator(String providerName, String creatorName) {
        if (templatesList == null || templatesList.size() == 0) {
            return null;
        }

        CreatorTemplate template;
        Iterator i = templatesList.iterator();
        EList returned = new BasicEList();

        while (i.hasNext()) {
            template = (CreatorTemplate) i.next();
            if (template.getProviderName().equals(providerName)
                    && template.getCreatorName().equals(creatorName)) {
                returned.add(template);
            }
        }

        return returned;
    }

    /**
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList#getTemplate(String, String, String)
     */
    public CreatorTemplate getTemplate(String providerName, String creatorName, String templateName) {
        if (templatesList == null || templatesList.size() == 0) {
            return null;
        }

        CreatorTemplate template;
        Iterator i = templatesList.iterator();

        while (i.hasNext()) {
            template = (CreatorTemplate) i.next();
            if (template.getProviderName().equals(providerName)
                    && template.getCreatorName().equals(creatorName)
                    && template.getTemplateName().equals(templateName)) {
                return template;
            }
        }

        return null;
    }

    /**
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList#addCreatorTemplate(CreatorTemplate)
     */
    public void addCreatorTemplate(CreatorTemplate template) {
        if (templatesList == null)
            templatesList = new BasicEList();

        Iterator i = templatesList.iterator();
        CreatorTemplate t;
        boolean add = true;

        while (i.hasNext()) {
            t = (CreatorTemplate) i.next();
            if (t == template) {
                add = false;
                break;
            }
            if (t.equals(template)) {
                i.remove();
                break;
            }
        }

        if (add) {
            templatesList.add(template);
        }
    }

    /**
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList#deleteCreatorTemplate(CreatorTemplate)
     */
    public void deleteCreatorTemplate(CreatorTemplate template) {
        if (templatesList == null)
            return;

        CreatorTemplate t;
        Iterator i = templatesList.iterator();

        while (i.hasNext()) {
            t = (CreatorTemplate) i.next();
            if (t.equals(template)) {
                i.remove();
                break;
            }
        }
    }

    /**
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList#deleteCreatorTemplate(String, String,
     *      String)
     */
    public void deleteCreatorTemplate(String providerName, String creatorName, String templateName) {
        if (templatesList == null)
            return;

        Iterator i = templatesList.iterator();
        CreatorTemplate t;

        while (i.hasNext()) {
            t = (CreatorTemplate) i.next();
            if (t.getProviderName().equals(providerName) && t.getCreatorName().equals(creatorName)
                    && t.getTemplateName().equals(templateName)) {
                i.remove();
                break;
            }
        }
    }

    /**
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList#duplicateNameExists(String, String,
     *      String)
     */
    public boolean duplicateNameExists(String providerName, String creatorName, String newName) {
        if (templatesList == null)
            return false;

        Iterator i = templatesList.iterator();
        CreatorTemplate t;

        while (i.hasNext()) {
            t = (CreatorTemplate) i.next();
            if (t.getProviderName().equals(providerName) && t.getCreatorName().equals(creatorName)
                    && t.getTemplateName().equals(newName)) {
                return true;
            }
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
            case CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST:
                return ((InternalEList) getTemplatesList()).basicRemove(otherEnd, msgs);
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
        case CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST:
            return getTemplatesList();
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
        case CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST:
            getTemplatesList().clear();
            getTemplatesList().addAll((Collection) newValue);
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
        case CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST:
            getTemplatesList().clear();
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
        case CreatortemplatePackage.CREATOR_TEMPLATE_LIST__TEMPLATES_LIST:
            return templatesList != null && !templatesList.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} // CreatorTemplateListImpl

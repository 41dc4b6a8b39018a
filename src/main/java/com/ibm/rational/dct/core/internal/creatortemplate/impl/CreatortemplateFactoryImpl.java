package com.ibm.rational.dct.core.internal.creatortemplate.impl;

import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplateFactory;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage;
import com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * @generated
 */
public class CreatortemplateFactoryImpl extends EFactoryImpl implements CreatortemplateFactory {
    /**
     * Creates an instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public CreatortemplateFactoryImpl() {
        super();
    }

    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case CreatortemplatePackage.CREATOR_TEMPLATE:
                return createCreatorTemplate();
            case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT:
                return createCreatorTemplateElement();
            case CreatortemplatePackage.CREATOR_TEMPLATE_LIST:
                return createCreatorTemplateList();
            case CreatortemplatePackage.SERIALIZER_AND_LOADER:
                return createSerializerAndLoader();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            case CreatortemplatePackage.ELIST:
                return createEListFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case CreatortemplatePackage.ELIST:
                return convertEListToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public CreatorTemplate createCreatorTemplate() {
        CreatorTemplateImpl creatorTemplate = new CreatorTemplateImpl();
        return creatorTemplate;
    }

    public CreatorTemplate createCreatorTemplate(String providerName, String creatorName, String templateName) {
        CreatorTemplateImpl creatorTemplate = new CreatorTemplateImpl(providerName, creatorName, templateName);
        return creatorTemplate;
    }

    public CreatorTemplateElement createCreatorTemplateElement() {
        CreatorTemplateElementImpl creatorTemplateElement = new CreatorTemplateElementImpl();
        return creatorTemplateElement;
    }

    public CreatorTemplateList createCreatorTemplateList() {
        throw new UnsupportedOperationException();
    }

    public SerializerAndLoader createSerializerAndLoader() {
        throw new UnsupportedOperationException();
    }

    public EList createEListFromString(EDataType eDataType, String initialValue) {
        return (EList)super.createFromString(eDataType, initialValue);
    }

    public String convertEListToString(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    public CreatortemplatePackage getCreatortemplatePackage() {
        return (CreatortemplatePackage)getEPackage();
    }

    public static CreatortemplatePackage getPackage() {
        return CreatortemplatePackage.eINSTANCE;
    }

}

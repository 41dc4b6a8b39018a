package com.ibm.rational.dct.core.internal.creatortemplate;

import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplateFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage
 * @generated
 */
public interface CreatortemplateFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    CreatortemplateFactory eINSTANCE = new CreatortemplateFactoryImpl();

    /**
     * Returns a new object of class '<em>Creator Template</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Creator Template</em>'.
     * @generated
     */
    CreatorTemplate createCreatorTemplate();

    /**
     * Creates a CreatorTemplate with the given values for the
     * (providerName, creatorName, and templateName) properties.
     */
    CreatorTemplate createCreatorTemplate(String providerName, String creatorName, String templateName);

    /**
     * Returns a new object of class '<em>Creator Template Element</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Creator Template Element</em>'.
     * @generated
     */
    CreatorTemplateElement createCreatorTemplateElement();

    /**
     * Returns a new object of class '<em>Creator Template List</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Creator Template List</em>'.
     * @generated
     */
    CreatorTemplateList createCreatorTemplateList();

    /**
     * Creates a new, empty SerializerAndLoader object.
     */
    SerializerAndLoader createSerializerAndLoader();

    /**
     * Returns the package supported by this factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the package supported by this factory.
     * @generated
     */
    CreatortemplatePackage getCreatortemplatePackage();

} // CreatortemplateFactory

package com.ibm.rational.dct.core.internal.creatortemplate;

import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplateFactory
 * @model kind="package"
 * @generated
 */
public interface CreatortemplatePackage extends EPackage {
    /**
     * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNAME = "creatortemplate"; //$NON-NLS-1$

    /**
     * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_URI = "http:///com/ibm/rational/dct/creatortemplate.ecore"; //$NON-NLS-1$

    /**
     * The package namespace name. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    String eNS_PREFIX = "com.ibm.rational.dct.core.internal.creatortemplate"; //$NON-NLS-1$

    /**
     * The singleton instance of the package. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    CreatortemplatePackage eINSTANCE = CreatortemplatePackageImpl.init();

    /**
     * The meta object id for the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateImpl
     * <em>Creator Template</em>}' class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateImpl
     * @see com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl#getCreatorTemplate()
     * @generated
     */
    int CREATOR_TEMPLATE = 0;

    /**
     * The feature id for the '<em><b>Provider Name</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int CREATOR_TEMPLATE__PROVIDER_NAME = 0;

    /**
     * The feature id for the '<em><b>Creator Name</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int CREATOR_TEMPLATE__CREATOR_NAME = 1;

    /**
     * The feature id for the '<em><b>Template Name</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int CREATOR_TEMPLATE__TEMPLATE_NAME = 2;

    /**
     * The feature id for the '<em><b>Element List</b></em>' containment
     * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int CREATOR_TEMPLATE__ELEMENT_LIST = 3;

    /**
     * The number of structural features of the '<em>Creator Template</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int CREATOR_TEMPLATE_FEATURE_COUNT = 4;

    /**
     * The meta object id for the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateElementImpl
     * <em>Creator Template Element</em>}' class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateElementImpl
     * @see com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl#getCreatorTemplateElement()
     * @generated
     */
    int CREATOR_TEMPLATE_ELEMENT = 1;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int CREATOR_TEMPLATE_ELEMENT__NAME = 0;

    /**
     * The feature id for the '<em><b>Value</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int CREATOR_TEMPLATE_ELEMENT__VALUE = 1;

    /**
     * The number of structural features of the '<em>Creator Template Element</em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int CREATOR_TEMPLATE_ELEMENT_FEATURE_COUNT = 2;

    /**
     * The meta object id for the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateListImpl
     * <em>Creator Template List</em>}' class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateListImpl
     * @see com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl#getCreatorTemplateList()
     * @generated
     */
    int CREATOR_TEMPLATE_LIST = 2;

    /**
     * The feature id for the '<em><b>Templates List</b></em>' containment
     * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int CREATOR_TEMPLATE_LIST__TEMPLATES_LIST = 0;

    /**
     * The number of structural features of the '<em>Creator Template List</em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int CREATOR_TEMPLATE_LIST_FEATURE_COUNT = 1;

    /**
     * The meta object id for the '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.impl.SerializerAndLoaderImpl
     * <em>Serializer And Loader</em>}' class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see com.ibm.rational.dct.core.internal.creatortemplate.impl.SerializerAndLoaderImpl
     * @see com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl#getSerializerAndLoader()
     * @generated
     */
    int SERIALIZER_AND_LOADER = 3;

    /**
     * The feature id for the '<em><b>XMI File Name</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int SERIALIZER_AND_LOADER__XMI_FILE_NAME = 0;

    /**
     * The feature id for the '<em><b>XMI File Location</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int SERIALIZER_AND_LOADER__XMI_FILE_LOCATION = 1;

    /**
     * The number of structural features of the '<em>Serializer And Loader</em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int SERIALIZER_AND_LOADER_FEATURE_COUNT = 2;

    /**
     * The meta object id for the '<em>EList</em>' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see org.eclipse.emf.common.util.EList
     * @see com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl#getEList()
     * @generated
     */
    int ELIST = 4;

    /**
     * Returns the meta object for class '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate
     * <em>Creator Template</em>}'. <!-- begin-user-doc --> <!-- end-user-doc --
     * >
     * 
     * @return the meta object for class '<em>Creator Template</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate
     * @generated
     */
    EClass getCreatorTemplate();

    /**
     * Returns the meta object for the attribute '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getProviderName
     * <em>Provider Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Provider Name</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getProviderName()
     * @see #getCreatorTemplate()
     * @generated
     */
    EAttribute getCreatorTemplate_ProviderName();

    /**
     * Returns the meta object for the attribute '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getCreatorName
     * <em>Creator Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Creator Name</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getCreatorName()
     * @see #getCreatorTemplate()
     * @generated
     */
    EAttribute getCreatorTemplate_CreatorName();

    /**
     * Returns the meta object for the attribute '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getTemplateName
     * <em>Template Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Template Name</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getTemplateName()
     * @see #getCreatorTemplate()
     * @generated
     */
    EAttribute getCreatorTemplate_TemplateName();

    /**
     * Returns the meta object for the containment reference list '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getElementList
     * <em>Element List</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference list '
     *         <em>Element List</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate#getElementList()
     * @see #getCreatorTemplate()
     * @generated
     */
    EReference getCreatorTemplate_ElementList();

    /**
     * Returns the meta object for class '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement
     * <em>Creator Template Element</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for class '<em>Creator Template Element</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement
     * @generated
     */
    EClass getCreatorTemplateElement();

    /**
     * Returns the meta object for the attribute '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement#getName
     * <em>Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement#getName()
     * @see #getCreatorTemplateElement()
     * @generated
     */
    EAttribute getCreatorTemplateElement_Name();

    /**
     * Returns the meta object for the attribute '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement#getValue
     * <em>Value</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Value</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateElement#getValue()
     * @see #getCreatorTemplateElement()
     * @generated
     */
    EAttribute getCreatorTemplateElement_Value();

    /**
     * Returns the meta object for class '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList
     * <em>Creator Template List</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for class '<em>Creator Template List</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList
     * @generated
     */
    EClass getCreatorTemplateList();

    /**
     * Returns the meta object for the containment reference list '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList#getTemplatesList
     * <em>Templates List</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference list '
     *         <em>Templates List</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplateList#getTemplatesList()
     * @see #getCreatorTemplateList()
     * @generated
     */
    EReference getCreatorTemplateList_TemplatesList();

    /**
     * Returns the meta object for class '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader
     * <em>Serializer And Loader</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for class '<em>Serializer And Loader</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader
     * @generated
     */
    EClass getSerializerAndLoader();

    /**
     * Returns the meta object for the attribute '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader#getXMIFileName
     * <em>XMI File Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>XMI File Name</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader#getXMIFileName()
     * @see #getSerializerAndLoader()
     * @generated
     */
    EAttribute getSerializerAndLoader_XMIFileName();

    /**
     * Returns the meta object for the attribute '
     * {@link com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader#getXMIFileLocation
     * <em>XMI File Location</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @return the meta object for the attribute '<em>XMI File Location</em>'.
     * @see com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader#getXMIFileLocation()
     * @see #getSerializerAndLoader()
     * @generated
     */
    EAttribute getSerializerAndLoader_XMIFileLocation();

    /**
     * Returns the meta object for data type '{@link org.eclipse.emf.common.util.EList
     * <em>EList</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for data type '<em>EList</em>'.
     * @see org.eclipse.emf.common.util.EList
     * @model instanceClass="org.eclipse.emf.common.util.EList"
     * @generated
     */
    EDataType getEList();

    /**
     * Returns the factory that creates the instances of the model. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the factory that creates the instances of the model.
     * @generated
     */
    CreatortemplateFactory getCreatortemplateFactory();

} // CreatortemplatePackage

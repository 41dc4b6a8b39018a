/*
 * Declares the metadata for the creator template model: a name, namespace URI and prefix, one
 * shared package instance, and for each class a classifier ID, an ID per feature, a feature count,
 * and accessors for the matching EClass, EAttribute or EReference. The implementation classes
 * switch on these feature IDs in eGet, eSet, eUnset and eIsSet and pass them to notifications and
 * lists, so every number must match the feature order in the model.
 */
package com.ibm.rational.clearquest.core.creatortemplate;

import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatortemplatePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface CreatortemplatePackage extends EPackage
{
	// package access strings
	String eNAME = "creatortemplate";
	String eNS_URI = "http:///com/ibm/rational/clearquest/core/creatortemplate.ecore";
	String eNS_PREFIX = "com.ibm.rational.clearquest.core.creatortemplate";
	/**
	 * Set by the package implementation's init method when this interface is first initialized;
	 * each impl class's eStaticClass reads its EClass through it.
	 */
	CreatortemplatePackage eINSTANCE = CreatortemplatePackageImpl.init();

	// creator template
	int CREATOR_TEMPLATE = 0;
	int CREATOR_TEMPLATE__DEFAULT = 0;
	int CREATOR_TEMPLATE__PROVIDER_LOCATION_STRING = 1;
	int CREATOR_TEMPLATE__CREATOR_NAME = 2;
	int CREATOR_TEMPLATE__TEMPLATE_NAME = 3;
	int CREATOR_TEMPLATE__ELEMENT_LIST = 4;
	/**
	 * Equals the number of template features, IDs 0 through 4, since IDs count from 0 within each
	 * class.
	 */
	int CREATOR_TEMPLATE_FEATURE_COUNT = 5;
	EClass getCreatorTemplate();
	EAttribute getCreatorTemplate_Default();
	EAttribute getCreatorTemplate_ProviderLocationString();
	EAttribute getCreatorTemplate_CreatorName();
	EAttribute getCreatorTemplate_TemplateName();
	EReference getCreatorTemplate_ElementList();

	// creator template element
	int CREATOR_TEMPLATE_ELEMENT = 2;
	int CREATOR_TEMPLATE_ELEMENT__NAME = 0;
	int CREATOR_TEMPLATE_ELEMENT__VALUE = 1;
	int CREATOR_TEMPLATE_ELEMENT__VALUE_LIST = 2;
	int CREATOR_TEMPLATE_ELEMENT_FEATURE_COUNT = 3;
	EClass getCreatorTemplateElement();
    EAttribute getCreatorTemplateElement_Name();
    EAttribute getCreatorTemplateElement_Value();
    EAttribute getCreatorTemplateElement_ValueList();

    // creator template attachment element
    int CREATOR_TEMPLATE_ATTACHMENT_ELEMENT = 1;
    /**
     * IDs 0 to 2 repeat the plain element's, so inherited setters, which notify with the element's
     * IDs, still name the right feature; the added pair list takes the next ID, 3.
     */
    int CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__NAME = 0;
    int CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__VALUE = 1;
    int CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__VALUE_LIST = 2;
    int CREATOR_TEMPLATE_ATTACHMENT_ELEMENT__ATTACHMENT_VALUE_PAIRS = 3;
    int CREATOR_TEMPLATE_ATTACHMENT_ELEMENT_FEATURE_COUNT = 4;
    EClass getCreatorTemplateAttachmentElement();
    EReference getCreatorTemplateAttachmentElement_AttachmentValuePairs();

    // creator template list
    int CREATOR_TEMPLATE_LIST = 3;
    int CREATOR_TEMPLATE_LIST__TEMPLATES_LIST = 0;
    int CREATOR_TEMPLATE_LIST_FEATURE_COUNT = 1;
    EClass getCreatorTemplateList();
    EReference getCreatorTemplateList_TemplatesList();

    // creator template tab page element
    int CREATOR_TEMPLATE_TAB_PAGE_ELEMENT = 4;
    int CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__NAME = 0;
    int CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__ELEMENT_LIST = 1;
    int CREATOR_TEMPLATE_TAB_PAGE_ELEMENT_FEATURE_COUNT = 2;
    EClass getCreatorTemplateTabPageElement();
    EAttribute getCreatorTemplateTabPageElement_Name();
    EReference getCreatorTemplateTabPageElement_ElementList();

    // creator template table element
    int CREATOR_TEMPLATE_TABLE_ELEMENT = 5;
    /**
     * Same layout as the attachment element: inherited features 0 to 2, then the artifact type
     * name as 3.
     */
    int CREATOR_TEMPLATE_TABLE_ELEMENT__NAME = 0;
    int CREATOR_TEMPLATE_TABLE_ELEMENT__VALUE = 1;
    int CREATOR_TEMPLATE_TABLE_ELEMENT__VALUE_LIST = 2;
    int CREATOR_TEMPLATE_TABLE_ELEMENT__ARTIFACT_TYPE_NAME = 3;
    int CREATOR_TEMPLATE_TABLE_ELEMENT_FEATURE_COUNT = 4;
    EClass getCreatorTemplateTableElement();
    EAttribute getCreatorTemplateTableElement_ArtifactTypeName();

    // attachment value pair
    int ATTACHMENT_VALUE_PAIR = 6;
    int ATTACHMENT_VALUE_PAIR__PATH = 0;
    int ATTACHMENT_VALUE_PAIR__DESCRIPTION = 1;
    int ATTACHMENT_VALUE_PAIR_FEATURE_COUNT = 2;
    EClass getAttachmentValuePair();
    EAttribute getAttachmentValuePair_Path();
    EAttribute getAttachmentValuePair_Description();

    /**
     * Cloneable is modelled as a class with no features and EList as a data type after it, so
     * classifier IDs run from 0 to 8.
     */
    int CLONEABLE = 7;
    int CLONEABLE_FEATURE_COUNT = 0;
    EClass getCloneable();
    int ELIST = 8;
    EDataType getEList();

    // factory
    CreatortemplateFactory getCreatortemplateFactory();

} // End CreatortemplatePackage

package com.ibm.rational.clearquest.core.creatortemplate.impl;

import com.ibm.rational.clearquest.core.creatortemplate.AttachmentValuePair;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateAttachmentElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateList;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTabPageElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTableElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplateFactory;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * @generated
 */
public class CreatortemplateFactoryImpl extends EFactoryImpl implements
		CreatortemplateFactory {

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case CreatortemplatePackage.CREATOR_TEMPLATE:
			return createCreatorTemplate();
		case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT:
			return createCreatorTemplateAttachmentElement();
		case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT:
			return createCreatorTemplateElement();
		case CreatortemplatePackage.CREATOR_TEMPLATE_LIST:
			return createCreatorTemplateList();
		case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT:
			return createCreatorTemplateTabPageElement();
		case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT:
			return createCreatorTemplateTableElement();
		case CreatortemplatePackage.ATTACHMENT_VALUE_PAIR:
			return createAttachmentValuePair();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}
	
	public CreatorTemplate cloneCreatorTemplate(CreatorTemplate creatorTemplate) {
		CreatorTemplateImpl creatorTemplateImpl = (CreatorTemplateImpl)creatorTemplate;
		return (CreatorTemplate) creatorTemplateImpl.clone();
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case CreatortemplatePackage.ELIST:
			return createEListFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '"
					+ eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case CreatortemplatePackage.ELIST:
			return convertEListToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '"
					+ eDataType.getName() + "' is not a valid classifier");
		}
	}

	public CreatorTemplate createCreatorTemplate() {
		CreatorTemplateImpl creatorTemplate = new CreatorTemplateImpl();
		return creatorTemplate;
	}

	public CreatorTemplate createCreatorTemplate(
			String providerLocationString, String creatorName, String templateName) {
		CreatorTemplateImpl creatorTemplate = new CreatorTemplateImpl(
				providerLocationString, creatorName, templateName);
		return creatorTemplate;
	}

	public CreatorTemplateAttachmentElement createCreatorTemplateAttachmentElement() {
		CreatorTemplateAttachmentElementImpl creatorTemplateAttachmentElement = new CreatorTemplateAttachmentElementImpl();
		return creatorTemplateAttachmentElement;
	}

	public CreatorTemplateElement createCreatorTemplateElement() {
		CreatorTemplateElementImpl creatorTemplateElement = new CreatorTemplateElementImpl();
		return creatorTemplateElement;
	}

	public CreatorTemplateList createCreatorTemplateList() {
		CreatorTemplateListImpl creatorTemplateList = new CreatorTemplateListImpl();
		return creatorTemplateList;
	}

	public CreatorTemplateTabPageElement createCreatorTemplateTabPageElement() {
		CreatorTemplateTabPageElementImpl creatorTemplateTabPageElement = new CreatorTemplateTabPageElementImpl();
		return creatorTemplateTabPageElement;
	}

	public CreatorTemplateTableElement createCreatorTemplateTableElement() {
		CreatorTemplateTableElementImpl creatorTemplateTableElement = new CreatorTemplateTableElementImpl();
		return creatorTemplateTableElement;
	}

	public AttachmentValuePair createAttachmentValuePair() {
		AttachmentValuePairImpl pair = new AttachmentValuePairImpl();
		return pair;
	}

	public EList createEListFromString(EDataType eDataType, String initialValue) {
		return (EList) super.createFromString(eDataType, initialValue);
	}

	public String convertEListToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public CreatortemplatePackage getCreatortemplatePackage() {
		return (CreatortemplatePackage) getEPackage();
	}

	public static CreatortemplatePackage getPackage() {
		return CreatortemplatePackage.eINSTANCE;
	}

} //CreatortemplateFactoryImpl

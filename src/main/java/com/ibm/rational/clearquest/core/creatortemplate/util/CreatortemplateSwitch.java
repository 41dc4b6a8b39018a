package com.ibm.rational.clearquest.core.creatortemplate.util;

import com.ibm.rational.clearquest.core.creatortemplate.AttachmentValuePair;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateAttachmentElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateList;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTabPageElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTableElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage
 * @generated
 */
public class CreatortemplateSwitch {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static CreatortemplatePackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CreatortemplateSwitch() {
		if (modelPackage == null) {
			modelPackage = CreatortemplatePackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case CreatortemplatePackage.CREATOR_TEMPLATE: {
				CreatorTemplate creatorTemplate = (CreatorTemplate)theEObject;
				Object result = caseCreatorTemplate(creatorTemplate);
				if (result == null) result = caseCloneable(creatorTemplate);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CreatortemplatePackage.CREATOR_TEMPLATE_ATTACHMENT_ELEMENT: {
				CreatorTemplateAttachmentElement creatorTemplateAttachmentElement = (CreatorTemplateAttachmentElement)theEObject;
				Object result = caseCreatorTemplateAttachmentElement(creatorTemplateAttachmentElement);
				if (result == null) result = caseCreatorTemplateElement(creatorTemplateAttachmentElement);
				if (result == null) result = caseCloneable(creatorTemplateAttachmentElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CreatortemplatePackage.CREATOR_TEMPLATE_ELEMENT: {
				CreatorTemplateElement creatorTemplateElement = (CreatorTemplateElement)theEObject;
				Object result = caseCreatorTemplateElement(creatorTemplateElement);
				if (result == null) result = caseCloneable(creatorTemplateElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CreatortemplatePackage.CREATOR_TEMPLATE_LIST: {
				CreatorTemplateList creatorTemplateList = (CreatorTemplateList)theEObject;
				Object result = caseCreatorTemplateList(creatorTemplateList);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT: {
				CreatorTemplateTabPageElement creatorTemplateTabPageElement = (CreatorTemplateTabPageElement)theEObject;
				Object result = caseCreatorTemplateTabPageElement(creatorTemplateTabPageElement);
				if (result == null) result = caseCloneable(creatorTemplateTabPageElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CreatortemplatePackage.CREATOR_TEMPLATE_TABLE_ELEMENT: {
				CreatorTemplateTableElement creatorTemplateTableElement = (CreatorTemplateTableElement)theEObject;
				Object result = caseCreatorTemplateTableElement(creatorTemplateTableElement);
				if (result == null) result = caseCreatorTemplateElement(creatorTemplateTableElement);
				if (result == null) result = caseCloneable(creatorTemplateTableElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CreatortemplatePackage.ATTACHMENT_VALUE_PAIR: {
				AttachmentValuePair attachmentValuePair = (AttachmentValuePair)theEObject;
				Object result = caseAttachmentValuePair(attachmentValuePair);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Creator Template</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Creator Template</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCreatorTemplate(CreatorTemplate object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attachment Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attachment Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCreatorTemplateAttachmentElement(CreatorTemplateAttachmentElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Creator Template Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Creator Template Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCreatorTemplateElement(CreatorTemplateElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Creator Template List</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Creator Template List</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCreatorTemplateList(CreatorTemplateList object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Tab Page Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Tab Page Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCreatorTemplateTabPageElement(CreatorTemplateTabPageElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Table Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Table Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCreatorTemplateTableElement(CreatorTemplateTableElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attachment Value Pair</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attachment Value Pair</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseAttachmentValuePair(AttachmentValuePair object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cloneable</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cloneable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCloneable(Cloneable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}

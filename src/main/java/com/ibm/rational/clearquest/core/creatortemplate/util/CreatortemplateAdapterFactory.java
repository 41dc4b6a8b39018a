package com.ibm.rational.clearquest.core.creatortemplate.util;

import com.ibm.rational.clearquest.core.creatortemplate.AttachmentValuePair;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateAttachmentElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateList;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTabPageElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTableElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage
 * @generated
 */
public class CreatortemplateAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static CreatortemplatePackage modelPackage;
	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CreatortemplateAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = CreatortemplatePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CreatortemplateSwitch modelSwitch =
		new CreatortemplateSwitch() {
			public Object caseCreatorTemplate(CreatorTemplate object) {
				return createCreatorTemplateAdapter();
			}
			public Object caseCreatorTemplateAttachmentElement(CreatorTemplateAttachmentElement object) {
				return createCreatorTemplateAttachmentElementAdapter();
			}
			public Object caseCreatorTemplateElement(CreatorTemplateElement object) {
				return createCreatorTemplateElementAdapter();
			}
			public Object caseCreatorTemplateList(CreatorTemplateList object) {
				return createCreatorTemplateListAdapter();
			}
			public Object caseCreatorTemplateTabPageElement(CreatorTemplateTabPageElement object) {
				return createCreatorTemplateTabPageElementAdapter();
			}
			public Object caseCreatorTemplateTableElement(CreatorTemplateTableElement object) {
				return createCreatorTemplateTableElementAdapter();
			}
			public Object caseAttachmentValuePair(AttachmentValuePair object) {
				return createAttachmentValuePairAdapter();
			}
			public Object caseCloneable(Cloneable object) {
				return createCloneableAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate <em>Creator Template</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate
	 * @generated
	 */
	public Adapter createCreatorTemplateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateAttachmentElement <em>Attachment Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateAttachmentElement
	 * @generated
	 */
	public Adapter createCreatorTemplateAttachmentElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement <em>Creator Template Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement
	 * @generated
	 */
	public Adapter createCreatorTemplateElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateList <em>Creator Template List</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateList
	 * @generated
	 */
	public Adapter createCreatorTemplateListAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTabPageElement <em>Tab Page Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTabPageElement
	 * @generated
	 */
	public Adapter createCreatorTemplateTabPageElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTableElement <em>Table Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTableElement
	 * @generated
	 */
	public Adapter createCreatorTemplateTableElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.creatortemplate.AttachmentValuePair <em>Attachment Value Pair</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.creatortemplate.AttachmentValuePair
	 * @generated
	 */
	public Adapter createAttachmentValuePairAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.lang.Cloneable <em>Cloneable</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.lang.Cloneable
	 * @generated
	 */
	public Adapter createCloneableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}

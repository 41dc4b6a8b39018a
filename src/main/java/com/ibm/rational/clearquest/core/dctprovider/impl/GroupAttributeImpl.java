package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.artifact.core.impl.AttributeImpl;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class GroupAttributeImpl extends AttributeImpl implements GroupAttribute {
	/**
	 * The cached value of the '{@link #getChildAttributeList() <em>Child Attribute List</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildAttributeList()
	 * @generated
	 * @ordered
	 */
	protected EList childAttributeList = null;

	/**
	 * The default value of the '{@link #getParentEntityDef() <em>Parent Entity Def</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentEntityDef()
	 * @generated
	 * @ordered
	 */
	protected static final CQEntityDef PARENT_ENTITY_DEF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParentEntityDef() <em>Parent Entity Def</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentEntityDef()
	 * @generated
	 * @ordered
	 */
	protected CQEntityDef parentEntityDef = PARENT_ENTITY_DEF_EDEFAULT;

	/**
	 * The cached value of the '{@link #getProviderLocation() <em>Provider Location</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProviderLocation()
	 * @generated
	 * @ordered
	 */
	protected ProviderLocation providerLocation = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected GroupAttributeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getGroupAttribute();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public synchronized EList getChildAttributeList() {
		if (childAttributeList == null) {
			childAttributeList = new BasicEList();
			getReferenceAttributeInformation();
		}
		return childAttributeList;
	}
	
	/**
	 * Use EntityDef 'GetFieldReferenceEntityDef' to get the child EntityDef
	 *
	 *@generated NOT
	 */
	private void getReferenceAttributeInformation()
	{
		try
		{
			String fullFieldName= getProviderFieldName();
			getBaseFieldName(fullFieldName);

			//get the child entitydef
			CQEntityDef childEntityDef= parentEntityDef.GetFieldReferenceEntityDef(getBaseFieldName(fullFieldName));
			String childEntityDefName= childEntityDef.GetName();
			//release the native entity def
			childEntityDef.detach();

			ArtifactType artifactType= providerLocation.getArtifactType(childEntityDefName);
			//save the child attribute list
			if(artifactType!= null)
				childAttributeList.addAll(artifactType.getAttributeListForQueryWizard());
		}
		catch (CQException e)
		{
		}
	}	

	public ArtifactType getArtifactType()
	{
		try{
			String fullFieldName= getProviderFieldName();
			getBaseFieldName(fullFieldName);

			//get the child entitydef
			CQEntityDef childEntityDef= parentEntityDef.GetFieldReferenceEntityDef(getBaseFieldName(fullFieldName));
			String childEntityDefName= childEntityDef.GetName();
			//release the native entity def
			childEntityDef.detach();

			return providerLocation.getArtifactType(childEntityDefName);
		}
		catch (CQException e){
			return null;
		} 
	}
	
	//last segment of a dotted field path
	private String getBaseFieldName(String fullFieldName){
		if (fullFieldName.indexOf(".")==-1){
			return fullFieldName;
		}
		return fullFieldName.substring(fullFieldName.lastIndexOf(".")+1);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CQEntityDef getParentEntityDef() {
		return parentEntityDef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParentEntityDef(CQEntityDef newParentEntityDef) {
		CQEntityDef oldParentEntityDef = parentEntityDef;
		parentEntityDef = newParentEntityDef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.GROUP_ATTRIBUTE__PARENT_ENTITY_DEF, oldParentEntityDef, parentEntityDef));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ProviderLocation getProviderLocation() {
		if (providerLocation != null && providerLocation.eIsProxy()) {
			ProviderLocation oldProviderLocation = providerLocation;
			providerLocation = (ProviderLocation)eResolveProxy((InternalEObject)providerLocation);
			if (providerLocation != oldProviderLocation) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
			}
		}
		return providerLocation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ProviderLocation basicGetProviderLocation() {
		return providerLocation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setProviderLocation(ProviderLocation newProviderLocation) {
		ProviderLocation oldProviderLocation = providerLocation;
		providerLocation = newProviderLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.GROUP_ATTRIBUTE__NAME:
				return getName();
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_FIELD_NAME:
				return getProviderFieldName();
			case DctproviderPackage.GROUP_ATTRIBUTE__READ_ONLY:
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case DctproviderPackage.GROUP_ATTRIBUTE__HIDDEN:
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case DctproviderPackage.GROUP_ATTRIBUTE__FILE_RESOURCE:
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case DctproviderPackage.GROUP_ATTRIBUTE__VALUE:
				if (resolve) return getValue();
				return basicGetValue();
			case DctproviderPackage.GROUP_ATTRIBUTE__HELP:
				if (resolve) return getHelp();
				return basicGetHelp();
			case DctproviderPackage.GROUP_ATTRIBUTE__DESCRIPTOR:
				if (resolve) return getDescriptor();
				return basicGetDescriptor();
			case DctproviderPackage.GROUP_ATTRIBUTE__ASSOC_ARTIFACT:
				if (resolve) return getAssocArtifact();
				return basicGetAssocArtifact();
			case DctproviderPackage.GROUP_ATTRIBUTE__UI:
				if (resolve) return getUI();
				return basicGetUI();
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_VALUE:
				if (resolve) return getProviderValue();
				return basicGetProviderValue();
			case DctproviderPackage.GROUP_ATTRIBUTE__CHILD_ATTRIBUTE_LIST:
				return getChildAttributeList();
			case DctproviderPackage.GROUP_ATTRIBUTE__PARENT_ENTITY_DEF:
				return getParentEntityDef();
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_LOCATION:
				if (resolve) return getProviderLocation();
				return basicGetProviderLocation();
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
			case DctproviderPackage.GROUP_ATTRIBUTE__NAME:
				setName((String)newValue);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_FIELD_NAME:
				setProviderFieldName((String)newValue);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__READ_ONLY:
				setReadOnly(((Boolean)newValue).booleanValue());
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__HIDDEN:
				setHidden(((Boolean)newValue).booleanValue());
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__FILE_RESOURCE:
				setFileResource(((Boolean)newValue).booleanValue());
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__VALUE:
				setValue((AttributeValue)newValue);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__HELP:
				setHelp((HelpProvider)newValue);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)newValue);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)newValue);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__UI:
				setUI((UI)newValue);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_VALUE:
				setProviderValue((AttributeValue)newValue);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__CHILD_ATTRIBUTE_LIST:
				getChildAttributeList().clear();
				getChildAttributeList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__PARENT_ENTITY_DEF:
				setParentEntityDef((CQEntityDef)newValue);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)newValue);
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
			case DctproviderPackage.GROUP_ATTRIBUTE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_FIELD_NAME:
				setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__READ_ONLY:
				setReadOnly(false);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__HIDDEN:
				setHidden(false);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__FILE_RESOURCE:
				setFileResource(false);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__VALUE:
				setValue((AttributeValue)null);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__HELP:
				setHelp((HelpProvider)null);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)null);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)null);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__UI:
				setUI((UI)null);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_VALUE:
				setProviderValue((AttributeValue)null);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__CHILD_ATTRIBUTE_LIST:
				getChildAttributeList().clear();
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__PARENT_ENTITY_DEF:
				setParentEntityDef(PARENT_ENTITY_DEF_EDEFAULT);
				return;
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)null);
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
			case DctproviderPackage.GROUP_ATTRIBUTE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_FIELD_NAME:
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
			case DctproviderPackage.GROUP_ATTRIBUTE__READ_ONLY:
				return readOnly != false;
			case DctproviderPackage.GROUP_ATTRIBUTE__HIDDEN:
				return hidden != false;
			case DctproviderPackage.GROUP_ATTRIBUTE__FILE_RESOURCE:
				return fileResource != false;
			case DctproviderPackage.GROUP_ATTRIBUTE__VALUE:
				return value != null;
			case DctproviderPackage.GROUP_ATTRIBUTE__HELP:
				return help != null;
			case DctproviderPackage.GROUP_ATTRIBUTE__DESCRIPTOR:
				return descriptor != null;
			case DctproviderPackage.GROUP_ATTRIBUTE__ASSOC_ARTIFACT:
				return assocArtifact != null;
			case DctproviderPackage.GROUP_ATTRIBUTE__UI:
				return uI != null;
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_VALUE:
				return providerValue != null;
			case DctproviderPackage.GROUP_ATTRIBUTE__CHILD_ATTRIBUTE_LIST:
				return childAttributeList != null && !childAttributeList.isEmpty();
			case DctproviderPackage.GROUP_ATTRIBUTE__PARENT_ENTITY_DEF:
				return PARENT_ENTITY_DEF_EDEFAULT == null ? parentEntityDef != null : !PARENT_ENTITY_DEF_EDEFAULT.equals(parentEntityDef);
			case DctproviderPackage.GROUP_ATTRIBUTE__PROVIDER_LOCATION:
				return providerLocation != null;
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
		result.append(" (parentEntityDef: ");
		result.append(parentEntityDef);
		result.append(')');
		return result.toString();
	}

} //GroupAttributeImpl

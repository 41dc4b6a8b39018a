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
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldParentEntityDef, parentEntityDef));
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
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 14, oldProviderLocation, providerLocation));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldProviderLocation, providerLocation));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getProviderFieldName();
			case 2:
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				if (resolve) return getValue();
				return basicGetValue();
			case 6:
				if (resolve) return getHelp();
				return basicGetHelp();
			case 7:
				if (resolve) return getDescriptor();
				return basicGetDescriptor();
			case 8:
				if (resolve) return getAssocArtifact();
				return basicGetAssocArtifact();
			case 9:
				if (resolve) return getUI();
				return basicGetUI();
			case 10:
				if (resolve) return getProviderValue();
				return basicGetProviderValue();
			case 12:
				return getChildAttributeList();
			case 13:
				return getParentEntityDef();
			case 14:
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
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setProviderFieldName((String)newValue);
				return;
			case 2:
				setReadOnly(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setHidden(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setFileResource(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setValue((AttributeValue)newValue);
				return;
			case 6:
				setHelp((HelpProvider)newValue);
				return;
			case 7:
				setDescriptor((AttributeDescriptor)newValue);
				return;
			case 8:
				setAssocArtifact((Artifact)newValue);
				return;
			case 9:
				setUI((UI)newValue);
				return;
			case 10:
				setProviderValue((AttributeValue)newValue);
				return;
			case 12:
				getChildAttributeList().clear();
				getChildAttributeList().addAll((Collection)newValue);
				return;
			case 13:
				setParentEntityDef((CQEntityDef)newValue);
				return;
			case 14:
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
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
				return;
			case 2:
				setReadOnly(false);
				return;
			case 3:
				setHidden(false);
				return;
			case 4:
				setFileResource(false);
				return;
			case 5:
				setValue((AttributeValue)null);
				return;
			case 6:
				setHelp((HelpProvider)null);
				return;
			case 7:
				setDescriptor((AttributeDescriptor)null);
				return;
			case 8:
				setAssocArtifact((Artifact)null);
				return;
			case 9:
				setUI((UI)null);
				return;
			case 10:
				setProviderValue((AttributeValue)null);
				return;
			case 12:
				getChildAttributeList().clear();
				return;
			case 13:
				setParentEntityDef(PARENT_ENTITY_DEF_EDEFAULT);
				return;
			case 14:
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
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
			case 2:
				return readOnly != false;
			case 3:
				return hidden != false;
			case 4:
				return fileResource != false;
			case 5:
				return value != null;
			case 6:
				return help != null;
			case 7:
				return descriptor != null;
			case 8:
				return assocArtifact != null;
			case 9:
				return uI != null;
			case 10:
				return providerValue != null;
			case 12:
				return childAttributeList != null && !childAttributeList.isEmpty();
			case 13:
				return PARENT_ENTITY_DEF_EDEFAULT == null ? parentEntityDef != null : !PARENT_ENTITY_DEF_EDEFAULT.equals(parentEntityDef);
			case 14:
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

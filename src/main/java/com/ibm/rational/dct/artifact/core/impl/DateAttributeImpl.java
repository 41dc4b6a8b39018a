package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.DateAttribute;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * 
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Date
 * Attribute</b></em>'. <!-- end-user-doc -->
 * 
 */
public class DateAttributeImpl extends AttributeImpl implements DateAttribute {
	/**
	 * @generated
	 */
	protected DateAttributeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getDateAttribute();
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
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
			if (resolve)
				return getValue();
			return basicGetValue();
		case 6:
			if (resolve)
				return getHelp();
			return basicGetHelp();
		case 7:
			if (resolve)
				return getDescriptor();
			return basicGetDescriptor();
		case 8:
			if (resolve)
				return getAssocArtifact();
			return basicGetAssocArtifact();
		case 9:
			if (resolve)
				return getUI();
			return basicGetUI();
		case 10:
			if (resolve)
				return getProviderValue();
			return basicGetProviderValue();
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setProviderFieldName((String) newValue);
			return;
		case 2:
			setReadOnly((Boolean) newValue);
			return;
		case 3:
			setHidden((Boolean) newValue);
			return;
		case 4:
			setFileResource((Boolean) newValue);
			return;
		case 5:
			setValue((AttributeValue) newValue);
			return;
		case 6:
			setHelp((HelpProvider) newValue);
			return;
		case 7:
			setDescriptor((AttributeDescriptor) newValue);
			return;
		case 8:
			setAssocArtifact((Artifact) newValue);
			return;
		case 9:
			setUI((UI) newValue);
			return;
		case 10:
			setProviderValue((AttributeValue) newValue);
			return;
		}
		super.eSet(eFeature, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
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
			setValue((AttributeValue) null);
			return;
		case 6:
			setHelp((HelpProvider) null);
			return;
		case 7:
			setDescriptor((AttributeDescriptor) null);
			return;
		case 8:
			setAssocArtifact((Artifact) null);
			return;
		case 9:
			setUI((UI) null);
			return;
		case 10:
			setProviderValue((AttributeValue) null);
			return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case 0:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case 1:
			return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null
					: !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
		case 2:
			return readOnly;
		case 3:
			return hidden;
		case 4:
			return fileResource;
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
		}
		return super.eIsSet(eFeature);
	}

}

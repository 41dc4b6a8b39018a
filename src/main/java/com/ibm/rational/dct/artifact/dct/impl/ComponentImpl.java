package com.ibm.rational.dct.artifact.dct.impl;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.artifact.core.impl.AttributeImpl;
import com.ibm.rational.dct.artifact.dct.Component;
import com.ibm.rational.dct.artifact.dct.DctPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ComponentImpl extends AttributeImpl implements Component {
	
	protected ComponentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DctPackage.eINSTANCE.getComponent();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs are mapped into this class's numbering first, so case 0 to 10 must follow
		// the order of the Component features in DctPackage; inherited features land on the same
		// numbers.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case 0:
			return getName();
		case 1:
			return getProviderFieldName();
		case 2:
			// Primitive flags are boxed because eGet returns Object.
			return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		case 3:
			return isHidden() ? Boolean.TRUE : Boolean.FALSE;
		case 4:
			return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
		case 5:
			// With resolve false the basic getter returns the stored reference without resolving a
			// proxy, which serializers rely on to avoid loading other resources.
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
		// IDs outside 0 to 10 are handled by the superclass.
		return super.eGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case 0:
			setName((String)newValue);
			return;
		case 1:
			setProviderFieldName((String)newValue);
			return;
		case 2:
			// A null Boolean here fails when unboxed into the primitive setter, so generic callers
			// must pass a real value.
			setReadOnly((Boolean)newValue);
			return;
		case 3:
			setHidden((Boolean)newValue);
			return;
		case 4:
			setFileResource((Boolean)newValue);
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
		}
		super.eSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case 0:
			// Unset restores each feature's default: the declared EDEFAULT for strings, false for
			// flags and null for references.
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
		}
		super.eUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case 0:
			// A string counts as set only when it differs from its default, and the null test
			// keeps this working when the default is null.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 1:
			return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
		case 2:
			// A flag counts as set only while true, so an explicit false looks unset and is not
			// serialized.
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
} //ComponentImpl

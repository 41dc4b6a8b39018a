/*
 * Gives Component objects EMF's reflective access by feature: eGet, eSet, eUnset and eIsSet each
 * translate an incoming feature into this class's feature IDs, route it to the matching typed
 * accessor or inherited field, and hand any unmatched ID to AttributeImpl. The same eleven
 * Component features appear in all four switches, and they must stay in step so that a value
 * written with eSet is read back by eGet, cleared by eUnset and reported correctly by eIsSet. The
 * protected constructor limits creation to this package and subclasses, and
 * DctFactoryImpl.createComponent is the route shown here.
 */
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
		// The switches below use the feature IDs of this EClass, taken from the package singleton,
		// so it must be the Component class.
		return DctPackage.eINSTANCE.getComponent();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs are mapped into this class's numbering first, so the cases must follow the
		// order of the Component features in DctPackage; inherited features land on the same
		// numbers.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case DctPackage.COMPONENT__NAME:
			return getName();
		case DctPackage.COMPONENT__PROVIDER_FIELD_NAME:
			return getProviderFieldName();
		case DctPackage.COMPONENT__READ_ONLY:
			// Boxes the flag to one of the two shared Boolean constants, because eGet must return
			// an Object.
			return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		case DctPackage.COMPONENT__HIDDEN:
			return isHidden() ? Boolean.TRUE : Boolean.FALSE;
		case DctPackage.COMPONENT__FILE_RESOURCE:
			return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
		case DctPackage.COMPONENT__VALUE:
			// For the reference features from here down, resolve picks the getX accessor, and with
			// resolve false the basicGetX form is returned instead; the attribute features above
			// ignore the flag.
			if (resolve)
				return getValue();
			return basicGetValue();
		case DctPackage.COMPONENT__HELP:
			if (resolve)
				return getHelp();
			return basicGetHelp();
		case DctPackage.COMPONENT__DESCRIPTOR:
			if (resolve)
				return getDescriptor();
			return basicGetDescriptor();
		case DctPackage.COMPONENT__ASSOC_ARTIFACT:
			if (resolve)
				return getAssocArtifact();
			return basicGetAssocArtifact();
		case DctPackage.COMPONENT__UI:
			if (resolve)
				return getUI();
			return basicGetUI();
		case DctPackage.COMPONENT__PROVIDER_VALUE:
			if (resolve)
				return getProviderValue();
			return basicGetProviderValue();
		}
		// Any other ID is handled by the superclass.
		return super.eGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		// newValue is cast to the feature's type without a check, so a value of the wrong type
		// fails with ClassCastException before any setter runs.
		case DctPackage.COMPONENT__NAME:
			setName((String)newValue);
			return;
		case DctPackage.COMPONENT__PROVIDER_FIELD_NAME:
			setProviderFieldName((String)newValue);
			return;
		case DctPackage.COMPONENT__READ_ONLY:
			setReadOnly((Boolean)newValue);
			return;
		case DctPackage.COMPONENT__HIDDEN:
			setHidden((Boolean)newValue);
			return;
		case DctPackage.COMPONENT__FILE_RESOURCE:
			setFileResource((Boolean)newValue);
			return;
		case DctPackage.COMPONENT__VALUE:
			setValue((AttributeValue)newValue);
			return;
		case DctPackage.COMPONENT__HELP:
			setHelp((HelpProvider)newValue);
			return;
		case DctPackage.COMPONENT__DESCRIPTOR:
			setDescriptor((AttributeDescriptor)newValue);
			return;
		case DctPackage.COMPONENT__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact)newValue);
			return;
		case DctPackage.COMPONENT__UI:
			setUI((UI)newValue);
			return;
		case DctPackage.COMPONENT__PROVIDER_VALUE:
			setProviderValue((AttributeValue)newValue);
			return;
		}
		super.eSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		// Each case restores the value that eIsSet treats as unset: the _EDEFAULT constant for
		// strings, false for flags and null for references. As a result, eUnset followed by eIsSet
		// on the same feature gives false.
		case DctPackage.COMPONENT__NAME:
			setName(NAME_EDEFAULT);
			return;
		case DctPackage.COMPONENT__PROVIDER_FIELD_NAME:
			setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
			return;
		case DctPackage.COMPONENT__READ_ONLY:
			setReadOnly(false);
			return;
		case DctPackage.COMPONENT__HIDDEN:
			setHidden(false);
			return;
		case DctPackage.COMPONENT__FILE_RESOURCE:
			setFileResource(false);
			return;
		case DctPackage.COMPONENT__VALUE:
			setValue((AttributeValue)null);
			return;
		case DctPackage.COMPONENT__HELP:
			setHelp((HelpProvider)null);
			return;
		case DctPackage.COMPONENT__DESCRIPTOR:
			setDescriptor((AttributeDescriptor)null);
			return;
		case DctPackage.COMPONENT__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact)null);
			return;
		case DctPackage.COMPONENT__UI:
			setUI((UI)null);
			return;
		case DctPackage.COMPONENT__PROVIDER_VALUE:
			setProviderValue((AttributeValue)null);
			return;
		}
		super.eUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(),
				eFeature.getContainerClass())) {
		case DctPackage.COMPONENT__NAME:
			// Compares with the default in a null-safe way: if NAME_EDEFAULT is null, a name of
			// "x" counts as set and null as unset; if it is non-null, only a value different from
			// it counts as set.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case DctPackage.COMPONENT__PROVIDER_FIELD_NAME:
			return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
		case DctPackage.COMPONENT__READ_ONLY:
			// Flags count as set only when true, which matches eUnset resetting them to false:
			// after setReadOnly(true) this returns true, and after eUnset it returns false.
			return readOnly;
		case DctPackage.COMPONENT__HIDDEN:
			return hidden;
		case DctPackage.COMPONENT__FILE_RESOURCE:
			return fileResource;
		case DctPackage.COMPONENT__VALUE:
			// References count as set whenever the field is non-null, and the field is read
			// directly rather than through getValue.
			return value != null;
		case DctPackage.COMPONENT__HELP:
			return help != null;
		case DctPackage.COMPONENT__DESCRIPTOR:
			return descriptor != null;
		case DctPackage.COMPONENT__ASSOC_ARTIFACT:
			return assocArtifact != null;
		case DctPackage.COMPONENT__UI:
			return uI != null;
		case DctPackage.COMPONENT__PROVIDER_VALUE:
			return providerValue != null;
		}
		return super.eIsSet(eFeature);
	}
} //ComponentImpl

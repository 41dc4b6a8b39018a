/*
 * Gives reflective access to the fields of a severity attribute, which are inherited from
 * AttributeImpl. eGet, eSet, eUnset and eIsSet each turn a structural feature into this class's
 * own feature ID, then call the matching typed getter or setter or read the field. Any feature
 * they do not match goes to the superclass. The four switches list the same eleven features, so a
 * value written through eSet reads back through eGet, and eUnset leaves each feature in the state
 * eIsSet reports as unset.
 */
package com.ibm.rational.dct.artifact.dct.impl;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.artifact.core.impl.AttributeImpl;
import com.ibm.rational.dct.artifact.dct.DctPackage;
import com.ibm.rational.dct.artifact.dct.TaskSeverity;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Task Severity</b></em>'.
 */
public class TaskSeverityImpl extends AttributeImpl implements TaskSeverity {
	/**
	 * Protected, so only subclasses or code in this package can create instances.
	 */
	protected TaskSeverityImpl() {
		super();
	}

	/**
	 * EMF uses this EClass as the object's class, and the package check in DctAdapterFactory
	 * compares against that class's package.
	 */
	protected EClass eStaticClass() {
		return DctPackage.eINSTANCE.getTaskSeverity();
	}

	/**
	 * Feature IDs are first mapped by eDerivedStructuralFeatureID, so the case labels are
	 * this class's own numbering and must stay in step with the package's feature order.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(
				eFeature.getFeatureID(),
				eFeature.getContainerClass()
		)) {
		case DctPackage.TASK_SEVERITY__NAME:
			return getName();
		case DctPackage.TASK_SEVERITY__PROVIDER_FIELD_NAME:
			return getProviderFieldName();
		case DctPackage.TASK_SEVERITY__READ_ONLY:
			// eGet must return an Object, so the primitive flag is boxed here; eSet unboxes it
			// again with booleanValue.
			return isReadOnly()
					? Boolean.TRUE
					: Boolean.FALSE;
		case DctPackage.TASK_SEVERITY__HIDDEN:
			return isHidden()
					? Boolean.TRUE
					: Boolean.FALSE;
		case DctPackage.TASK_SEVERITY__FILE_RESOURCE:
			return isFileResource()
					? Boolean.TRUE
					: Boolean.FALSE;
		case DctPackage.TASK_SEVERITY__VALUE:
			// With resolve false the stored reference comes back through the basic getter, which
			// is how EMF reads a reference without resolving it.
			if (resolve) return getValue();
			return basicGetValue();
		case DctPackage.TASK_SEVERITY__HELP:
			if (resolve) return getHelp();
			return basicGetHelp();
		case DctPackage.TASK_SEVERITY__DESCRIPTOR:
			if (resolve) return getDescriptor();
			return basicGetDescriptor();
		case DctPackage.TASK_SEVERITY__ASSOC_ARTIFACT:
			if (resolve) return getAssocArtifact();
			return basicGetAssocArtifact();
		case DctPackage.TASK_SEVERITY__UI:
			if (resolve) return getUI();
			return basicGetUI();
		case DctPackage.TASK_SEVERITY__PROVIDER_VALUE:
			if (resolve) return getProviderValue();
			return basicGetProviderValue();
		}
		// Any other feature is handled by the superclass.
		return super.eGet(
				eFeature,
				resolve
		);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(
				eFeature.getFeatureID(),
				eFeature.getContainerClass()
		)) {
		case DctPackage.TASK_SEVERITY__NAME:
			// Each case casts newValue to the setter's parameter type, so a value of the wrong
			// type throws ClassCastException, and a null Boolean throws NullPointerException when
			// unboxed.
			setName((String)newValue);
			return;
		case DctPackage.TASK_SEVERITY__PROVIDER_FIELD_NAME:
			setProviderFieldName((String)newValue);
			return;
		case DctPackage.TASK_SEVERITY__READ_ONLY:
			setReadOnly(((Boolean)newValue).booleanValue());
			return;
		case DctPackage.TASK_SEVERITY__HIDDEN:
			setHidden(((Boolean)newValue).booleanValue());
			return;
		case DctPackage.TASK_SEVERITY__FILE_RESOURCE:
			setFileResource(((Boolean)newValue).booleanValue());
			return;
		case DctPackage.TASK_SEVERITY__VALUE:
			setValue((AttributeValue)newValue);
			return;
		case DctPackage.TASK_SEVERITY__HELP:
			setHelp((HelpProvider)newValue);
			return;
		case DctPackage.TASK_SEVERITY__DESCRIPTOR:
			setDescriptor((AttributeDescriptor)newValue);
			return;
		case DctPackage.TASK_SEVERITY__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact)newValue);
			return;
		case DctPackage.TASK_SEVERITY__UI:
			setUI((UI)newValue);
			return;
		case DctPackage.TASK_SEVERITY__PROVIDER_VALUE:
			setProviderValue((AttributeValue)newValue);
			return;
		}
		// Reached only when no case above matched and returned.
		super.eSet(
				eFeature,
				newValue
		);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(
				eFeature.getFeatureID(),
				eFeature.getContainerClass()
		)) {
		case DctPackage.TASK_SEVERITY__NAME:
			// The two string features go back to their declared defaults, which is the value the
			// comparisons in eIsSet treat as unset.
			setName(NAME_EDEFAULT);
			return;
		case DctPackage.TASK_SEVERITY__PROVIDER_FIELD_NAME:
			setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
			return;
		case DctPackage.TASK_SEVERITY__READ_ONLY:
			// The flags go back to false, and eIsSet returns the flag itself, so an unset flag
			// reads as not set.
			setReadOnly(false);
			return;
		case DctPackage.TASK_SEVERITY__HIDDEN:
			setHidden(false);
			return;
		case DctPackage.TASK_SEVERITY__FILE_RESOURCE:
			setFileResource(false);
			return;
		case DctPackage.TASK_SEVERITY__VALUE:
			// The cast gives the null the setter's parameter type.
			setValue((AttributeValue)null);
			return;
		case DctPackage.TASK_SEVERITY__HELP:
			setHelp((HelpProvider)null);
			return;
		case DctPackage.TASK_SEVERITY__DESCRIPTOR:
			setDescriptor((AttributeDescriptor)null);
			return;
		case DctPackage.TASK_SEVERITY__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact)null);
			return;
		case DctPackage.TASK_SEVERITY__UI:
			setUI((UI)null);
			return;
		case DctPackage.TASK_SEVERITY__PROVIDER_VALUE:
			setProviderValue((AttributeValue)null);
			return;
		}
		super.eUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(
				eFeature.getFeatureID(),
				eFeature.getContainerClass()
		)) {
		case DctPackage.TASK_SEVERITY__NAME:
			// Unset means equal to the default. For example, after setName(NAME_EDEFAULT) this
			// returns false, while any other name returns true; when the default is null, only a
			// non-null name counts as set.
			return NAME_EDEFAULT == null
					? name != null
					: ! NAME_EDEFAULT.equals(name);
		case DctPackage.TASK_SEVERITY__PROVIDER_FIELD_NAME:
			return PROVIDER_FIELD_NAME_EDEFAULT == null
					? providerFieldName != null
					: ! PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
		case DctPackage.TASK_SEVERITY__READ_ONLY:
			return readOnly;
		case DctPackage.TASK_SEVERITY__HIDDEN:
			return hidden;
		case DctPackage.TASK_SEVERITY__FILE_RESOURCE:
			return fileResource;
		case DctPackage.TASK_SEVERITY__VALUE:
			// References count as set whenever the field is non-null; the field is read directly,
			// so no getter runs and nothing is resolved.
			return value != null;
		case DctPackage.TASK_SEVERITY__HELP:
			return help != null;
		case DctPackage.TASK_SEVERITY__DESCRIPTOR:
			return descriptor != null;
		case DctPackage.TASK_SEVERITY__ASSOC_ARTIFACT:
			return assocArtifact != null;
		case DctPackage.TASK_SEVERITY__UI:
			return uI != null;
		case DctPackage.TASK_SEVERITY__PROVIDER_VALUE:
			return providerValue != null;
		}
		// Unmatched features go to the superclass, as in the other three methods.
		return super.eIsSet(eFeature);
	}

}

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
	 * Instances are built through the package's factory rather than directly, which is why the
	 * constructor is protected.
	 */
	protected TaskSeverityImpl() {
		super();
	}

	/**
	 * Binds this object to the Task Severity class of the model package, so reflective access and
	 * switches see it as that type rather than as a plain attribute.
	 */
	protected EClass eStaticClass() {
		return DctPackage.eINSTANCE.getTaskSeverity();
	}

	/**
	 * Feature IDs are first mapped by eDerivedStructuralFeatureID, so the case numbers 0 to 10 are
	 * this class's own numbering and must stay in step with the package's feature order.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(
				eFeature.getFeatureID(),
				eFeature.getContainerClass()
		)) {
		case 0:
			return getName();
		case 1:
			return getProviderFieldName();
		case 2:
			// Primitive booleans are boxed as Boolean.TRUE or Boolean.FALSE because the reflective
			// API returns objects.
			return isReadOnly()
					? Boolean.TRUE
					: Boolean.FALSE;
		case 3:
			return isHidden()
					? Boolean.TRUE
					: Boolean.FALSE;
		case 4:
			return isFileResource()
					? Boolean.TRUE
					: Boolean.FALSE;
		case 5:
			// With resolve false the basicGet form is used, returning the reference as stored
			// without resolving it.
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
		}
		// Any feature outside the 0 to 10 range is handled by the superclass.
		return super.eGet(
				eFeature,
				resolve
		);
	}

	/**
	 * The casts here throw ClassCastException on a value of the wrong type, and the Boolean cases
	 * throw NullPointerException on null.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(
				eFeature.getFeatureID(),
				eFeature.getContainerClass()
		)) {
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
		}
		super.eSet(
				eFeature,
				newValue
		);
	}

	/**
	 * Unsetting restores each feature's default: the EDEFAULT constants for strings, false for
	 * flags and null for references.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(
				eFeature.getFeatureID(),
				eFeature.getContainerClass()
		)) {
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
		}
		super.eUnset(eFeature);
	}

	/**
	 * A string counts as set when it differs from its default, with a null default compared by
	 * reference so no equals call is made on null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(
				eFeature.getFeatureID(),
				eFeature.getContainerClass()
		)) {
		case 0:
			return NAME_EDEFAULT == null
					? name != null
					: ! NAME_EDEFAULT.equals(name);
		case 1:
			return PROVIDER_FIELD_NAME_EDEFAULT == null
					? providerFieldName != null
					: ! PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
		case 2:
			// Flags report set only when true, so an explicit false is indistinguishable from
			// unset.
			return readOnly;
		case 3:
			return hidden;
		case 4:
			return fileResource;
		case 5:
			// References count as set whenever non-null; resolution is not triggered here.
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

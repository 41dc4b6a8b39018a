package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.DuplicateDependent;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * List box variant that reports UI type 23; it adds only the useEdit flag, at feature ID 25, to
 * the shared features 0 to 21.
 */
public class DuplicateDependentImpl extends ListBoxImpl implements
		DuplicateDependent {
	/**
	 * The UI type is assigned at construction, so every instance reports type 23 before any
	 * reflective set.
	 */
	protected DuplicateDependentImpl() {
		// Set UI type
		getUI()
				.setUIType(FormFieldUIType.get(23));

	}

	@Override
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getDuplicateDependent();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 11 and 22 to 24, and anything above 25, have no case and go to the dynamic handlers.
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
			// With resolve false the unresolved reference is returned; the value feature reads
			// through getValue when resolving.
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
		case 12:
			return getChildren();
		case 13:
			if (resolve)
				return getCaption();
			return basicGetCaption();
		case 14:
			return getWebDependentFields();
		case 15:
			return getAssociatedItemName();
		case 16:
			return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
		case 17:
			if (resolve)
				return getPage();
			return basicGetPage();
		case 18:
			return getItemName();
		case 19:
			if (resolve)
				return getFontScheme();
			return basicGetFontScheme();
		case 20:
			if (resolve)
				return getAction();
			return basicGetAction();
		case 21:
			if (resolve)
				return getFormData();
			return basicGetFormData();
		case 25:
			return isUseEdit() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * Values are cast without checks: a wrong type throws ClassCastException, and a null Boolean
	 * throws NullPointerException on unboxing.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setProviderFieldName((String) newValue);
			return;
		case 2:
			setReadOnly(((Boolean) newValue).booleanValue());
			return;
		case 3:
			setHidden(((Boolean) newValue).booleanValue());
			return;
		case 4:
			setFileResource(((Boolean) newValue).booleanValue());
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
		// Many-valued features are replaced by clearing the list and then adding all of the new
		// collection.
		case 12:
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 13:
			setCaption((Caption) newValue);
			return;
		case 14:
			getWebDependentFields().clear();
			getWebDependentFields().addAll((Collection) newValue);
			return;
		case 15:
			setAssociatedItemName((String) newValue);
			return;
		case 16:
			setAutoSort(((Boolean) newValue).booleanValue());
			return;
		case 17:
			setPage((FormPage) newValue);
			return;
		case 18:
			setItemName((String) newValue);
			return;
		case 19:
			setFontScheme((FontScheme) newValue);
			return;
		case 20:
			setAction((Action) newValue);
			return;
		case 21:
			setFormData((FormData) newValue);
			return;
		case 25:
			setUseEdit(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(eFeature, newValue);
	}

	/**
	 * Unset writes defaults back through the setters, so change notifications fire just as they do
	 * for a normal set.
	 */
	@Override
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
		case 12:
			getChildren().clear();
			return;
		case 13:
			setCaption((Caption) null);
			return;
		case 14:
			getWebDependentFields().clear();
			return;
		case 15:
			setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
			return;
		case 16:
			setAutoSort(false);
			return;
		case 17:
			setPage((FormPage) null);
			return;
		case 18:
			setItemName(ITEM_NAME_EDEFAULT);
			return;
		case 19:
			setFontScheme((FontScheme) null);
			return;
		case 20:
			setAction((Action) null);
			return;
		case 21:
			setFormData((FormData) null);
			return;
		case 25:
			setUseEdit(false);
			return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * Set means different from the default; a useEdit of false and an empty children list both
	 * report unset.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// A null string default is checked first so that equals is never called on null.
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
		case 12:
			return children != null && !children.isEmpty();
		case 13:
			return caption != null;
		case 14:
			return webDependentFields != null && !webDependentFields.isEmpty();
		case 15:
			return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null
					: !ASSOCIATED_ITEM_NAME_EDEFAULT
							.equals(associatedItemName);
		case 16:
			return autoSort;
		case 17:
			return page != null;
		case 18:
			return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT
					.equals(itemName);
		case 19:
			return fontScheme != null;
		case 20:
			return action != null;
		case 21:
			return formData != null;
		case 25:
			return useEdit;
		}
		return super.eIsSet(eFeature);
	}

}

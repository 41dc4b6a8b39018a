/*
 * Supplies EMF reflective access for the list-box field whose constructor fixes its UI type to
 * DUPLICATES_DEPENDENT, and which adds a useEdit flag to the common form-field features. Each of
 * eGet, eSet, eUnset and eIsSet switches on the ID from eDerivedStructuralFeatureID, taken
 * relative to the EClass that eStaticClass returns, calls the inherited typed accessor on a match
 * and passes anything else to ListBoxImpl. Because the four switches mirror one another, adding or
 * removing a feature means editing all four, or reflective get, set, unset and is-set drift apart.
 */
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
 * List box variant that reports the DUPLICATES_DEPENDENT UI type; it adds only the useEdit flag
 * to the shared form-field features.
 */
public class DuplicateDependentImpl extends ListBoxImpl implements
		DuplicateDependent {
	/**
	 * The UI type is assigned at construction, so every instance reports that type before any
	 * reflective set.
	 */
	protected DuplicateDependentImpl() {
		// Set UI type
		getUI()
				.setUIType(FormFieldUIType.get(FormFieldUIType.DUPLICATES_DEPENDENT));

	}

	/**
	 * The DUPLICATE_DEPENDENT__ constants in the switches are only valid because feature IDs are
	 * computed against the DuplicateDependent class returned here.
	 */
	@Override
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getDuplicateDependent();
	}

	/**
	 * The result depends on the feature kind: flags return a Boolean constant, lists return what
	 * their getter returns, and single references honour resolve by choosing between the getter
	 * and its basicGet form.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Message text, artifact type, context menu hooks and tab order, and anything above
		// DUPLICATE_DEPENDENT__USE_EDIT, have no case and go to the dynamic handlers.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.DUPLICATE_DEPENDENT__NAME:
			return getName();
		case FormfieldPackage.DUPLICATE_DEPENDENT__PROVIDER_FIELD_NAME:
			return getProviderFieldName();
		case FormfieldPackage.DUPLICATE_DEPENDENT__READ_ONLY:
			// A flag never reads back as null here; it is always Boolean.TRUE or Boolean.FALSE.
			return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_DEPENDENT__HIDDEN:
			return isHidden() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_DEPENDENT__FILE_RESOURCE:
			return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_DEPENDENT__VALUE:
			// With resolve false the unresolved reference is returned; the value feature reads
			// through getValue when resolving.
			if (resolve)
				return getValue();
			return basicGetValue();
		case FormfieldPackage.DUPLICATE_DEPENDENT__HELP:
			if (resolve)
				return getHelp();
			return basicGetHelp();
		case FormfieldPackage.DUPLICATE_DEPENDENT__DESCRIPTOR:
			if (resolve)
				return getDescriptor();
			return basicGetDescriptor();
		case FormfieldPackage.DUPLICATE_DEPENDENT__ASSOC_ARTIFACT:
			if (resolve)
				return getAssocArtifact();
			return basicGetAssocArtifact();
		case FormfieldPackage.DUPLICATE_DEPENDENT__UI:
			if (resolve)
				return getUI();
			return basicGetUI();
		case FormfieldPackage.DUPLICATE_DEPENDENT__PROVIDER_VALUE:
			if (resolve)
				return getProviderValue();
			return basicGetProviderValue();
		case FormfieldPackage.DUPLICATE_DEPENDENT__CHILDREN:
			// No copy is made, and eSet and eUnset below change this same returned list in place
			// rather than swapping it out.
			return getChildren();
		case FormfieldPackage.DUPLICATE_DEPENDENT__CAPTION:
			if (resolve)
				return getCaption();
			return basicGetCaption();
		// Handled like children: the returned list is passed back directly.
		case FormfieldPackage.DUPLICATE_DEPENDENT__WEB_DEPENDENT_FIELDS:
			return getWebDependentFields();
		case FormfieldPackage.DUPLICATE_DEPENDENT__ASSOCIATED_ITEM_NAME:
			return getAssociatedItemName();
		case FormfieldPackage.DUPLICATE_DEPENDENT__AUTO_SORT:
			return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_DEPENDENT__PAGE:
			if (resolve)
				return getPage();
			return basicGetPage();
		case FormfieldPackage.DUPLICATE_DEPENDENT__ITEM_NAME:
			return getItemName();
		case FormfieldPackage.DUPLICATE_DEPENDENT__FONT_SCHEME:
			if (resolve)
				return getFontScheme();
			return basicGetFontScheme();
		case FormfieldPackage.DUPLICATE_DEPENDENT__ACTION:
			if (resolve)
				return getAction();
			return basicGetAction();
		case FormfieldPackage.DUPLICATE_DEPENDENT__FORM_DATA:
			if (resolve)
				return getFormData();
			return basicGetFormData();
		case FormfieldPackage.DUPLICATE_DEPENDENT__USE_EDIT:
			// useEdit is the only feature in these switches with no counterpart in the other
			// form-field class shown; it is boxed the same way as the other flags.
			return isUseEdit() ? Boolean.TRUE : Boolean.FALSE;
		}
		// IDs without a case are handed to ListBoxImpl's eGet along with the resolve flag
		// unchanged.
		return super.eGet(eFeature, resolve);
	}

	/**
	 * Each case casts newValue to the feature's type and calls the typed setter. Wrong types throw
	 * ClassCastException, and null for a flag throws NullPointerException at booleanValue before
	 * the setter is reached.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.DUPLICATE_DEPENDENT__NAME:
			setName((String) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__PROVIDER_FIELD_NAME:
			setProviderFieldName((String) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__READ_ONLY:
			setReadOnly(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__HIDDEN:
			setHidden(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__FILE_RESOURCE:
			setFileResource(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__VALUE:
			setValue((AttributeValue) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__HELP:
			setHelp((HelpProvider) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__DESCRIPTOR:
			setDescriptor((AttributeDescriptor) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__UI:
			setUI((UI) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__PROVIDER_VALUE:
			setProviderValue((AttributeValue) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__CHILDREN:
			// Clearing before adding makes the list equal the given collection instead of growing
			// it. For example, three old children and a collection of one leave one child. A null
			// collection throws in addAll after the clear, leaving the list empty.
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__CAPTION:
			setCaption((Caption) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__WEB_DEPENDENT_FIELDS:
			// The same replace-by-clear-and-add rule applies to the web dependent fields.
			getWebDependentFields().clear();
			getWebDependentFields().addAll((Collection) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ASSOCIATED_ITEM_NAME:
			setAssociatedItemName((String) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__AUTO_SORT:
			setAutoSort(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__PAGE:
			setPage((FormPage) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ITEM_NAME:
			setItemName((String) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__FONT_SCHEME:
			setFontScheme((FontScheme) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ACTION:
			setAction((Action) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__FORM_DATA:
			setFormData((FormData) newValue);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__USE_EDIT:
			// setUseEdit receives the unboxed value, so only a non-null Boolean is accepted here.
			setUseEdit(((Boolean) newValue).booleanValue());
			return;
		}
		// Unmatched IDs fall through to ListBoxImpl's eSet.
		super.eSet(eFeature, newValue);
	}

	/**
	 * Resets each feature to the state that eIsSet reports as unset: strings to their EDEFAULT
	 * constants, flags to false, references to null and lists to empty. Checked case by case,
	 * eIsSet for each of these returns false straight after eUnset.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.DUPLICATE_DEPENDENT__NAME:
			setName(NAME_EDEFAULT);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__PROVIDER_FIELD_NAME:
			setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__READ_ONLY:
			setReadOnly(false);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__HIDDEN:
			setHidden(false);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__FILE_RESOURCE:
			setFileResource(false);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__VALUE:
			setValue((AttributeValue) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__HELP:
			setHelp((HelpProvider) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__DESCRIPTOR:
			setDescriptor((AttributeDescriptor) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__UI:
			// Unsetting the UI removes the object carrying the type assigned in the constructor,
			// so eIsSet for UI then returns false.
			setUI((UI) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__PROVIDER_VALUE:
			setProviderValue((AttributeValue) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__CHILDREN:
			getChildren().clear();
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__CAPTION:
			setCaption((Caption) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__WEB_DEPENDENT_FIELDS:
			getWebDependentFields().clear();
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ASSOCIATED_ITEM_NAME:
			setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__AUTO_SORT:
			setAutoSort(false);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__PAGE:
			setPage((FormPage) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ITEM_NAME:
			setItemName(ITEM_NAME_EDEFAULT);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__FONT_SCHEME:
			setFontScheme((FontScheme) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ACTION:
			setAction((Action) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__FORM_DATA:
			setFormData((FormData) null);
			return;
		case FormfieldPackage.DUPLICATE_DEPENDENT__USE_EDIT:
			// As with the other flags, false is both the unset value and the value eIsSet reads as
			// unset.
			setUseEdit(false);
			return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * Tests the stored fields directly rather than calling the getters, so a reference check does
	 * not resolve the reference.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.DUPLICATE_DEPENDENT__NAME:
			// With a null default, any non-null name counts as set, even an empty one; with a
			// non-null default, the name counts as set only when equals finds it different.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case FormfieldPackage.DUPLICATE_DEPENDENT__PROVIDER_FIELD_NAME:
			return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null
					: !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
		case FormfieldPackage.DUPLICATE_DEPENDENT__READ_ONLY:
			// A flag reports set only when it is true, so a flag explicitly set to false cannot be
			// told apart from one never touched.
			return readOnly;
		case FormfieldPackage.DUPLICATE_DEPENDENT__HIDDEN:
			return hidden;
		case FormfieldPackage.DUPLICATE_DEPENDENT__FILE_RESOURCE:
			return fileResource;
		case FormfieldPackage.DUPLICATE_DEPENDENT__VALUE:
			return value != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__HELP:
			return help != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__DESCRIPTOR:
			return descriptor != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ASSOC_ARTIFACT:
			return assocArtifact != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__UI:
			return uI != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__PROVIDER_VALUE:
			return providerValue != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__CHILDREN:
			// A list reads as set only when its field is non-null and holds at least one element.
			return children != null && !children.isEmpty();
		case FormfieldPackage.DUPLICATE_DEPENDENT__CAPTION:
			return caption != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__WEB_DEPENDENT_FIELDS:
			return webDependentFields != null && !webDependentFields.isEmpty();
		case FormfieldPackage.DUPLICATE_DEPENDENT__ASSOCIATED_ITEM_NAME:
			return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null
					: !ASSOCIATED_ITEM_NAME_EDEFAULT
							.equals(associatedItemName);
		case FormfieldPackage.DUPLICATE_DEPENDENT__AUTO_SORT:
			return autoSort;
		case FormfieldPackage.DUPLICATE_DEPENDENT__PAGE:
			return page != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ITEM_NAME:
			return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT
					.equals(itemName);
		case FormfieldPackage.DUPLICATE_DEPENDENT__FONT_SCHEME:
			return fontScheme != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__ACTION:
			return action != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__FORM_DATA:
			return formData != null;
		case FormfieldPackage.DUPLICATE_DEPENDENT__USE_EDIT:
			// Like the other flags, useEdit counts as set only when it is true.
			return useEdit;
		}
		return super.eIsSet(eFeature);
	}

}

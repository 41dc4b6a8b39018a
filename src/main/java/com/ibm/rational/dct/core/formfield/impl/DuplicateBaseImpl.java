/*
 * Gives the DUPLICATE_BASE form field its EMF reflective access. Each of eGet, eSet, eUnset and
 * eIsSet switches on the ID that eDerivedStructuralFeatureID computes against the class returned
 * by eStaticClass, calls the inherited typed accessor on a match, and hands any unmatched ID to
 * TextFieldImpl. The four switches cover the same feature list, so a feature added to or removed
 * from one must change in all four, or reflective get, set, unset and is-set stop agreeing. The
 * class declares no fields; every value lives in inherited state, and the constructor fixes the UI
 * type.
 */
package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.DuplicateBase;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Form field that reuses every text field feature but reports the DUPLICATE_BASE UI type; the
 * reflective methods below dispatch only on the feature IDs this class handles by name.
 */
public class DuplicateBaseImpl extends TextFieldImpl implements
		DuplicateBase {
	/**
	 * The UI type is set in the constructor, so any instance carries that type from creation,
	 * before any feature is set reflectively.
	 */
	protected DuplicateBaseImpl() {
		// Set UI type
		getUI().setUIType(FormFieldUIType.get(FormFieldUIType.DUPLICATE_BASE));
	}

	/**
	 * The EClass returned here is what eDerivedStructuralFeatureID resolves features against, so
	 * it must stay the DuplicateBase class for the DUPLICATE_BASE__ constants in the switches
	 * below to line up.
	 */
	@Override
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getDuplicateBase();
	}

	/**
	 * Primitive features come back boxed, many-valued features come back as the list the getter
	 * returns, and each single reference comes back resolved or raw depending on the resolve flag.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Message text, artifact type, context menu hooks and tab order have no case here and go
		// to the superclass, as does any ID above DUPLICATE_BASE__TIME_CODE.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.DUPLICATE_BASE__NAME:
			return getName();
		case FormfieldPackage.DUPLICATE_BASE__PROVIDER_FIELD_NAME:
			return getProviderFieldName();
		case FormfieldPackage.DUPLICATE_BASE__READ_ONLY:
			// Flags are boxed to the shared Boolean constants, so a false flag yields
			// Boolean.FALSE and never null.
			return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_BASE__HIDDEN:
			return isHidden() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_BASE__FILE_RESOURCE:
			return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_BASE__VALUE:
			// When resolve is false, the raw reference comes back without proxy resolution; the
			// value feature uses getValue for the resolving read.
			if (resolve)
				return getValue();
			return basicGetValue();
		case FormfieldPackage.DUPLICATE_BASE__HELP:
			if (resolve)
				return getHelp();
			return basicGetHelp();
		case FormfieldPackage.DUPLICATE_BASE__DESCRIPTOR:
			if (resolve)
				return getDescriptor();
			return basicGetDescriptor();
		case FormfieldPackage.DUPLICATE_BASE__ASSOC_ARTIFACT:
			if (resolve)
				return getAssocArtifact();
			return basicGetAssocArtifact();
		case FormfieldPackage.DUPLICATE_BASE__UI:
			if (resolve)
				return getUI();
			return basicGetUI();
		case FormfieldPackage.DUPLICATE_BASE__PROVIDER_VALUE:
			if (resolve)
				return getProviderValue();
			return basicGetProviderValue();
		case FormfieldPackage.DUPLICATE_BASE__CHILDREN:
			// The list is returned without copying here; eSet and eUnset also edit what
			// getChildren returns in place instead of assigning a new list.
			return getChildren();
		case FormfieldPackage.DUPLICATE_BASE__CAPTION:
			if (resolve)
				return getCaption();
			return basicGetCaption();
		case FormfieldPackage.DUPLICATE_BASE__WEB_DEPENDENT_FIELDS:
			return getWebDependentFields();
		case FormfieldPackage.DUPLICATE_BASE__ASSOCIATED_ITEM_NAME:
			return getAssociatedItemName();
		case FormfieldPackage.DUPLICATE_BASE__AUTO_SORT:
			return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_BASE__PAGE:
			if (resolve)
				return getPage();
			return basicGetPage();
		case FormfieldPackage.DUPLICATE_BASE__ITEM_NAME:
			return getItemName();
		case FormfieldPackage.DUPLICATE_BASE__FONT_SCHEME:
			if (resolve)
				return getFontScheme();
			return basicGetFontScheme();
		case FormfieldPackage.DUPLICATE_BASE__ACTION:
			if (resolve)
				return getAction();
			return basicGetAction();
		case FormfieldPackage.DUPLICATE_BASE__FORM_DATA:
			if (resolve)
				return getFormData();
			return basicGetFormData();
		case FormfieldPackage.DUPLICATE_BASE__HSCROLL:
			return isHScroll() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_BASE__VSCROLL:
			return isVScroll() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_BASE__AUTO_HSCROLL:
			return isAutoHScroll() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_BASE__AUTO_VSCROLL:
			return isAutoVScroll() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_BASE__MULTI_LINE:
			return isMultiLine() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.DUPLICATE_BASE__DATE_CODE:
			// Each read boxes the code into a new Integer, so two reads are equal by equals but
			// not by identity.
			return new Integer(getDateCode());
		case FormfieldPackage.DUPLICATE_BASE__TIME_CODE:
			return new Integer(getTimeCode());
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type before calling the typed setter. A value of the wrong
	 * type throws ClassCastException, and null for a boolean or int feature throws
	 * NullPointerException when it is unboxed.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.DUPLICATE_BASE__NAME:
			setName((String) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__PROVIDER_FIELD_NAME:
			setProviderFieldName((String) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__READ_ONLY:
			// For example, eSet with Boolean.TRUE calls setReadOnly(true), while null fails at
			// booleanValue before the setter runs.
			setReadOnly(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_BASE__HIDDEN:
			setHidden(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_BASE__FILE_RESOURCE:
			setFileResource(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_BASE__VALUE:
			setValue((AttributeValue) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__HELP:
			setHelp((HelpProvider) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__DESCRIPTOR:
			setDescriptor((AttributeDescriptor) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__UI:
			setUI((UI) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__PROVIDER_VALUE:
			setProviderValue((AttributeValue) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__CHILDREN:
			// The list is replaced, not merged: clearing first means a collection of two items
			// leaves exactly those two rather than the old entries plus two. If newValue is null,
			// addAll throws after the clear, so the list is left empty.
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__CAPTION:
			setCaption((Caption) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__WEB_DEPENDENT_FIELDS:
			// Same clear-then-add replacement as for children.
			getWebDependentFields().clear();
			getWebDependentFields().addAll((Collection) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__ASSOCIATED_ITEM_NAME:
			setAssociatedItemName((String) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__AUTO_SORT:
			setAutoSort(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_BASE__PAGE:
			setPage((FormPage) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__ITEM_NAME:
			setItemName((String) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__FONT_SCHEME:
			setFontScheme((FontScheme) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__ACTION:
			setAction((Action) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__FORM_DATA:
			setFormData((FormData) newValue);
			return;
		case FormfieldPackage.DUPLICATE_BASE__HSCROLL:
			setHScroll(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_BASE__VSCROLL:
			setVScroll(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_BASE__AUTO_HSCROLL:
			setAutoHScroll(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_BASE__AUTO_VSCROLL:
			setAutoVScroll(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_BASE__MULTI_LINE:
			setMultiLine(((Boolean) newValue).booleanValue());
			return;
		case FormfieldPackage.DUPLICATE_BASE__DATE_CODE:
			// The value must be an Integer; a Long or Short throws ClassCastException instead of
			// being converted.
			setDateCode(((Integer) newValue).intValue());
			return;
		case FormfieldPackage.DUPLICATE_BASE__TIME_CODE:
			setTimeCode(((Integer) newValue).intValue());
			return;
		}
		// An ID with no case here goes to TextFieldImpl's eSet with the value unchanged.
		super.eSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to the value that eIsSet treats as unset: strings to their EDEFAULT
	 * constants, flags to false, references to null, lists to empty and codes to 0. Checked case
	 * by case, eIsSet therefore returns false for each of these features right after eUnset.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.DUPLICATE_BASE__NAME:
			setName(NAME_EDEFAULT);
			return;
		case FormfieldPackage.DUPLICATE_BASE__PROVIDER_FIELD_NAME:
			setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
			return;
		case FormfieldPackage.DUPLICATE_BASE__READ_ONLY:
			setReadOnly(false);
			return;
		case FormfieldPackage.DUPLICATE_BASE__HIDDEN:
			setHidden(false);
			return;
		case FormfieldPackage.DUPLICATE_BASE__FILE_RESOURCE:
			setFileResource(false);
			return;
		case FormfieldPackage.DUPLICATE_BASE__VALUE:
			setValue((AttributeValue) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__HELP:
			setHelp((HelpProvider) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__DESCRIPTOR:
			setDescriptor((AttributeDescriptor) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__UI:
			// This drops the UI object whose type the constructor set, so eIsSet for the UI
			// feature then returns false.
			setUI((UI) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__PROVIDER_VALUE:
			setProviderValue((AttributeValue) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__CHILDREN:
			// The list is emptied in place rather than the field being nulled.
			getChildren().clear();
			return;
		case FormfieldPackage.DUPLICATE_BASE__CAPTION:
			setCaption((Caption) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__WEB_DEPENDENT_FIELDS:
			getWebDependentFields().clear();
			return;
		case FormfieldPackage.DUPLICATE_BASE__ASSOCIATED_ITEM_NAME:
			setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
			return;
		case FormfieldPackage.DUPLICATE_BASE__AUTO_SORT:
			setAutoSort(false);
			return;
		case FormfieldPackage.DUPLICATE_BASE__PAGE:
			setPage((FormPage) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__ITEM_NAME:
			setItemName(ITEM_NAME_EDEFAULT);
			return;
		case FormfieldPackage.DUPLICATE_BASE__FONT_SCHEME:
			setFontScheme((FontScheme) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__ACTION:
			setAction((Action) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__FORM_DATA:
			setFormData((FormData) null);
			return;
		case FormfieldPackage.DUPLICATE_BASE__HSCROLL:
			setHScroll(false);
			return;
		case FormfieldPackage.DUPLICATE_BASE__VSCROLL:
			setVScroll(false);
			return;
		case FormfieldPackage.DUPLICATE_BASE__AUTO_HSCROLL:
			setAutoHScroll(false);
			return;
		case FormfieldPackage.DUPLICATE_BASE__AUTO_VSCROLL:
			setAutoVScroll(false);
			return;
		case FormfieldPackage.DUPLICATE_BASE__MULTI_LINE:
			setMultiLine(false);
			return;
		case FormfieldPackage.DUPLICATE_BASE__DATE_CODE:
			setDateCode(0);
			return;
		case FormfieldPackage.DUPLICATE_BASE__TIME_CODE:
			setTimeCode(0);
			return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * Reads the inherited fields directly rather than through the getters, so reference checks
	 * look at the stored object without resolving it.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.DUPLICATE_BASE__NAME:
			// A string counts as set when it differs from its default. With a null default any
			// non-null value counts, so setName("") makes this true; with a non-null default,
			// equals decides.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case FormfieldPackage.DUPLICATE_BASE__PROVIDER_FIELD_NAME:
			return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null
					: !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
		case FormfieldPackage.DUPLICATE_BASE__READ_ONLY:
			// A flag counts as set only when it is true, so explicitly setting false reads the
			// same as never setting it.
			return readOnly;
		case FormfieldPackage.DUPLICATE_BASE__HIDDEN:
			return hidden;
		case FormfieldPackage.DUPLICATE_BASE__FILE_RESOURCE:
			return fileResource;
		case FormfieldPackage.DUPLICATE_BASE__VALUE:
			return value != null;
		case FormfieldPackage.DUPLICATE_BASE__HELP:
			return help != null;
		case FormfieldPackage.DUPLICATE_BASE__DESCRIPTOR:
			return descriptor != null;
		case FormfieldPackage.DUPLICATE_BASE__ASSOC_ARTIFACT:
			return assocArtifact != null;
		case FormfieldPackage.DUPLICATE_BASE__UI:
			return uI != null;
		case FormfieldPackage.DUPLICATE_BASE__PROVIDER_VALUE:
			return providerValue != null;
		case FormfieldPackage.DUPLICATE_BASE__CHILDREN:
			// A null list field and an empty list both read as unset; the feature counts as set
			// only once the list holds at least one element.
			return children != null && !children.isEmpty();
		case FormfieldPackage.DUPLICATE_BASE__CAPTION:
			return caption != null;
		case FormfieldPackage.DUPLICATE_BASE__WEB_DEPENDENT_FIELDS:
			return webDependentFields != null && !webDependentFields.isEmpty();
		case FormfieldPackage.DUPLICATE_BASE__ASSOCIATED_ITEM_NAME:
			return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null
					: !ASSOCIATED_ITEM_NAME_EDEFAULT
							.equals(associatedItemName);
		case FormfieldPackage.DUPLICATE_BASE__AUTO_SORT:
			return autoSort;
		case FormfieldPackage.DUPLICATE_BASE__PAGE:
			return page != null;
		case FormfieldPackage.DUPLICATE_BASE__ITEM_NAME:
			return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT
					.equals(itemName);
		case FormfieldPackage.DUPLICATE_BASE__FONT_SCHEME:
			return fontScheme != null;
		case FormfieldPackage.DUPLICATE_BASE__ACTION:
			return action != null;
		case FormfieldPackage.DUPLICATE_BASE__FORM_DATA:
			return formData != null;
		case FormfieldPackage.DUPLICATE_BASE__HSCROLL:
			return hScroll;
		case FormfieldPackage.DUPLICATE_BASE__VSCROLL:
			return vScroll;
		case FormfieldPackage.DUPLICATE_BASE__AUTO_HSCROLL:
			return autoHScroll;
		case FormfieldPackage.DUPLICATE_BASE__AUTO_VSCROLL:
			return autoVScroll;
		case FormfieldPackage.DUPLICATE_BASE__MULTI_LINE:
			return multiLine;
		case FormfieldPackage.DUPLICATE_BASE__DATE_CODE:
			// Codes count as set when non-zero, so eSet with Integer 0 reads as unset, just as
			// after eUnset.
			return dateCode != 0;
		case FormfieldPackage.DUPLICATE_BASE__TIME_CODE:
			return timeCode != 0;
		}
		return super.eIsSet(eFeature);
	}

}

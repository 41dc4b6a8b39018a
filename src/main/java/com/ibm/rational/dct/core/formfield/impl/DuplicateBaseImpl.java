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
 * Form field that reuses every text field feature but reports UI type 22; the reflective methods
 * below dispatch only on the feature IDs this class handles by name.
 */
public class DuplicateBaseImpl extends TextFieldImpl implements
		DuplicateBase {
	/**
	 * The UI type is set in the constructor, so any instance carries type 22 from creation, before
	 * any feature is set reflectively.
	 */
	protected DuplicateBaseImpl() {
		// Set UI type
		getUI().setUIType(FormFieldUIType.get(22));
	}

	@Override
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getDuplicateBase();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs 11 and 22 to 24 have no case here and go to the superclass, as does any ID
		// above 31.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getName();
		case 1:
			return getProviderFieldName();
		case 2:
			// Booleans are boxed to the shared TRUE and FALSE constants, so callers get one of two
			// instances and no new object.
			return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		case 3:
			return isHidden() ? Boolean.TRUE : Boolean.FALSE;
		case 4:
			return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
		case 5:
			// When resolve is false, the raw reference comes back without proxy resolution; the
			// value feature uses getValue for the resolving read.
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
			return isHScroll() ? Boolean.TRUE : Boolean.FALSE;
		case 26:
			return isVScroll() ? Boolean.TRUE : Boolean.FALSE;
		case 27:
			return isAutoHScroll() ? Boolean.TRUE : Boolean.FALSE;
		case 28:
			return isAutoVScroll() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return isMultiLine() ? Boolean.TRUE : Boolean.FALSE;
		case 30:
			// The date and time codes are boxed as new Integer objects, so two reads of the same
			// code are equal but not identical.
			return new Integer(getDateCode());
		case 31:
			return new Integer(getTimeCode());
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * The casts are unchecked: a value of the wrong type for its feature raises
	 * ClassCastException, and a null Boolean or Integer raises NullPointerException when unboxed.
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
		case 12:
			// Many-valued features are replaced in place: the list is cleared, then the new
			// collection is added, so its previous contents are always dropped.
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
			setHScroll(((Boolean) newValue).booleanValue());
			return;
		case 26:
			setVScroll(((Boolean) newValue).booleanValue());
			return;
		case 27:
			setAutoHScroll(((Boolean) newValue).booleanValue());
			return;
		case 28:
			setAutoVScroll(((Boolean) newValue).booleanValue());
			return;
		case 29:
			setMultiLine(((Boolean) newValue).booleanValue());
			return;
		case 30:
			setDateCode(((Integer) newValue).intValue());
			return;
		case 31:
			setTimeCode(((Integer) newValue).intValue());
			return;
		}
		super.eSet(eFeature, newValue);
	}

	/**
	 * Unset restores each feature to its default: false for flags, 0 for codes, null for
	 * references and the EDEFAULT constant for strings.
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
		// Clearing leaves an empty list and does not null it, which eIsSet treats as not set.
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
			setHScroll(false);
			return;
		case 26:
			setVScroll(false);
			return;
		case 27:
			setAutoHScroll(false);
			return;
		case 28:
			setAutoVScroll(false);
			return;
		case 29:
			setMultiLine(false);
			return;
		case 30:
			setDateCode(0);
			return;
		case 31:
			setTimeCode(0);
			return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * A feature counts as set only when it differs from its default, so a flag explicitly set to
	 * false, or a code set to 0, reads as unset.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// String features compare against their default with equals, with a null default
			// handled separately so no call is made on null.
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
			return hScroll;
		case 26:
			return vScroll;
		case 27:
			return autoHScroll;
		case 28:
			return autoVScroll;
		case 29:
			return multiLine;
		case 30:
			return dateCode != 0;
		case 31:
			return timeCode != 0;
		}
		return super.eIsSet(eFeature);
	}

}

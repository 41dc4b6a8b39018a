package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.formfield.AttachmentControl;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * EMF implementation of an attachment control, built as a list control whose UI type is fixed to
 * the attachments kind at construction. It reflects features 0–22 and 25. Any other feature ID,
 * including 23 and 24, goes to the superclass.
 */
public class AttachmentControlImpl extends ListControlImpl implements
		AttachmentControl {
	
	/**
	 * Assumes the superclass constructor has already created a non-null UI, because getUI() is
	 * dereferenced immediately.
	 */
	protected AttachmentControlImpl() {
		super();
		// UI type 21: attachments
		getUI().setUIType(FormFieldUIType.get(21));

	}

	@Override
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getAttachmentControl();
	}

	/**
	 * Maps feature IDs to typed getters. Booleans are returned as the shared Boolean.TRUE/FALSE
	 * instances. For reference features, resolve=false returns the raw stored value without proxy
	 * resolution.
	 */
	@Override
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
		case 11:
			return getMessageText();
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
		case 22:
			if (resolve)
				return getArtifactType();
			return basicGetArtifactType();
		case 25:
			return getColumns();
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * Each case casts newValue to the feature's type, so a value of the wrong type throws
	 * ClassCastException. A null Boolean throws NullPointerException on unboxing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final EStructuralFeature eFeature, final Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
		case 11:
			setMessageText((String) newValue);
			return;
		// Many-valued features are replaced in place by clearing and then adding all elements,
		// which keeps the same list instance. A null collection throws after the clear has already
		// emptied the list.
		case 12:
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 13:
			setCaption((Caption) newValue);
			return;
		case 14:
			getWebDependentFields().clear();
			getWebDependentFields()
					.addAll((Collection) newValue);
			return;
		case 15:
			setAssociatedItemName((String) newValue);
			return;
		case 16:
			setAutoSort((Boolean) newValue);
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
		case 22:
			setArtifactType((ArtifactType) newValue);
			return;
		// Columns is feature 25 here. In ButtonImpl the same ID means preClickHook, so feature IDs
		// are only meaningful per class.
		case 25:
			getColumns().clear();
			getColumns().addAll((Collection) newValue);
			return;
		}
		super.eSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default. Strings use their EDEFAULT constants where defined,
	 * booleans become false, references become null, and lists are cleared.
	 */
	@Override
	public void eUnset(final EStructuralFeature eFeature) {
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
		// The message text is reset to the empty string rather than null, which keeps it
		// consistent with eIsSet below.
		case 11:
			setMessageText("");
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
		case 22:
			setArtifactType((ArtifactType) null);
			return;
		case 25:
			getColumns().clear();
			return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * A feature counts as set only when it differs from its unset state. For example, readOnly ==
	 * false reports unset even if it was explicitly assigned false.
	 */
	@Override
	public boolean eIsSet(final EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
		// A null messageText reports as set, because only the empty string counts as the default.
		case 11:
			return !"".equals(messageText);
		// A list that is null or empty counts as unset, so clearing a list and never creating it
		// look the same.
		case 12:
			return children != null && !children.isEmpty();
		case 13:
			return caption != null;
		case 14:
			return webDependentFields != null && !webDependentFields.isEmpty();
		case 15:
			return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null
					: !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
		case 16:
			return autoSort;
		case 17:
			return page != null;
		case 18:
			return ITEM_NAME_EDEFAULT == null ? itemName != null
					: !ITEM_NAME_EDEFAULT.equals(itemName);
		case 19:
			return fontScheme != null;
		case 20:
			return action != null;
		case 21:
			return formData != null;
		case 22:
			return artifactType != null;
		case 25:
			return columns != null && !columns.isEmpty();
		}
		return super.eIsSet(eFeature);
	}
	
	/**
	 * Always reports zero children, whatever the children list holds.
	 */
	@Override
	public int getChildCount() {
		return 0;
	}
}

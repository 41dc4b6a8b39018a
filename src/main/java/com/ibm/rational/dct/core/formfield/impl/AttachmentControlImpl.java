/*
 * Gives an attachment form field EMF's reflective access by mapping each feature to this class's
 * ID with eDerivedStructuralFeatureID and dispatching on it. Each of eGet, eSet, eUnset and eIsSet
 * hands a matched ID to the typed accessor or backing field inherited from the list-control and
 * form-field superclasses. Any ID with no case is passed on to the superclass version of the same
 * method. eUnset and eIsSet are kept in step, so the value each eUnset case writes is the one its
 * eIsSet case counts as not set. The constructor fixes the UI type, and getChildCount overrides
 * the child count.
 */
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
 * the attachments kind at construction. It reflects the inherited features up to artifact type,
 * and columns. Any other feature ID, including context menu hooks and tab order, goes to the
 * superclass.
 */
public class AttachmentControlImpl extends ListControlImpl implements
		AttachmentControl {
	
	/**
	 * The UI type is written after super() has finished, so it replaces any type the list-control
	 * constructor may have assigned, and each new instance starts as an attachment control.
	 */
	protected AttachmentControlImpl() {
		super();
		getUI().setUIType(FormFieldUIType.get(FormFieldUIType.ATTACHMENT));

	}

	/**
	 * Supplies the metaclass that eDerivedStructuralFeatureID works from when it turns a feature
	 * into the ATTACHMENT_CONTROL__ IDs tested in the switches below.
	 */
	@Override
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getAttachmentControl();
	}

	/**
	 * Single-valued references follow the resolve flag: true goes through the getX accessor, false
	 * through basicGetX, which by EMF convention returns the stored reference without resolving a
	 * proxy. Many-valued features return the list itself, the same one eSet and eUnset clear and
	 * refill in place.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.ATTACHMENT_CONTROL__NAME:
			return getName();
		case FormfieldPackage.ATTACHMENT_CONTROL__PROVIDER_FIELD_NAME:
			return getProviderFieldName();
		case FormfieldPackage.ATTACHMENT_CONTROL__READ_ONLY:
			// Flags come back as the shared Boolean.TRUE or Boolean.FALSE constants rather than a
			// new wrapper, so identity comparison on these results works.
			return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.ATTACHMENT_CONTROL__HIDDEN:
			return isHidden() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.ATTACHMENT_CONTROL__FILE_RESOURCE:
			return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.ATTACHMENT_CONTROL__VALUE:
			if (resolve)
				return getValue();
			return basicGetValue();
		case FormfieldPackage.ATTACHMENT_CONTROL__HELP:
			if (resolve)
				return getHelp();
			return basicGetHelp();
		case FormfieldPackage.ATTACHMENT_CONTROL__DESCRIPTOR:
			if (resolve)
				return getDescriptor();
			return basicGetDescriptor();
		case FormfieldPackage.ATTACHMENT_CONTROL__ASSOC_ARTIFACT:
			if (resolve)
				return getAssocArtifact();
			return basicGetAssocArtifact();
		case FormfieldPackage.ATTACHMENT_CONTROL__UI:
			if (resolve)
				return getUI();
			return basicGetUI();
		case FormfieldPackage.ATTACHMENT_CONTROL__PROVIDER_VALUE:
			if (resolve)
				return getProviderValue();
			return basicGetProviderValue();
		case FormfieldPackage.ATTACHMENT_CONTROL__MESSAGE_TEXT:
			return getMessageText();
		case FormfieldPackage.ATTACHMENT_CONTROL__CHILDREN:
			return getChildren();
		case FormfieldPackage.ATTACHMENT_CONTROL__CAPTION:
			if (resolve)
				return getCaption();
			return basicGetCaption();
		case FormfieldPackage.ATTACHMENT_CONTROL__WEB_DEPENDENT_FIELDS:
			return getWebDependentFields();
		case FormfieldPackage.ATTACHMENT_CONTROL__ASSOCIATED_ITEM_NAME:
			return getAssociatedItemName();
		case FormfieldPackage.ATTACHMENT_CONTROL__AUTO_SORT:
			return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
		case FormfieldPackage.ATTACHMENT_CONTROL__PAGE:
			if (resolve)
				return getPage();
			return basicGetPage();
		case FormfieldPackage.ATTACHMENT_CONTROL__ITEM_NAME:
			return getItemName();
		case FormfieldPackage.ATTACHMENT_CONTROL__FONT_SCHEME:
			if (resolve)
				return getFontScheme();
			return basicGetFontScheme();
		case FormfieldPackage.ATTACHMENT_CONTROL__ACTION:
			if (resolve)
				return getAction();
			return basicGetAction();
		case FormfieldPackage.ATTACHMENT_CONTROL__FORM_DATA:
			if (resolve)
				return getFormData();
			return basicGetFormData();
		case FormfieldPackage.ATTACHMENT_CONTROL__ARTIFACT_TYPE:
			if (resolve)
				return getArtifactType();
			return basicGetArtifactType();
		case FormfieldPackage.ATTACHMENT_CONTROL__COLUMNS:
			return getColumns();
		}
		// An ID matched by no case above, for a feature this class does not handle itself, is
		// answered by the list-control superclass.
		return super.eGet(eFeature, resolve);
	}

	/**
	 * Each single-valued case casts newValue to the feature's type before calling the setter, so a
	 * value of the wrong type throws ClassCastException and leaves the feature unchanged.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final EStructuralFeature eFeature, final Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.ATTACHMENT_CONTROL__NAME:
			setName((String) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__PROVIDER_FIELD_NAME:
			setProviderFieldName((String) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__READ_ONLY:
			setReadOnly((Boolean) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__HIDDEN:
			setHidden((Boolean) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__FILE_RESOURCE:
			setFileResource((Boolean) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__VALUE:
			setValue((AttributeValue) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__HELP:
			setHelp((HelpProvider) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__DESCRIPTOR:
			setDescriptor((AttributeDescriptor) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__UI:
			setUI((UI) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__PROVIDER_VALUE:
			setProviderValue((AttributeValue) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__MESSAGE_TEXT:
			setMessageText((String) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__CHILDREN:
			// clear runs before the cast and addAll, so a newValue that is not a Collection throws
			// only after the old children have been removed, leaving the list empty; on success
			// the same list object is kept and refilled.
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__CAPTION:
			setCaption((Caption) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__WEB_DEPENDENT_FIELDS:
			getWebDependentFields().clear();
			getWebDependentFields()
					.addAll((Collection) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__ASSOCIATED_ITEM_NAME:
			setAssociatedItemName((String) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__AUTO_SORT:
			setAutoSort((Boolean) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__PAGE:
			setPage((FormPage) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__ITEM_NAME:
			setItemName((String) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__FONT_SCHEME:
			setFontScheme((FontScheme) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__ACTION:
			setAction((Action) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__FORM_DATA:
			setFormData((FormData) newValue);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__ARTIFACT_TYPE:
			setArtifactType((ArtifactType) newValue);
			return;
		// ATTACHMENT_CONTROL__COLUMNS has the same value as BUTTON__PRE_CLICK_HOOK, so feature IDs
		// are only meaningful per class.
		case FormfieldPackage.ATTACHMENT_CONTROL__COLUMNS:
			// Same clear-then-fill order as the children: the columns are emptied first, then the
			// given collection is cast and added.
			getColumns().clear();
			getColumns().addAll((Collection) newValue);
			return;
		}
		super.eSet(eFeature, newValue);
	}

	/**
	 * Resets each feature to the value its eIsSet case treats as not set: false for flags, null
	 * for references, the *_EDEFAULT constants for the name strings, and an empty list for
	 * many-valued features.
	 */
	@Override
	public void eUnset(final EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.ATTACHMENT_CONTROL__NAME:
			setName(NAME_EDEFAULT);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__PROVIDER_FIELD_NAME:
			setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__READ_ONLY:
			setReadOnly(false);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__HIDDEN:
			setHidden(false);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__FILE_RESOURCE:
			setFileResource(false);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__VALUE:
			setValue((AttributeValue) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__HELP:
			setHelp((HelpProvider) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__DESCRIPTOR:
			setDescriptor((AttributeDescriptor) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__UI:
			setUI((UI) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__PROVIDER_VALUE:
			setProviderValue((AttributeValue) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__MESSAGE_TEXT:
			// Message text resets to the empty string, not null; eIsSet counts only the empty
			// string as unset, so a null message text reports as set.
			setMessageText("");
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__CHILDREN:
			getChildren().clear();
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__CAPTION:
			setCaption((Caption) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__WEB_DEPENDENT_FIELDS:
			getWebDependentFields().clear();
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__ASSOCIATED_ITEM_NAME:
			setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__AUTO_SORT:
			setAutoSort(false);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__PAGE:
			setPage((FormPage) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__ITEM_NAME:
			setItemName(ITEM_NAME_EDEFAULT);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__FONT_SCHEME:
			setFontScheme((FontScheme) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__ACTION:
			setAction((Action) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__FORM_DATA:
			setFormData((FormData) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__ARTIFACT_TYPE:
			setArtifactType((ArtifactType) null);
			return;
		case FormfieldPackage.ATTACHMENT_CONTROL__COLUMNS:
			getColumns().clear();
			return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * Flags report set only while true, because eUnset resets them to false. Example: after
	 * setHidden(true), eIsSet on hidden is true; after eUnset or setHidden(false) it is false
	 * again.
	 */
	@Override
	public boolean eIsSet(final EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormfieldPackage.ATTACHMENT_CONTROL__NAME:
			// When the default is null, any non-null name counts as set; otherwise set means not
			// equal to the default. The same test is used for provider field name, associated item
			// name and item name.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case FormfieldPackage.ATTACHMENT_CONTROL__PROVIDER_FIELD_NAME:
			return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null
					: !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
		case FormfieldPackage.ATTACHMENT_CONTROL__READ_ONLY:
			return readOnly;
		case FormfieldPackage.ATTACHMENT_CONTROL__HIDDEN:
			return hidden;
		case FormfieldPackage.ATTACHMENT_CONTROL__FILE_RESOURCE:
			return fileResource;
		case FormfieldPackage.ATTACHMENT_CONTROL__VALUE:
			return value != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__HELP:
			return help != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__DESCRIPTOR:
			return descriptor != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__ASSOC_ARTIFACT:
			return assocArtifact != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__UI:
			return uI != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__PROVIDER_VALUE:
			return providerValue != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__MESSAGE_TEXT:
			return !"".equals(messageText);
		case FormfieldPackage.ATTACHMENT_CONTROL__CHILDREN:
			// A list counts as set only when it has been created and holds at least one element,
			// so a created but empty list reports unset.
			return children != null && !children.isEmpty();
		case FormfieldPackage.ATTACHMENT_CONTROL__CAPTION:
			return caption != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__WEB_DEPENDENT_FIELDS:
			return webDependentFields != null && !webDependentFields.isEmpty();
		case FormfieldPackage.ATTACHMENT_CONTROL__ASSOCIATED_ITEM_NAME:
			return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null
					: !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
		case FormfieldPackage.ATTACHMENT_CONTROL__AUTO_SORT:
			return autoSort;
		case FormfieldPackage.ATTACHMENT_CONTROL__PAGE:
			return page != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__ITEM_NAME:
			return ITEM_NAME_EDEFAULT == null ? itemName != null
					: !ITEM_NAME_EDEFAULT.equals(itemName);
		case FormfieldPackage.ATTACHMENT_CONTROL__FONT_SCHEME:
			return fontScheme != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__ACTION:
			return action != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__FORM_DATA:
			return formData != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__ARTIFACT_TYPE:
			return artifactType != null;
		case FormfieldPackage.ATTACHMENT_CONTROL__COLUMNS:
			return columns != null && !columns.isEmpty();
		}
		return super.eIsSet(eFeature);
	}
	
	/**
	 * Returns zero whatever the children list holds, so this count and the size of getChildren()
	 * can differ for an attachment control.
	 */
	@Override
	public int getChildCount() {
		return 0;
	}
}

/*
 * Models a check-box form field as an EMF object that adds two strings, the value stored when the
 * box is checked and the value stored when it is unchecked, to the form-field state it inherits.
 * The constructor fixes the UI type to CHECKBOX. The reflective eGet, eSet, eUnset and eIsSet
 * methods turn a feature into this class's derived feature ID, run the matching typed getter or
 * setter, and pass any ID they do not list to the superclass. The two setters send SET
 * notifications under the same IDs those switches use, so both places must change together if a
 * feature is added or renumbered.
 */
package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.CheckBox;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * The inherited features come from FormFieldImpl; message text, artifact type, context menu hooks
 * and tab order have no case here, so the superclass handles them. The check-box features follow
 * the inherited ones, and every switch below must keep matching the IDs the setters notify with.
 */
public class CheckBoxImpl extends FormFieldImpl implements CheckBox {

	/**
	 * Default for checkedValue: eUnset restores it, and eIsSet treats an equal value as unset, so
	 * an empty string and a never-set field look the same to reflection.
	 */
	protected static final String CHECKED_VALUE_EDEFAULT = "";
	
	/**
	 * The value of the field when the box is checked.
	 */
	protected String checkedValue = CHECKED_VALUE_EDEFAULT;
	
	/**
	 * Default for uncheckedValue, used in the same way: eUnset resets to it and eIsSet counts an
	 * empty string as unset.
	 */
	protected static final String UNCHECKED_VALUE_EDEFAULT = "";
	
	/**
	 * The value of the field when the box is unchecked.
	 */
	protected String uncheckedValue = UNCHECKED_VALUE_EDEFAULT;
	
	
	protected CheckBoxImpl() {
		super();
		// This runs after super(), so the inherited state already exists when the UI type is
		// written, and every new check box starts as CHECKBOX. If getUI() returned null at this
		// point, construction would fail with a NullPointerException.
		getUI().setUIType(FormFieldUIType.get(FormFieldUIType.CHECKBOX));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
		// EMF uses this EClass when it resolves eDerivedStructuralFeatureID, which the switches
		// below depend on for the CHECK_BOX__ constants.
		return FormfieldPackage.eINSTANCE.getCheckBox();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.formfield.CheckBox#getCheckedValue()
	 */
	public String getCheckedValue() {
		return checkedValue;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.formfield.CheckBox#setCheckedValue(java.lang.String)
	 */
	public void setCheckedValue(String newCheckedValue) {
		// The old value is captured before the overwrite so the notification can carry both the
		// before and after values.
		String oldCheckedValue = checkedValue;
		checkedValue = newCheckedValue;
		// The new value is stored whether or not anyone is listening; the check only skips
		// building the notification object when no adapter needs it. A null argument is stored as
		// is, and eIsSet then reports the feature as set because null does not equal the empty
		// default.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.CHECK_BOX__CHECKED_VALUE, oldCheckedValue, checkedValue));
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.formfield.CheckBox#getUncheckedValue()
	 */
	public String getUncheckedValue() {
		return uncheckedValue;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.formfield.CheckBox#setUncheckedValue(java.lang.String)
	 */
	public void setUncheckedValue(String newUncheckedValue) {
		String oldUncheckedValue = uncheckedValue;
		uncheckedValue = newUncheckedValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.CHECK_BOX__UNCHECKED_VALUE, oldUncheckedValue, uncheckedValue));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The feature is mapped to this class's numbering, so inherited and local features share
		// one switch. Boolean features come back as the shared Boolean.TRUE or Boolean.FALSE
		// instances rather than new objects.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.CHECK_BOX__NAME:
				return getName();
			case FormfieldPackage.CHECK_BOX__PROVIDER_FIELD_NAME:
				return getProviderFieldName();
			case FormfieldPackage.CHECK_BOX__READ_ONLY:
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.CHECK_BOX__HIDDEN:
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.CHECK_BOX__FILE_RESOURCE:
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.CHECK_BOX__VALUE:
				// With resolve true the public getter is used; with resolve false the basicGet
				// form returns the stored reference without proxy resolution, following the EMF
				// convention. Every single-valued reference case below follows the same pattern.
				if (resolve)
					return getValue();
				return basicGetValue();
			case FormfieldPackage.CHECK_BOX__HELP:
				if (resolve)
					return getHelp();
				return basicGetHelp();
			case FormfieldPackage.CHECK_BOX__DESCRIPTOR:
				if (resolve)
					return getDescriptor();
				return basicGetDescriptor();
			case FormfieldPackage.CHECK_BOX__ASSOC_ARTIFACT:
				if (resolve)
					return getAssocArtifact();
				return basicGetAssocArtifact();
			case FormfieldPackage.CHECK_BOX__UI:
				if (resolve)
					return getUI();
				return basicGetUI();
			case FormfieldPackage.CHECK_BOX__PROVIDER_VALUE:
				if (resolve)
					return getProviderValue();
				return basicGetProviderValue();
			case FormfieldPackage.CHECK_BOX__CHILDREN:
				// List features return the live list itself, not a copy, so callers who change it
				// change this field.
				return getChildren();
			case FormfieldPackage.CHECK_BOX__CAPTION:
				if (resolve)
					return getCaption();
				return basicGetCaption();
			case FormfieldPackage.CHECK_BOX__WEB_DEPENDENT_FIELDS:
				return getWebDependentFields();
			case FormfieldPackage.CHECK_BOX__ASSOCIATED_ITEM_NAME:
				return getAssociatedItemName();
			case FormfieldPackage.CHECK_BOX__AUTO_SORT:
				return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.CHECK_BOX__PAGE:
				if (resolve)
					return getPage();
				return basicGetPage();
			case FormfieldPackage.CHECK_BOX__ITEM_NAME:
				return getItemName();
			case FormfieldPackage.CHECK_BOX__FONT_SCHEME:
				if (resolve)
					return getFontScheme();
				return basicGetFontScheme();
			case FormfieldPackage.CHECK_BOX__ACTION:
				if (resolve)
					return getAction();
				return basicGetAction();
			case FormfieldPackage.CHECK_BOX__FORM_DATA:
				if (resolve)
					return getFormData();
				return basicGetFormData();
			case FormfieldPackage.CHECK_BOX__CHECKED_VALUE:
				return getCheckedValue();
			case FormfieldPackage.CHECK_BOX__UNCHECKED_VALUE:
				return getUncheckedValue();
		}
		// Any ID not listed here, including IDs beyond the check-box features, is left to the
		// superclass.
		return super.eGet(eFeature, resolve);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.CHECK_BOX__NAME:
				setName((String)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__PROVIDER_FIELD_NAME:
				setProviderFieldName((String)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__READ_ONLY:
				// newValue must be a non-null Boolean here: a null causes a NullPointerException
				// when it is unboxed, and any other type causes a ClassCastException.
				setReadOnly(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.CHECK_BOX__HIDDEN:
				setHidden(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.CHECK_BOX__FILE_RESOURCE:
				setFileResource(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.CHECK_BOX__VALUE:
				setValue((AttributeValue)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__HELP:
				setHelp((HelpProvider)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__UI:
				setUI((UI)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__PROVIDER_VALUE:
				setProviderValue((AttributeValue)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__CHILDREN:
				// The list is replaced in place by clear then addAll, so the list instance stays
				// the same and holders of it see the new contents. A null newValue fails inside
				// addAll after the list has already been cleared.
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__CAPTION:
				setCaption((Caption)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__WEB_DEPENDENT_FIELDS:
				getWebDependentFields().clear();
				getWebDependentFields().addAll((Collection)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__ASSOCIATED_ITEM_NAME:
				setAssociatedItemName((String)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__AUTO_SORT:
				setAutoSort(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.CHECK_BOX__PAGE:
				setPage((FormPage)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__ITEM_NAME:
				setItemName((String)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__FONT_SCHEME:
				setFontScheme((FontScheme)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__ACTION:
				setAction((Action)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__FORM_DATA:
				setFormData((FormData)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__CHECKED_VALUE:
				setCheckedValue((String)newValue);
				return;
			case FormfieldPackage.CHECK_BOX__UNCHECKED_VALUE:
				setUncheckedValue((String)newValue);
				return;
		}
		// Unknown features go to the superclass setter, which matches eGet's fallback.
		super.eSet(eFeature, newValue);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		// Each case resets its feature to the value eIsSet treats as unset: EDEFAULT constants for
		// strings, false for booleans, null for references and an empty list for many-valued
		// features. Unset followed by eIsSet therefore returns false for every listed case.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.CHECK_BOX__NAME:
				setName(NAME_EDEFAULT);
				return;
			case FormfieldPackage.CHECK_BOX__PROVIDER_FIELD_NAME:
				setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
				return;
			case FormfieldPackage.CHECK_BOX__READ_ONLY:
				setReadOnly(false);
				return;
			case FormfieldPackage.CHECK_BOX__HIDDEN:
				setHidden(false);
				return;
			case FormfieldPackage.CHECK_BOX__FILE_RESOURCE:
				setFileResource(false);
				return;
			case FormfieldPackage.CHECK_BOX__VALUE:
				setValue((AttributeValue)null);
				return;
			case FormfieldPackage.CHECK_BOX__HELP:
				setHelp((HelpProvider)null);
				return;
			case FormfieldPackage.CHECK_BOX__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)null);
				return;
			case FormfieldPackage.CHECK_BOX__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)null);
				return;
			case FormfieldPackage.CHECK_BOX__UI:
				setUI((UI)null);
				return;
			case FormfieldPackage.CHECK_BOX__PROVIDER_VALUE:
				setProviderValue((AttributeValue)null);
				return;
			case FormfieldPackage.CHECK_BOX__CHILDREN:
				// Only the contents are cleared; the list object stays, which keeps it consistent
				// with eIsSet's non-empty test.
				getChildren().clear();
				return;
			case FormfieldPackage.CHECK_BOX__CAPTION:
				setCaption((Caption)null);
				return;
			case FormfieldPackage.CHECK_BOX__WEB_DEPENDENT_FIELDS:
				getWebDependentFields().clear();
				return;
			case FormfieldPackage.CHECK_BOX__ASSOCIATED_ITEM_NAME:
				setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.CHECK_BOX__AUTO_SORT:
				setAutoSort(false);
				return;
			case FormfieldPackage.CHECK_BOX__PAGE:
				setPage((FormPage)null);
				return;
			case FormfieldPackage.CHECK_BOX__ITEM_NAME:
				setItemName(ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.CHECK_BOX__FONT_SCHEME:
				setFontScheme((FontScheme)null);
				return;
			case FormfieldPackage.CHECK_BOX__ACTION:
				setAction((Action)null);
				return;
			case FormfieldPackage.CHECK_BOX__FORM_DATA:
				setFormData((FormData)null);
				return;
			case FormfieldPackage.CHECK_BOX__CHECKED_VALUE:
				// This goes through the setter, so listeners still receive a SET notification from
				// the old value to the empty default.
				setCheckedValue(CHECKED_VALUE_EDEFAULT);
				return;
			case FormfieldPackage.CHECK_BOX__UNCHECKED_VALUE:
				setUncheckedValue(UNCHECKED_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default. For example, checkedValue "Y"
		// gives true, checkedValue "" gives false, and a read-only flag of false gives false even
		// if it was set explicitly.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.CHECK_BOX__NAME:
				// The null test on the constant lets the same expression work whether or not the
				// default is null. With a non-null default, the equals call also keeps a null
				// field from throwing and reports it as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case FormfieldPackage.CHECK_BOX__PROVIDER_FIELD_NAME:
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
			case FormfieldPackage.CHECK_BOX__READ_ONLY:
				return readOnly;
			case FormfieldPackage.CHECK_BOX__HIDDEN:
				return hidden;
			case FormfieldPackage.CHECK_BOX__FILE_RESOURCE:
				return fileResource;
			case FormfieldPackage.CHECK_BOX__VALUE:
				return value != null;
			case FormfieldPackage.CHECK_BOX__HELP:
				return help != null;
			case FormfieldPackage.CHECK_BOX__DESCRIPTOR:
				return descriptor != null;
			case FormfieldPackage.CHECK_BOX__ASSOC_ARTIFACT:
				return assocArtifact != null;
			case FormfieldPackage.CHECK_BOX__UI:
				return uI != null;
			case FormfieldPackage.CHECK_BOX__PROVIDER_VALUE:
				return providerValue != null;
			case FormfieldPackage.CHECK_BOX__CHILDREN:
				// The list may be null or empty, and both cases count as unset, so this reads the
				// field directly instead of calling getChildren().
				return children != null && !children.isEmpty();
			case FormfieldPackage.CHECK_BOX__CAPTION:
				return caption != null;
			case FormfieldPackage.CHECK_BOX__WEB_DEPENDENT_FIELDS:
				return webDependentFields != null && !webDependentFields.isEmpty();
			case FormfieldPackage.CHECK_BOX__ASSOCIATED_ITEM_NAME:
				return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
			case FormfieldPackage.CHECK_BOX__AUTO_SORT:
				return autoSort;
			case FormfieldPackage.CHECK_BOX__PAGE:
				return page != null;
			case FormfieldPackage.CHECK_BOX__ITEM_NAME:
				return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
			case FormfieldPackage.CHECK_BOX__FONT_SCHEME:
				return fontScheme != null;
			case FormfieldPackage.CHECK_BOX__ACTION:
				return action != null;
			case FormfieldPackage.CHECK_BOX__FORM_DATA:
				return formData != null;
			case FormfieldPackage.CHECK_BOX__CHECKED_VALUE:
				// With the default "", a checkedValue of "Y" or null gives true and only "" gives
				// false.
				return CHECKED_VALUE_EDEFAULT == null ? checkedValue != null : !CHECKED_VALUE_EDEFAULT.equals(checkedValue);
			case FormfieldPackage.CHECK_BOX__UNCHECKED_VALUE:
				return UNCHECKED_VALUE_EDEFAULT == null ? uncheckedValue != null : !UNCHECKED_VALUE_EDEFAULT.equals(uncheckedValue);
		}
		return super.eIsSet(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	public String toString() {
		// A proxy prints only the superclass form, so its unloaded attribute values are not shown.
		if (eIsProxy()) return super.toString();

		// The local values are added after the superclass text. For example, "Y" and "N" give the
		// superclass string followed by " (checkedValue: Y, uncheckedValue: N)", and a null value
		// prints as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (checkedValue: ");
		result.append(checkedValue);
		result.append(", uncheckedValue: ");
		result.append(uncheckedValue);
		result.append(')');
		return result.toString();
	}

}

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
 * Feature IDs 0 to 21 come from FormFieldImpl, and 11, 22, 23 and 24 have no case here, so the
 * superclass handles them. Check-box features start at 25, and every switch below must
 * keep those numbers matching the IDs the setters notify with.
 */
public class CheckBoxImpl extends FormFieldImpl implements CheckBox {

	protected static final String CHECKED_VALUE_EDEFAULT = "";
	
	/**
	 * The value of the field when the box is checked.
	 */
	protected String checkedValue = CHECKED_VALUE_EDEFAULT;
	
	protected static final String UNCHECKED_VALUE_EDEFAULT = "";
	
	/**
	 * The value of the field when the box is unchecked.
	 */
	protected String uncheckedValue = UNCHECKED_VALUE_EDEFAULT;
	
	
	protected CheckBoxImpl() {
		super();
		// UI type 4 is the check box type
		getUI().setUIType(FormFieldUIType.get(4));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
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
		String oldCheckedValue = checkedValue;
		checkedValue = newCheckedValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldCheckedValue, checkedValue));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldUncheckedValue, uncheckedValue));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getProviderFieldName();
			case 2:
				// Primitive booleans are boxed to the shared Boolean constants because reflective
				// callers expect objects.
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				// When resolve is false, the basicGet forms return the stored reference without
				// resolving proxies. The same holds for every reference case below.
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
				return getCheckedValue();
			case 26:
				return getUncheckedValue();
		}
		return super.eGet(eFeature, resolve);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
			case 12:
				// Multi-valued features are replaced in place by clear and addAll rather than by
				// swapping the list, so the list instance held by callers stays live. A null
				// newValue passes clear and then fails in addAll, leaving the list empty.
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 13:
				setCaption((Caption)newValue);
				return;
			case 14:
				getWebDependentFields().clear();
				getWebDependentFields().addAll((Collection)newValue);
				return;
			case 15:
				setAssociatedItemName((String)newValue);
				return;
			case 16:
				setAutoSort(((Boolean)newValue).booleanValue());
				return;
			case 17:
				setPage((FormPage)newValue);
				return;
			case 18:
				setItemName((String)newValue);
				return;
			case 19:
				setFontScheme((FontScheme)newValue);
				return;
			case 20:
				setAction((Action)newValue);
				return;
			case 21:
				setFormData((FormData)newValue);
				return;
			case 25:
				setCheckedValue((String)newValue);
				return;
			case 26:
				setUncheckedValue((String)newValue);
				return;
		}
		super.eSet(eFeature, newValue);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		// Unset restores each attribute to its default: empty or default strings, false, null
		// references and empty lists, which eIsSet then reports as unset.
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
			case 12:
				getChildren().clear();
				return;
			case 13:
				setCaption((Caption)null);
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
				setPage((FormPage)null);
				return;
			case 18:
				setItemName(ITEM_NAME_EDEFAULT);
				return;
			case 19:
				setFontScheme((FontScheme)null);
				return;
			case 20:
				setAction((Action)null);
				return;
			case 21:
				setFormData((FormData)null);
				return;
			case 25:
				setCheckedValue(CHECKED_VALUE_EDEFAULT);
				return;
			case 26:
				setUncheckedValue(UNCHECKED_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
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
				// A list that was never created and an empty list both count as unset.
				return children != null && !children.isEmpty();
			case 13:
				return caption != null;
			case 14:
				return webDependentFields != null && !webDependentFields.isEmpty();
			case 15:
				return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
			case 16:
				return autoSort;
			case 17:
				return page != null;
			case 18:
				return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
			case 19:
				return fontScheme != null;
			case 20:
				return action != null;
			case 21:
				return formData != null;
			case 25:
				// Both values default to the empty string, so a box whose checked or unchecked
				// value is explicitly empty reports unset, while null reports set.
				return CHECKED_VALUE_EDEFAULT == null ? checkedValue != null : !CHECKED_VALUE_EDEFAULT.equals(checkedValue);
			case 26:
				return UNCHECKED_VALUE_EDEFAULT == null ? uncheckedValue != null : !UNCHECKED_VALUE_EDEFAULT.equals(uncheckedValue);
		}
		return super.eIsSet(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	public String toString() {
		// A proxy prints only the base description, so its attribute values are not read.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (checkedValue: ");
		result.append(checkedValue);
		result.append(", uncheckedValue: ");
		result.append(uncheckedValue);
		result.append(')');
		return result.toString();
	}

}

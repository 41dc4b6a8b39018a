package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.RadioButton;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Radio Button</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.RadioButtonImpl#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.RadioButtonImpl#getRadioValue <em>Radio Value</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class RadioButtonImpl extends FormFieldImpl implements RadioButton {
	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
	 * @see #getGroupName()
	 * @generated
	 * @ordered
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
	 * @see #getGroupName()
	 * @generated
	 * @ordered
	 */
	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRadioValue() <em>Radio Value</em>}' attribute.
	 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
	 * @see #getRadioValue()
	 * @generated
	 * @ordered
	 */
	protected static final String RADIO_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRadioValue() <em>Radio Value</em>}' attribute.
	 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
	 * @see #getRadioValue()
	 * @generated
	 * @ordered
	 */
	protected String radioValue = RADIO_VALUE_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected RadioButtonImpl() {
		super();
		this.getUI().setUIType(FormFieldUIType.get(FormFieldUIType.OPTION_BUTTON));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getRadioButton();
	}

	/**
	 * Returns the value of the '<em><b>Group Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Group Name</em>' attribute.
	 * @see #setGroupName(String)
	 * @model
	 * @generated
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.rational.dct.core.formfield.impl.RadioButtonImpl#getGroupName <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newGroupName the new value of the '<em>Group Name</em>' attribute.
	 * @see #getGroupName()
	 * @generated
	 */
	public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.RADIO_BUTTON__GROUP_NAME, oldGroupName, groupName));
	}

	/**
	 * Returns the value of the '<em><b>Radio Value</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Radio Value</em>' attribute.
	 * @see #setRadioValue(String)
	 * @model
	 * @generated
	 */
	public String getRadioValue() {
		return radioValue;
	}

	/**
	 * Sets the value of the '{@link com.ibm.rational.dct.core.formfield.impl.RadioButtonImpl#getRadioValue <em>Radio Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newRadioValue the new value of the '<em>Radio Value</em>' attribute.
	 * @see #getRadioValue()
	 * @generated
	 */
	public void setRadioValue(String newRadioValue) {
		String oldRadioValue = radioValue;
		radioValue = newRadioValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.RADIO_BUTTON__RADIO_VALUE, oldRadioValue, radioValue));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.RADIO_BUTTON__NAME:
				return getName();
			case FormfieldPackage.RADIO_BUTTON__PROVIDER_FIELD_NAME:
				return getProviderFieldName();
			case FormfieldPackage.RADIO_BUTTON__READ_ONLY:
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.RADIO_BUTTON__HIDDEN:
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.RADIO_BUTTON__FILE_RESOURCE:
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.RADIO_BUTTON__VALUE:
				if (resolve) return getValue();
				return basicGetValue();
			case FormfieldPackage.RADIO_BUTTON__HELP:
				if (resolve) return getHelp();
				return basicGetHelp();
			case FormfieldPackage.RADIO_BUTTON__DESCRIPTOR:
				if (resolve) return getDescriptor();
				return basicGetDescriptor();
			case FormfieldPackage.RADIO_BUTTON__ASSOC_ARTIFACT:
				if (resolve) return getAssocArtifact();
				return basicGetAssocArtifact();
			case FormfieldPackage.RADIO_BUTTON__UI:
				if (resolve) return getUI();
				return basicGetUI();
			case FormfieldPackage.RADIO_BUTTON__PROVIDER_VALUE:
				if (resolve) return getProviderValue();
				return basicGetProviderValue();
			case FormfieldPackage.RADIO_BUTTON__CHILDREN:
				return getChildren();
			case FormfieldPackage.RADIO_BUTTON__CAPTION:
				if (resolve) return getCaption();
				return basicGetCaption();
			case FormfieldPackage.RADIO_BUTTON__WEB_DEPENDENT_FIELDS:
				return getWebDependentFields();
			case FormfieldPackage.RADIO_BUTTON__ASSOCIATED_ITEM_NAME:
				return getAssociatedItemName();
			case FormfieldPackage.RADIO_BUTTON__AUTO_SORT:
				return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.RADIO_BUTTON__PAGE:
				if (resolve) return getPage();
				return basicGetPage();
			case FormfieldPackage.RADIO_BUTTON__ITEM_NAME:
				return getItemName();
			case FormfieldPackage.RADIO_BUTTON__FONT_SCHEME:
				if (resolve) return getFontScheme();
				return basicGetFontScheme();
			case FormfieldPackage.RADIO_BUTTON__ACTION:
				if (resolve) return getAction();
				return basicGetAction();
			case FormfieldPackage.RADIO_BUTTON__FORM_DATA:
				if (resolve) return getFormData();
				return basicGetFormData();
			case FormfieldPackage.RADIO_BUTTON__GROUP_NAME:
				return getGroupName();
			case FormfieldPackage.RADIO_BUTTON__RADIO_VALUE:
				return getRadioValue();
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.RADIO_BUTTON__NAME:
				setName((String)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__PROVIDER_FIELD_NAME:
				setProviderFieldName((String)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__READ_ONLY:
				setReadOnly(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.RADIO_BUTTON__HIDDEN:
				setHidden(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.RADIO_BUTTON__FILE_RESOURCE:
				setFileResource(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.RADIO_BUTTON__VALUE:
				setValue((AttributeValue)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__HELP:
				setHelp((HelpProvider)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__UI:
				setUI((UI)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__PROVIDER_VALUE:
				setProviderValue((AttributeValue)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__CHILDREN:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__CAPTION:
				setCaption((Caption)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__WEB_DEPENDENT_FIELDS:
				getWebDependentFields().clear();
				getWebDependentFields().addAll((Collection)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__ASSOCIATED_ITEM_NAME:
				setAssociatedItemName((String)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__AUTO_SORT:
				setAutoSort(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.RADIO_BUTTON__PAGE:
				setPage((FormPage)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__ITEM_NAME:
				setItemName((String)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__FONT_SCHEME:
				setFontScheme((FontScheme)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__ACTION:
				setAction((Action)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__FORM_DATA:
				setFormData((FormData)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__GROUP_NAME:
				setGroupName((String)newValue);
				return;
			case FormfieldPackage.RADIO_BUTTON__RADIO_VALUE:
				setRadioValue((String)newValue);
				return;
		}
		super.eSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.RADIO_BUTTON__NAME:
				setName(NAME_EDEFAULT);
				return;
			case FormfieldPackage.RADIO_BUTTON__PROVIDER_FIELD_NAME:
				setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
				return;
			case FormfieldPackage.RADIO_BUTTON__READ_ONLY:
				setReadOnly(false);
				return;
			case FormfieldPackage.RADIO_BUTTON__HIDDEN:
				setHidden(false);
				return;
			case FormfieldPackage.RADIO_BUTTON__FILE_RESOURCE:
				setFileResource(false);
				return;
			case FormfieldPackage.RADIO_BUTTON__VALUE:
				setValue((AttributeValue)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__HELP:
				setHelp((HelpProvider)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__UI:
				setUI((UI)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__PROVIDER_VALUE:
				setProviderValue((AttributeValue)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__CHILDREN:
				getChildren().clear();
				return;
			case FormfieldPackage.RADIO_BUTTON__CAPTION:
				setCaption((Caption)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__WEB_DEPENDENT_FIELDS:
				getWebDependentFields().clear();
				return;
			case FormfieldPackage.RADIO_BUTTON__ASSOCIATED_ITEM_NAME:
				setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.RADIO_BUTTON__AUTO_SORT:
				setAutoSort(false);
				return;
			case FormfieldPackage.RADIO_BUTTON__PAGE:
				setPage((FormPage)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__ITEM_NAME:
				setItemName(ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.RADIO_BUTTON__FONT_SCHEME:
				setFontScheme((FontScheme)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__ACTION:
				setAction((Action)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__FORM_DATA:
				setFormData((FormData)null);
				return;
			case FormfieldPackage.RADIO_BUTTON__GROUP_NAME:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case FormfieldPackage.RADIO_BUTTON__RADIO_VALUE:
				setRadioValue(RADIO_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.RADIO_BUTTON__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case FormfieldPackage.RADIO_BUTTON__PROVIDER_FIELD_NAME:
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
			case FormfieldPackage.RADIO_BUTTON__READ_ONLY:
				return readOnly != false;
			case FormfieldPackage.RADIO_BUTTON__HIDDEN:
				return hidden != false;
			case FormfieldPackage.RADIO_BUTTON__FILE_RESOURCE:
				return fileResource != false;
			case FormfieldPackage.RADIO_BUTTON__VALUE:
				return value != null;
			case FormfieldPackage.RADIO_BUTTON__HELP:
				return help != null;
			case FormfieldPackage.RADIO_BUTTON__DESCRIPTOR:
				return descriptor != null;
			case FormfieldPackage.RADIO_BUTTON__ASSOC_ARTIFACT:
				return assocArtifact != null;
			case FormfieldPackage.RADIO_BUTTON__UI:
				return uI != null;
			case FormfieldPackage.RADIO_BUTTON__PROVIDER_VALUE:
				return providerValue != null;
			case FormfieldPackage.RADIO_BUTTON__CHILDREN:
				return children != null && !children.isEmpty();
			case FormfieldPackage.RADIO_BUTTON__CAPTION:
				return caption != null;
			case FormfieldPackage.RADIO_BUTTON__WEB_DEPENDENT_FIELDS:
				return webDependentFields != null && !webDependentFields.isEmpty();
			case FormfieldPackage.RADIO_BUTTON__ASSOCIATED_ITEM_NAME:
				return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
			case FormfieldPackage.RADIO_BUTTON__AUTO_SORT:
				return autoSort != false;
			case FormfieldPackage.RADIO_BUTTON__PAGE:
				return page != null;
			case FormfieldPackage.RADIO_BUTTON__ITEM_NAME:
				return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
			case FormfieldPackage.RADIO_BUTTON__FONT_SCHEME:
				return fontScheme != null;
			case FormfieldPackage.RADIO_BUTTON__ACTION:
				return action != null;
			case FormfieldPackage.RADIO_BUTTON__FORM_DATA:
				return formData != null;
			case FormfieldPackage.RADIO_BUTTON__GROUP_NAME:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case FormfieldPackage.RADIO_BUTTON__RADIO_VALUE:
				return RADIO_VALUE_EDEFAULT == null ? radioValue != null : !RADIO_VALUE_EDEFAULT.equals(radioValue);
		}
		return super.eIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (groupName: ");
		result.append(groupName);
		result.append(", radioValue: ");
		result.append(radioValue);
		result.append(')');
		return result.toString();
	}

} // RadioButtonImpl

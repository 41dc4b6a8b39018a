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
		this.getUI().setUIType(FormFieldUIType.get(6));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldGroupName, groupName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldRadioValue, radioValue));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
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
			case 12:
				return getChildren();
			case 13:
				if (resolve) return getCaption();
				return basicGetCaption();
			case 14:
				return getWebDependentFields();
			case 15:
				return getAssociatedItemName();
			case 16:
				return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
			case 17:
				if (resolve) return getPage();
				return basicGetPage();
			case 18:
				return getItemName();
			case 19:
				if (resolve) return getFontScheme();
				return basicGetFontScheme();
			case 20:
				if (resolve) return getAction();
				return basicGetAction();
			case 21:
				if (resolve) return getFormData();
				return basicGetFormData();
			case 25:
				return getGroupName();
			case 26:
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
				setGroupName((String)newValue);
				return;
			case 26:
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
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 26:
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
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
			case 2:
				return readOnly != false;
			case 3:
				return hidden != false;
			case 4:
				return fileResource != false;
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
				return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
			case 16:
				return autoSort != false;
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
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case 26:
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

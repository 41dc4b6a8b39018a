package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.formfield.Button;
import com.ibm.rational.dct.core.formfield.Caption;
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
 * EMF implementation of a button form field. It adds pre-click and post-click hooks, a numeric
 * button type, and per-hook web-enable flags as features 25–29. IDs 11, 22, 23 and 24 are not
 * handled in the switches and go to the dynamic handlers.
 */
public class ButtonImpl extends FormFieldImpl implements Button {

	
	/**
	 * Assumes the superclass has created the UI before the UI type is fixed to the button kind.
	 */
	protected ButtonImpl() {
		
		super();
		// UI type 0: button
		getUI().setUIType(FormFieldUIType.get(0));
	
	}
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getButton();
	}

	
	protected static final String PRE_CLICK_HOOK_EDEFAULT = null;

	
	protected String preClickHook = PRE_CLICK_HOOK_EDEFAULT;

	
	protected static final String POST_CLICK_HOOK_EDEFAULT = null;

	protected String postClickHook = POST_CLICK_HOOK_EDEFAULT;

	protected static final int BUTTON_TYPE_EDEFAULT = 0;

	protected int buttonType = BUTTON_TYPE_EDEFAULT;

	
	protected static final boolean PRE_CLICK_HOOK_ENABLED_FOR_WEB_EDEFAULT = false;

	protected boolean preClickHookEnabledForWeb = PRE_CLICK_HOOK_ENABLED_FOR_WEB_EDEFAULT;

	
	protected static final boolean POST_CLICK_ENABLED_FOR_WEB_EDEFAULT = false;

	
	protected boolean postClickEnabledForWeb = POST_CLICK_ENABLED_FOR_WEB_EDEFAULT;

	
	public String getPreClickHook() {
		return preClickHook;
	}

	/**
	 * Each setter stores the new value before notifying. Listeners get the old and new values with
	 * this class's feature ID (25–29), and are notified only when eNotificationRequired() reports
	 * adapters. A notification is sent even if the value did not change.
	 */
	public void setPreClickHook(String newPreClickHook) {
		String oldPreClickHook = preClickHook;
		preClickHook = newPreClickHook;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldPreClickHook, preClickHook));
	}


	public String getPostClickHook() {
		return postClickHook;
	}

	
	public void setPostClickHook(String newPostClickHook) {
		String oldPostClickHook = postClickHook;
		postClickHook = newPostClickHook;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldPostClickHook, postClickHook));
	}

	
	public int getButtonType() {
		return buttonType;
	}

	
	/**
	 * The button type is an unrestricted int. Nothing here validates its range.
	 */
	public void setButtonType(int newButtonType) {
		int oldButtonType = buttonType;
		buttonType = newButtonType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldButtonType, buttonType));
	}

	
	public boolean isPreClickHookEnabledForWeb() {
		return preClickHookEnabledForWeb;
	}

	
	public void setPreClickHookEnabledForWeb(boolean newPreClickHookEnabledForWeb) {
		boolean oldPreClickHookEnabledForWeb = preClickHookEnabledForWeb;
		preClickHookEnabledForWeb = newPreClickHookEnabledForWeb;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldPreClickHookEnabledForWeb, preClickHookEnabledForWeb));
	}

	
	public boolean isPostClickEnabledForWeb() {
		return postClickEnabledForWeb;
	}

	
	public void setPostClickEnabledForWeb(boolean newPostClickEnabledForWeb) {
		boolean oldPostClickEnabledForWeb = postClickEnabledForWeb;
		postClickEnabledForWeb = newPostClickEnabledForWeb;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldPostClickEnabledForWeb, postClickEnabledForWeb));
	}

	
	/**
	 * Reflective read for IDs 0–21 (except 11) and the button features 25–29. The button type is
	 * boxed into a new Integer on each call, so returned values should be compared with equals,
	 * not ==.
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
				return getPreClickHook();
			case 26:
				return getPostClickHook();
			case 27:
				return new Integer(getButtonType());
			case 28:
				return isPreClickHookEnabledForWeb() ? Boolean.TRUE : Boolean.FALSE;
			case 29:
				return isPostClickEnabledForWeb() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(eFeature, resolve);
	}

	
	/**
	 * Primitive features are unboxed explicitly, so passing null for IDs 2–4, 16, or 27–29 throws
	 * NullPointerException.
	 */
	@SuppressWarnings("unchecked")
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
			// The children and web dependent field lists are replaced in place. A null collection
			// fails only after the existing contents have been cleared.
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
				setPreClickHook((String)newValue);
				return;
			case 26:
				setPostClickHook((String)newValue);
				return;
			case 27:
				setButtonType(((Integer)newValue).intValue());
				return;
			case 28:
				setPreClickHookEnabledForWeb(((Boolean)newValue).booleanValue());
				return;
			case 29:
				setPostClickEnabledForWeb(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(eFeature, newValue);
	}

	
	/**
	 * Resets each feature to its EDEFAULT: the hooks become null, the button type becomes 0, and
	 * both web flags become false.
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
				setPreClickHook(PRE_CLICK_HOOK_EDEFAULT);
				return;
			case 26:
				setPostClickHook(POST_CLICK_HOOK_EDEFAULT);
				return;
			case 27:
				setButtonType(BUTTON_TYPE_EDEFAULT);
				return;
			case 28:
				setPreClickHookEnabledForWeb(PRE_CLICK_HOOK_ENABLED_FOR_WEB_EDEFAULT);
				return;
			case 29:
				setPostClickEnabledForWeb(POST_CLICK_ENABLED_FOR_WEB_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	
	/**
	 * For primitive button features, set means different from the default. A button type of 0 or a
	 * false web flag therefore reports unset even after an explicit assignment.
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
				// With a null default, any non-null hook string counts as set, including an empty
				// one.
				return PRE_CLICK_HOOK_EDEFAULT == null ? preClickHook != null : !PRE_CLICK_HOOK_EDEFAULT.equals(preClickHook);
			case 26:
				return POST_CLICK_HOOK_EDEFAULT == null ? postClickHook != null : !POST_CLICK_HOOK_EDEFAULT.equals(postClickHook);
			case 27:
				return buttonType != BUTTON_TYPE_EDEFAULT;
			case 28:
				return preClickHookEnabledForWeb != PRE_CLICK_HOOK_ENABLED_FOR_WEB_EDEFAULT;
			case 29:
				return postClickEnabledForWeb != POST_CLICK_ENABLED_FOR_WEB_EDEFAULT;
		}
		return super.eIsSet(eFeature);
	}

	
	/**
	 * Proxies print only the superclass form, so their unresolved fields are not shown. Otherwise
	 * the five button features are appended after the superclass text.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (preClickHook: ");
		result.append(preClickHook);
		result.append(", postClickHook: ");
		result.append(postClickHook);
		result.append(", buttonType: ");
		result.append(buttonType);
		result.append(", preClickHookEnabledForWeb: ");
		result.append(preClickHookEnabledForWeb);
		result.append(", postClickEnabledForWeb: ");
		result.append(postClickEnabledForWeb);
		result.append(')');
		return result.toString();
	}

}

/*
 * Models a button form field as an EMF object with five attributes of its own: two hook strings,
 * an int button type and two web-enable flags. Each is kept in a field that starts at its EDEFAULT
 * constant and is exposed through a getter and a notifying setter. The reflective methods eGet,
 * eSet, eUnset and eIsSet dispatch on the BUTTON__ feature IDs for the inherited form-field
 * features and these five, and pass any other ID to FormFieldImpl. eUnset writes each of the five
 * EDEFAULT constants back through its setter, and eIsSet compares the field with that same
 * constant, so a freshly unset feature of the five reports unset. toString appends the five values
 * after the superclass text.
 */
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
 * button type, and per-hook web-enable flags as its own features. Message text, artifact type,
 * context menu hooks and tab order are not handled in the switches and go to the dynamic handlers.
 */
public class ButtonImpl extends FormFieldImpl implements Button {

	
	/**
	 * super() runs first and the UI type is written afterwards, so each new button starts with the
	 * button UI type whatever FormFieldImpl assigned.
	 */
	protected ButtonImpl() {
		
		super();
		getUI().setUIType(FormFieldUIType.get(FormFieldUIType.BUTTON));
	
	}
	/**
	 * Supplies the Button metaclass that eDerivedStructuralFeatureID works from when it maps a
	 * feature to the BUTTON__ IDs tested in the switches.
	 */
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getButton();
	}

	
	/**
	 * Both hook defaults are null, so eIsSet reports a hook as set whenever it is non-null,
	 * including when it holds the empty string.
	 */
	protected static final String PRE_CLICK_HOOK_EDEFAULT = null;

	
	protected String preClickHook = PRE_CLICK_HOOK_EDEFAULT;

	
	protected static final String POST_CLICK_HOOK_EDEFAULT = null;

	protected String postClickHook = POST_CLICK_HOOK_EDEFAULT;

	/**
	 * The default type 0 also serves as the unset marker: eIsSet reports the type as set only when
	 * it differs from 0, so an explicit setButtonType(0) still reports unset.
	 */
	protected static final int BUTTON_TYPE_EDEFAULT = 0;

	protected int buttonType = BUTTON_TYPE_EDEFAULT;

	
	/**
	 * Both web-enable flags default to false, and eIsSet tests inequality with these constants, so
	 * each reports set only while it is true.
	 */
	protected static final boolean PRE_CLICK_HOOK_ENABLED_FOR_WEB_EDEFAULT = false;

	protected boolean preClickHookEnabledForWeb = PRE_CLICK_HOOK_ENABLED_FOR_WEB_EDEFAULT;

	
	protected static final boolean POST_CLICK_ENABLED_FOR_WEB_EDEFAULT = false;

	
	protected boolean postClickEnabledForWeb = POST_CLICK_ENABLED_FOR_WEB_EDEFAULT;

	
	public String getPreClickHook() {
		return preClickHook;
	}

	/**
	 * Each setter stores the new value before notifying. Listeners get the old and new values with
	 * this class's feature ID, and are notified only when eNotificationRequired() reports
	 * adapters. A notification is sent even if the value did not change.
	 */
	public void setPreClickHook(String newPreClickHook) {
		String oldPreClickHook = preClickHook;
		preClickHook = newPreClickHook;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.BUTTON__PRE_CLICK_HOOK, oldPreClickHook, preClickHook));
	}


	public String getPostClickHook() {
		return postClickHook;
	}

	
	/**
	 * Same store-then-notify order as setPreClickHook, with the event tagged
	 * BUTTON__POST_CLICK_HOOK so listeners can tell the two hooks apart.
	 */
	public void setPostClickHook(String newPostClickHook) {
		String oldPostClickHook = postClickHook;
		postClickHook = newPostClickHook;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.BUTTON__POST_CLICK_HOOK, oldPostClickHook, postClickHook));
	}

	
	public int getButtonType() {
		return buttonType;
	}

	
	/**
	 * Any int is stored with no range check, negative values included; only 0 later counts as
	 * unset in eIsSet.
	 */
	public void setButtonType(int newButtonType) {
		int oldButtonType = buttonType;
		buttonType = newButtonType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.BUTTON__BUTTON_TYPE, oldButtonType, buttonType));
	}

	
	public boolean isPreClickHookEnabledForWeb() {
		return preClickHookEnabledForWeb;
	}

	
	/**
	 * The event carries BUTTON__PRE_CLICK_HOOK_ENABLED_FOR_WEB, while setPostClickEnabledForWeb
	 * uses BUTTON__POST_CLICK_ENABLED_FOR_WEB, so listeners can tell the two flags apart by
	 * feature ID.
	 */
	public void setPreClickHookEnabledForWeb(boolean newPreClickHookEnabledForWeb) {
		boolean oldPreClickHookEnabledForWeb = preClickHookEnabledForWeb;
		preClickHookEnabledForWeb = newPreClickHookEnabledForWeb;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.BUTTON__PRE_CLICK_HOOK_ENABLED_FOR_WEB, oldPreClickHookEnabledForWeb, preClickHookEnabledForWeb));
	}

	
	public boolean isPostClickEnabledForWeb() {
		return postClickEnabledForWeb;
	}

	
	public void setPostClickEnabledForWeb(boolean newPostClickEnabledForWeb) {
		boolean oldPostClickEnabledForWeb = postClickEnabledForWeb;
		postClickEnabledForWeb = newPostClickEnabledForWeb;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.BUTTON__POST_CLICK_ENABLED_FOR_WEB, oldPostClickEnabledForWeb, postClickEnabledForWeb));
	}

	
	/**
	 * Reflective read for the inherited features up to form data (except message text) and the
	 * button's own features. The button type is boxed into a new Integer on each call, so returned
	 * values should be compared with equals, not ==.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.BUTTON__NAME:
				return getName();
			case FormfieldPackage.BUTTON__PROVIDER_FIELD_NAME:
				return getProviderFieldName();
			case FormfieldPackage.BUTTON__READ_ONLY:
				// Flags come back as the shared Boolean.TRUE or Boolean.FALSE constants, unlike
				// the button type, which is boxed anew.
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.BUTTON__HIDDEN:
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.BUTTON__FILE_RESOURCE:
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			// References follow the resolve flag: true calls the getX accessor, false calls
			// basicGetX, which by EMF convention returns the stored reference without resolving a
			// proxy.
			case FormfieldPackage.BUTTON__VALUE:
				if (resolve) return getValue();
				return basicGetValue();
			case FormfieldPackage.BUTTON__HELP:
				if (resolve) return getHelp();
				return basicGetHelp();
			case FormfieldPackage.BUTTON__DESCRIPTOR:
				if (resolve) return getDescriptor();
				return basicGetDescriptor();
			case FormfieldPackage.BUTTON__ASSOC_ARTIFACT:
				if (resolve) return getAssocArtifact();
				return basicGetAssocArtifact();
			case FormfieldPackage.BUTTON__UI:
				if (resolve) return getUI();
				return basicGetUI();
			case FormfieldPackage.BUTTON__PROVIDER_VALUE:
				if (resolve) return getProviderValue();
				return basicGetProviderValue();
			// Many-valued features return the list itself, the same list that eSet and eUnset
			// clear and refill, so no copy is made.
			case FormfieldPackage.BUTTON__CHILDREN:
				return getChildren();
			case FormfieldPackage.BUTTON__CAPTION:
				if (resolve) return getCaption();
				return basicGetCaption();
			case FormfieldPackage.BUTTON__WEB_DEPENDENT_FIELDS:
				return getWebDependentFields();
			case FormfieldPackage.BUTTON__ASSOCIATED_ITEM_NAME:
				return getAssociatedItemName();
			case FormfieldPackage.BUTTON__AUTO_SORT:
				return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.BUTTON__PAGE:
				if (resolve) return getPage();
				return basicGetPage();
			case FormfieldPackage.BUTTON__ITEM_NAME:
				return getItemName();
			case FormfieldPackage.BUTTON__FONT_SCHEME:
				if (resolve) return getFontScheme();
				return basicGetFontScheme();
			case FormfieldPackage.BUTTON__ACTION:
				if (resolve) return getAction();
				return basicGetAction();
			case FormfieldPackage.BUTTON__FORM_DATA:
				if (resolve) return getFormData();
				return basicGetFormData();
			case FormfieldPackage.BUTTON__PRE_CLICK_HOOK:
				return getPreClickHook();
			case FormfieldPackage.BUTTON__POST_CLICK_HOOK:
				return getPostClickHook();
			case FormfieldPackage.BUTTON__BUTTON_TYPE:
				return new Integer(getButtonType());
			case FormfieldPackage.BUTTON__PRE_CLICK_HOOK_ENABLED_FOR_WEB:
				return isPreClickHookEnabledForWeb() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.BUTTON__POST_CLICK_ENABLED_FOR_WEB:
				return isPostClickEnabledForWeb() ? Boolean.TRUE : Boolean.FALSE;
		}
		// An ID matched by no case here is answered by FormFieldImpl's eGet.
		return super.eGet(eFeature, resolve);
	}

	
	/**
	 * Primitive features are unboxed explicitly, so passing null for read-only, hidden, file
	 * resource, auto sort, button type or the two web-enable flags throws NullPointerException.
	 */
	@SuppressWarnings("unchecked")
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.BUTTON__NAME:
				setName((String)newValue);
				return;
			case FormfieldPackage.BUTTON__PROVIDER_FIELD_NAME:
				setProviderFieldName((String)newValue);
				return;
			case FormfieldPackage.BUTTON__READ_ONLY:
				setReadOnly(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.BUTTON__HIDDEN:
				setHidden(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.BUTTON__FILE_RESOURCE:
				setFileResource(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.BUTTON__VALUE:
				setValue((AttributeValue)newValue);
				return;
			case FormfieldPackage.BUTTON__HELP:
				setHelp((HelpProvider)newValue);
				return;
			case FormfieldPackage.BUTTON__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)newValue);
				return;
			case FormfieldPackage.BUTTON__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)newValue);
				return;
			case FormfieldPackage.BUTTON__UI:
				setUI((UI)newValue);
				return;
			case FormfieldPackage.BUTTON__PROVIDER_VALUE:
				setProviderValue((AttributeValue)newValue);
				return;
			case FormfieldPackage.BUTTON__CHILDREN:
				// The old children are cleared before newValue is cast to Collection, so an
				// argument that is not a collection throws ClassCastException after the list is
				// already emptied; on success the list object is kept and refilled, not replaced.
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case FormfieldPackage.BUTTON__CAPTION:
				setCaption((Caption)newValue);
				return;
			case FormfieldPackage.BUTTON__WEB_DEPENDENT_FIELDS:
				getWebDependentFields().clear();
				getWebDependentFields().addAll((Collection)newValue);
				return;
			case FormfieldPackage.BUTTON__ASSOCIATED_ITEM_NAME:
				setAssociatedItemName((String)newValue);
				return;
			case FormfieldPackage.BUTTON__AUTO_SORT:
				setAutoSort(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.BUTTON__PAGE:
				setPage((FormPage)newValue);
				return;
			case FormfieldPackage.BUTTON__ITEM_NAME:
				setItemName((String)newValue);
				return;
			case FormfieldPackage.BUTTON__FONT_SCHEME:
				setFontScheme((FontScheme)newValue);
				return;
			case FormfieldPackage.BUTTON__ACTION:
				setAction((Action)newValue);
				return;
			case FormfieldPackage.BUTTON__FORM_DATA:
				setFormData((FormData)newValue);
				return;
			case FormfieldPackage.BUTTON__PRE_CLICK_HOOK:
				setPreClickHook((String)newValue);
				return;
			case FormfieldPackage.BUTTON__POST_CLICK_HOOK:
				setPostClickHook((String)newValue);
				return;
			case FormfieldPackage.BUTTON__BUTTON_TYPE:
				// The button type must arrive as an Integer; a Long or Short throws
				// ClassCastException rather than being converted.
				setButtonType(((Integer)newValue).intValue());
				return;
			case FormfieldPackage.BUTTON__PRE_CLICK_HOOK_ENABLED_FOR_WEB:
				setPreClickHookEnabledForWeb(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.BUTTON__POST_CLICK_ENABLED_FOR_WEB:
				setPostClickEnabledForWeb(((Boolean)newValue).booleanValue());
				return;
		}
		// Any ID with no case above, including features this class leaves to its parent, is
		// handled by FormFieldImpl's eSet.
		super.eSet(eFeature, newValue);
	}

	
	/**
	 * The inherited name strings go back to their *_EDEFAULT constants, flags to false, references
	 * to null and lists to empty. The button's own five features go back to their EDEFAULT
	 * constants through the notifying setters, so listeners see an unset as a SET event carrying
	 * the default.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.BUTTON__NAME:
				setName(NAME_EDEFAULT);
				return;
			case FormfieldPackage.BUTTON__PROVIDER_FIELD_NAME:
				setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
				return;
			case FormfieldPackage.BUTTON__READ_ONLY:
				setReadOnly(false);
				return;
			case FormfieldPackage.BUTTON__HIDDEN:
				setHidden(false);
				return;
			case FormfieldPackage.BUTTON__FILE_RESOURCE:
				setFileResource(false);
				return;
			case FormfieldPackage.BUTTON__VALUE:
				setValue((AttributeValue)null);
				return;
			case FormfieldPackage.BUTTON__HELP:
				setHelp((HelpProvider)null);
				return;
			case FormfieldPackage.BUTTON__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)null);
				return;
			case FormfieldPackage.BUTTON__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)null);
				return;
			case FormfieldPackage.BUTTON__UI:
				setUI((UI)null);
				return;
			case FormfieldPackage.BUTTON__PROVIDER_VALUE:
				setProviderValue((AttributeValue)null);
				return;
			case FormfieldPackage.BUTTON__CHILDREN:
				getChildren().clear();
				return;
			case FormfieldPackage.BUTTON__CAPTION:
				setCaption((Caption)null);
				return;
			case FormfieldPackage.BUTTON__WEB_DEPENDENT_FIELDS:
				getWebDependentFields().clear();
				return;
			case FormfieldPackage.BUTTON__ASSOCIATED_ITEM_NAME:
				setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.BUTTON__AUTO_SORT:
				setAutoSort(false);
				return;
			case FormfieldPackage.BUTTON__PAGE:
				setPage((FormPage)null);
				return;
			case FormfieldPackage.BUTTON__ITEM_NAME:
				setItemName(ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.BUTTON__FONT_SCHEME:
				setFontScheme((FontScheme)null);
				return;
			case FormfieldPackage.BUTTON__ACTION:
				setAction((Action)null);
				return;
			case FormfieldPackage.BUTTON__FORM_DATA:
				setFormData((FormData)null);
				return;
			case FormfieldPackage.BUTTON__PRE_CLICK_HOOK:
				setPreClickHook(PRE_CLICK_HOOK_EDEFAULT);
				return;
			case FormfieldPackage.BUTTON__POST_CLICK_HOOK:
				setPostClickHook(POST_CLICK_HOOK_EDEFAULT);
				return;
			case FormfieldPackage.BUTTON__BUTTON_TYPE:
				setButtonType(BUTTON_TYPE_EDEFAULT);
				return;
			case FormfieldPackage.BUTTON__PRE_CLICK_HOOK_ENABLED_FOR_WEB:
				setPreClickHookEnabledForWeb(PRE_CLICK_HOOK_ENABLED_FOR_WEB_EDEFAULT);
				return;
			case FormfieldPackage.BUTTON__POST_CLICK_ENABLED_FOR_WEB:
				setPostClickEnabledForWeb(POST_CLICK_ENABLED_FOR_WEB_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	
	/**
	 * Example: after setPreClickHook("x") the pre-click hook reports set, since
	 * PRE_CLICK_HOOK_EDEFAULT is null and the field is non-null; after eUnset the field is null
	 * again and it reports unset. The null-default branch is the one taken for both hooks.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.BUTTON__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case FormfieldPackage.BUTTON__PROVIDER_FIELD_NAME:
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
			case FormfieldPackage.BUTTON__READ_ONLY:
				return readOnly;
			case FormfieldPackage.BUTTON__HIDDEN:
				return hidden;
			case FormfieldPackage.BUTTON__FILE_RESOURCE:
				return fileResource;
			case FormfieldPackage.BUTTON__VALUE:
				return value != null;
			case FormfieldPackage.BUTTON__HELP:
				return help != null;
			case FormfieldPackage.BUTTON__DESCRIPTOR:
				return descriptor != null;
			case FormfieldPackage.BUTTON__ASSOC_ARTIFACT:
				return assocArtifact != null;
			case FormfieldPackage.BUTTON__UI:
				return uI != null;
			case FormfieldPackage.BUTTON__PROVIDER_VALUE:
				return providerValue != null;
			case FormfieldPackage.BUTTON__CHILDREN:
				// A list counts as set only when it has been created and holds at least one
				// element.
				return children != null && !children.isEmpty();
			case FormfieldPackage.BUTTON__CAPTION:
				return caption != null;
			case FormfieldPackage.BUTTON__WEB_DEPENDENT_FIELDS:
				return webDependentFields != null && !webDependentFields.isEmpty();
			case FormfieldPackage.BUTTON__ASSOCIATED_ITEM_NAME:
				return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
			case FormfieldPackage.BUTTON__AUTO_SORT:
				return autoSort;
			case FormfieldPackage.BUTTON__PAGE:
				return page != null;
			case FormfieldPackage.BUTTON__ITEM_NAME:
				return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
			case FormfieldPackage.BUTTON__FONT_SCHEME:
				return fontScheme != null;
			case FormfieldPackage.BUTTON__ACTION:
				return action != null;
			case FormfieldPackage.BUTTON__FORM_DATA:
				return formData != null;
			case FormfieldPackage.BUTTON__PRE_CLICK_HOOK:
				return PRE_CLICK_HOOK_EDEFAULT == null ? preClickHook != null : !PRE_CLICK_HOOK_EDEFAULT.equals(preClickHook);
			case FormfieldPackage.BUTTON__POST_CLICK_HOOK:
				return POST_CLICK_HOOK_EDEFAULT == null ? postClickHook != null : !POST_CLICK_HOOK_EDEFAULT.equals(postClickHook);
			case FormfieldPackage.BUTTON__BUTTON_TYPE:
				return buttonType != BUTTON_TYPE_EDEFAULT;
			case FormfieldPackage.BUTTON__PRE_CLICK_HOOK_ENABLED_FOR_WEB:
				// Boolean inequality with a false default reduces to the flag itself, so true
				// means set.
				return preClickHookEnabledForWeb != PRE_CLICK_HOOK_ENABLED_FOR_WEB_EDEFAULT;
			case FormfieldPackage.BUTTON__POST_CLICK_ENABLED_FOR_WEB:
				return postClickEnabledForWeb != POST_CLICK_ENABLED_FOR_WEB_EDEFAULT;
		}
		return super.eIsSet(eFeature);
	}

	
	/**
	 * A proxy returns only the superclass text. Otherwise a fresh button adds " (preClickHook:
	 * null, postClickHook: null, buttonType: 0, preClickHookEnabledForWeb: false,
	 * postClickEnabledForWeb: false)", because StringBuffer prints a null string as null.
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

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
import com.ibm.rational.dct.core.formfield.TextField;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Text-entry form field that adds scrolling, multi-line, and date and time code settings to
 * FormFieldImpl. Each setting is readable and writable both through typed accessors and through
 * EMF reflection.
 */
public class TextFieldImpl extends FormFieldImpl implements TextField {
	protected static final boolean HSCROLL_EDEFAULT = false;

	protected boolean hScroll = HSCROLL_EDEFAULT;

	/**
	 * Feature IDs 25 to 31 are shared by the setters, eGet, eSet, eUnset and eIsSet. Each slot
	 * must stay in step across all five, or reflective access reads or writes the wrong field.
	 */
	protected static final boolean VSCROLL_EDEFAULT = false;

	protected boolean vScroll = VSCROLL_EDEFAULT;

	protected static final boolean AUTO_HSCROLL_EDEFAULT = false;

	protected boolean autoHScroll = AUTO_HSCROLL_EDEFAULT;

	protected static final boolean AUTO_VSCROLL_EDEFAULT = false;

	protected boolean autoVScroll = AUTO_VSCROLL_EDEFAULT;

	protected static final boolean MULTI_LINE_EDEFAULT = false;

	protected boolean multiLine = MULTI_LINE_EDEFAULT;

	protected static final int DATE_CODE_EDEFAULT = 0;

	protected int dateCode = DATE_CODE_EDEFAULT;

	protected static final int TIME_CODE_EDEFAULT = 0;

	protected int timeCode = TIME_CODE_EDEFAULT;

	/**
	 * Every instance starts with its UI marked with UI type 2. This runs after the superclass
	 * constructor, so getUI() must already return a usable object at this point.
	 */
	protected TextFieldImpl() {
		super();
		getUI().setUIType(FormFieldUIType.get(2));
	}

	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getTextField();
	}

	public boolean isHScroll() {
		return hScroll;
	}

	/**
	 * Each setter stores the new value before notifying. Listeners get both the old and new values
	 * and are only notified when eNotificationRequired() is true. A notification is sent even when
	 * the value does not change.
	 */
	public void setHScroll(boolean newHScroll) {
		boolean oldHScroll = hScroll;
		hScroll = newHScroll;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldHScroll,
					hScroll));
	}

	public boolean isVScroll() {
		return vScroll;
	}

	public void setVScroll(boolean newVScroll) {
		boolean oldVScroll = vScroll;
		vScroll = newVScroll;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldVScroll,
					vScroll));
	}

	public boolean isAutoHScroll() {
		return autoHScroll;
	}

	public void setAutoHScroll(boolean newAutoHScroll) {
		boolean oldAutoHScroll = autoHScroll;
		autoHScroll = newAutoHScroll;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27,
					oldAutoHScroll, autoHScroll));
	}

	public boolean isAutoVScroll() {
		return autoVScroll;
	}

	public void setAutoVScroll(boolean newAutoVScroll) {
		boolean oldAutoVScroll = autoVScroll;
		autoVScroll = newAutoVScroll;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28,
					oldAutoVScroll, autoVScroll));
	}

	public boolean isMultiLine() {
		return multiLine;
	}

	public void setMultiLine(boolean newMultiLine) {
		boolean oldMultiLine = multiLine;
		multiLine = newMultiLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldMultiLine,
					multiLine));
	}

	public int getDateCode() {
		return dateCode;
	}

	public void setDateCode(int newDateCode) {
		int oldDateCode = dateCode;
		dateCode = newDateCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldDateCode,
					dateCode));
	}

	public int getTimeCode() {
		return timeCode;
	}

	public void setTimeCode(int newTimeCode) {
		int oldTimeCode = timeCode;
		timeCode = newTimeCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldTimeCode,
					timeCode));
	}

	/**
	 * Reflective getter that maps a feature's derived ID to the matching accessor.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Cases 0 to 21 are features inherited from FormFieldImpl and are repeated here by ID. IDs
		// 11 and 22 to 24 have no case and go to the superclass, as does any unknown feature.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getName();
			case 1 :
				return getProviderFieldName();
			case 2 :
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case 3 :
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case 4 :
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			// When resolve is false, the basicGet variants are used. Caller code that must not
			// resolve proxies depends on this split, so keep it for every reference feature.
			case 5 :
				if (resolve)
					return getValue();
				return basicGetValue();
			case 6 :
				if (resolve)
					return getHelp();
				return basicGetHelp();
			case 7 :
				if (resolve)
					return getDescriptor();
				return basicGetDescriptor();
			case 8 :
				if (resolve)
					return getAssocArtifact();
				return basicGetAssocArtifact();
			case 9 :
				if (resolve)
					return getUI();
				return basicGetUI();
			case 10 :
				if (resolve)
					return getProviderValue();
				return basicGetProviderValue();
			case 12 :
				return getChildren();
			case 13 :
				if (resolve)
					return getCaption();
				return basicGetCaption();
			case 14 :
				return getWebDependentFields();
			case 15 :
				return getAssociatedItemName();
			case 16 :
				return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
			case 17 :
				if (resolve)
					return getPage();
				return basicGetPage();
			case 18 :
				return getItemName();
			case 19 :
				if (resolve)
					return getFontScheme();
				return basicGetFontScheme();
			case 20 :
				if (resolve)
					return getAction();
				return basicGetAction();
			case 21 :
				if (resolve)
					return getFormData();
				return basicGetFormData();
			case 25 :
				return isHScroll() ? Boolean.TRUE : Boolean.FALSE;
			case 26 :
				return isVScroll() ? Boolean.TRUE : Boolean.FALSE;
			case 27 :
				return isAutoHScroll() ? Boolean.TRUE : Boolean.FALSE;
			case 28 :
				return isAutoVScroll() ? Boolean.TRUE : Boolean.FALSE;
			case 29 :
				return isMultiLine() ? Boolean.TRUE : Boolean.FALSE;
			case 30 :
				// Primitive int features come back boxed. eSet expects an Integer back for the
				// same IDs and casts without checking.
				return new Integer(getDateCode());
			case 31 :
				return new Integer(getTimeCode());
		}
		return super.eGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Each case casts newValue to the feature's type. A wrong type throws ClassCastException,
		// and null throws NullPointerException on the Boolean and Integer cases because they
		// unbox.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				setProviderFieldName((String) newValue);
				return;
			case 2 :
				setReadOnly(((Boolean) newValue).booleanValue());
				return;
			case 3 :
				setHidden(((Boolean) newValue).booleanValue());
				return;
			case 4 :
				setFileResource(((Boolean) newValue).booleanValue());
				return;
			case 5 :
				setValue((AttributeValue) newValue);
				return;
			case 6 :
				setHelp((HelpProvider) newValue);
				return;
			case 7 :
				setDescriptor((AttributeDescriptor) newValue);
				return;
			case 8 :
				setAssocArtifact((Artifact) newValue);
				return;
			case 9 :
				setUI((UI) newValue);
				return;
			case 10 :
				setProviderValue((AttributeValue) newValue);
				return;
			// Many-valued features are replaced, not merged. The list is cleared and then refilled
			// from the given Collection, so passing the same list instance would empty it first.
			case 12 :
				getChildren().clear();
				getChildren().addAll((Collection) newValue);
				return;
			case 13 :
				setCaption((Caption) newValue);
				return;
			case 14 :
				getWebDependentFields().clear();
				getWebDependentFields().addAll((Collection) newValue);
				return;
			case 15 :
				setAssociatedItemName((String) newValue);
				return;
			case 16 :
				setAutoSort(((Boolean) newValue).booleanValue());
				return;
			case 17 :
				setPage((FormPage) newValue);
				return;
			case 18 :
				setItemName((String) newValue);
				return;
			case 19 :
				setFontScheme((FontScheme) newValue);
				return;
			case 20 :
				setAction((Action) newValue);
				return;
			case 21 :
				setFormData((FormData) newValue);
				return;
			case 25 :
				setHScroll(((Boolean) newValue).booleanValue());
				return;
			case 26 :
				setVScroll(((Boolean) newValue).booleanValue());
				return;
			case 27 :
				setAutoHScroll(((Boolean) newValue).booleanValue());
				return;
			case 28 :
				setAutoVScroll(((Boolean) newValue).booleanValue());
				return;
			case 29 :
				setMultiLine(((Boolean) newValue).booleanValue());
				return;
			case 30 :
				setDateCode(((Integer) newValue).intValue());
				return;
			case 31 :
				setTimeCode(((Integer) newValue).intValue());
				return;
		}
		super.eSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Unsetting restores each feature's default through its setter, so listeners still receive
		// a SET notification. It does not clear the fields directly.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
				return;
			case 2 :
				setReadOnly(false);
				return;
			case 3 :
				setHidden(false);
				return;
			case 4 :
				setFileResource(false);
				return;
			case 5 :
				setValue((AttributeValue) null);
				return;
			case 6 :
				setHelp((HelpProvider) null);
				return;
			case 7 :
				setDescriptor((AttributeDescriptor) null);
				return;
			case 8 :
				setAssocArtifact((Artifact) null);
				return;
			// Unsetting the UI leaves it null, even though the constructor configured one through
			// getUI().
			case 9 :
				setUI((UI) null);
				return;
			case 10 :
				setProviderValue((AttributeValue) null);
				return;
			case 12 :
				getChildren().clear();
				return;
			case 13 :
				setCaption((Caption) null);
				return;
			case 14 :
				getWebDependentFields().clear();
				return;
			case 15 :
				setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
				return;
			case 16 :
				setAutoSort(false);
				return;
			case 17 :
				setPage((FormPage) null);
				return;
			case 18 :
				setItemName(ITEM_NAME_EDEFAULT);
				return;
			case 19 :
				setFontScheme((FontScheme) null);
				return;
			case 20 :
				setAction((Action) null);
				return;
			case 21 :
				setFormData((FormData) null);
				return;
			case 25 :
				setHScroll(HSCROLL_EDEFAULT);
				return;
			case 26 :
				setVScroll(VSCROLL_EDEFAULT);
				return;
			case 27 :
				setAutoHScroll(AUTO_HSCROLL_EDEFAULT);
				return;
			case 28 :
				setAutoVScroll(AUTO_VSCROLL_EDEFAULT);
				return;
			case 29 :
				setMultiLine(MULTI_LINE_EDEFAULT);
				return;
			case 30 :
				setDateCode(DATE_CODE_EDEFAULT);
				return;
			case 31 :
				setTimeCode(TIME_CODE_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * A feature reports as set when it differs from its default. Reference features are compared
	 * against null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// For String features, "set" means different from the default. The null check
				// handles a default of null without calling equals on it.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1 :
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT
						.equals(providerFieldName);
			case 2 :
				// Boolean features default to false here. A value that is true counts as set,
				// which matches the false used in eUnset.
				return readOnly;
			case 3 :
				return hidden;
			case 4 :
				return fileResource;
			case 5 :
				return value != null;
			case 6 :
				return help != null;
			case 7 :
				return descriptor != null;
			case 8 :
				return assocArtifact != null;
			case 9 :
				return uI != null;
			case 10 :
				return providerValue != null;
			// An empty or never-created list counts as unset, so clearing a list makes it report
			// as unset again.
			case 12 :
				return children != null && !children.isEmpty();
			case 13 :
				return caption != null;
			case 14 :
				return webDependentFields != null && !webDependentFields.isEmpty();
			case 15 :
				return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT
						.equals(associatedItemName);
			case 16 :
				return autoSort;
			case 17 :
				return page != null;
			case 18 :
				return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
			case 19 :
				return fontScheme != null;
			case 20 :
				return action != null;
			case 21 :
				return formData != null;
			case 25 :
				return hScroll != HSCROLL_EDEFAULT;
			case 26 :
				return vScroll != VSCROLL_EDEFAULT;
			case 27 :
				return autoHScroll != AUTO_HSCROLL_EDEFAULT;
			case 28 :
				return autoVScroll != AUTO_VSCROLL_EDEFAULT;
			case 29 :
				return multiLine != MULTI_LINE_EDEFAULT;
			case 30 :
				// Values equal to the default of 0 report as unset, so a date or time code
				// explicitly set to 0 cannot be told apart from an untouched one.
				return dateCode != DATE_CODE_EDEFAULT;
			case 31 :
				return timeCode != TIME_CODE_EDEFAULT;
		}
		return super.eIsSet(eFeature);
	}

	/**
	 * Proxies print only the superclass text. Otherwise the local settings are appended, for
	 * example " (hScroll: false, vScroll: true, ..., timeCode: 0)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (hScroll: ");
		result.append(hScroll);
		result.append(", vScroll: ");
		result.append(vScroll);
		result.append(", autoHScroll: ");
		result.append(autoHScroll);
		result.append(", autoVScroll: ");
		result.append(autoVScroll);
		result.append(", multiLine: ");
		result.append(multiLine);
		result.append(", dateCode: ");
		result.append(dateCode);
		result.append(", timeCode: ");
		result.append(timeCode);
		result.append(')');
		return result.toString();
	}
}

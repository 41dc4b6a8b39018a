/*
 * Holds the state of a text-entry form field as an EMF model object: seven scroll, layout and
 * date/time code attributes on top of everything inherited from FormFieldImpl. Every attribute can
 * be read and written through its typed accessor or through the reflective eGet, eSet, eUnset and
 * eIsSet calls. Each reflective call turns the feature into an ID with eDerivedStructuralFeatureID
 * and switches on the TEXT_FIELD__ constants. Inherited features go back through the inherited
 * accessors or protected fields, and any ID with no case falls through to the FormFieldImpl
 * version. Each setter stores its value and then, only when eNotificationRequired() says so, sends
 * a SET notification.
 */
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
 * eIsSet reads FormFieldImpl's protected fields (name, value, children, page and others) directly
 * rather than through getters, so this class depends on those fields keeping their names and
 * visibility.
 */
public class TextFieldImpl extends FormFieldImpl implements TextField {
	/**
	 * Each EDEFAULT constant is used three ways: as the field's starting value, as the value
	 * eUnset restores, and as the baseline eIsSet compares against. Changing one changes all three
	 * together.
	 */
	protected static final boolean HSCROLL_EDEFAULT = false;

	/**
	 * Starts equal to its default, so a freshly built field reports eIsSet false for this feature
	 * until a different value is stored.
	 */
	protected boolean hScroll = HSCROLL_EDEFAULT;

	/**
	 * The TEXT_FIELD__ feature IDs are shared by the setters, eGet, eSet, eUnset and eIsSet. Each
	 * slot must stay in step across all five, or reflective access reads or writes the wrong field.
	 */
	protected static final boolean VSCROLL_EDEFAULT = false;

	protected boolean vScroll = VSCROLL_EDEFAULT;

	protected static final boolean AUTO_HSCROLL_EDEFAULT = false;

	protected boolean autoHScroll = AUTO_HSCROLL_EDEFAULT;

	protected static final boolean AUTO_VSCROLL_EDEFAULT = false;

	protected boolean autoVScroll = AUTO_VSCROLL_EDEFAULT;

	protected static final boolean MULTI_LINE_EDEFAULT = false;

	protected boolean multiLine = MULTI_LINE_EDEFAULT;

	/**
	 * The date and time codes default to 0, so a value counts as set only when it is nonzero. For
	 * example, setDateCode(5) makes eIsSet report true, and a later setDateCode(0) makes it report
	 * false again.
	 */
	protected static final int DATE_CODE_EDEFAULT = 0;

	protected int dateCode = DATE_CODE_EDEFAULT;

	protected static final int TIME_CODE_EDEFAULT = 0;

	protected int timeCode = TIME_CODE_EDEFAULT;

	/**
	 * Every instance starts with its UI marked with UI type EDIT. This runs after the superclass
	 * constructor, so getUI() must already return a usable object at this point.
	 */
	protected TextFieldImpl() {
		super();
		getUI().setUIType(FormFieldUIType.get(FormFieldUIType.EDIT));
	}

	/**
	 * Returns the TextField metaclass from the package singleton, which is what the derived
	 * feature IDs used by the reflective switches are resolved against.
	 */
	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getTextField();
	}

	public boolean isHScroll() {
		return hScroll;
	}

	/**
	 * The old value is captured before assignment so the notification can carry both values. No
	 * equality check is made, so setHScroll(false) on a fresh object still sends a false-to-false
	 * SET when listeners exist.
	 */
	public void setHScroll(boolean newHScroll) {
		boolean oldHScroll = hScroll;
		hScroll = newHScroll;
		// The notification object is only built when eNotificationRequired() returns true, so a
		// field with no listeners pays nothing beyond the assignment.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.TEXT_FIELD__HSCROLL, oldHScroll,
					hScroll));
	}

	public boolean isVScroll() {
		return vScroll;
	}

	public void setVScroll(boolean newVScroll) {
		boolean oldVScroll = vScroll;
		vScroll = newVScroll;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.TEXT_FIELD__VSCROLL, oldVScroll,
					vScroll));
	}

	public boolean isAutoHScroll() {
		return autoHScroll;
	}

	public void setAutoHScroll(boolean newAutoHScroll) {
		boolean oldAutoHScroll = autoHScroll;
		autoHScroll = newAutoHScroll;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.TEXT_FIELD__AUTO_HSCROLL,
					oldAutoHScroll, autoHScroll));
	}

	public boolean isAutoVScroll() {
		return autoVScroll;
	}

	public void setAutoVScroll(boolean newAutoVScroll) {
		boolean oldAutoVScroll = autoVScroll;
		autoVScroll = newAutoVScroll;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.TEXT_FIELD__AUTO_VSCROLL,
					oldAutoVScroll, autoVScroll));
	}

	public boolean isMultiLine() {
		return multiLine;
	}

	public void setMultiLine(boolean newMultiLine) {
		boolean oldMultiLine = multiLine;
		multiLine = newMultiLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.TEXT_FIELD__MULTI_LINE, oldMultiLine,
					multiLine));
	}

	public int getDateCode() {
		return dateCode;
	}

	/**
	 * Any int is stored as given, with no range check. The code is only compared with 0 in eIsSet
	 * and printed in toString.
	 */
	public void setDateCode(int newDateCode) {
		int oldDateCode = dateCode;
		dateCode = newDateCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.TEXT_FIELD__DATE_CODE, oldDateCode,
					dateCode));
	}

	public int getTimeCode() {
		return timeCode;
	}

	/**
	 * Follows the same pattern as setDateCode: store first, then notify with the old and new codes
	 * under TEXT_FIELD__TIME_CODE.
	 */
	public void setTimeCode(int newTimeCode) {
		int oldTimeCode = timeCode;
		timeCode = newTimeCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.TEXT_FIELD__TIME_CODE, oldTimeCode,
					timeCode));
	}

	/**
	 * For single-valued reference features, resolve picks between the getX accessor and the
	 * basicGetX accessor. Attribute and list features ignore the flag.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The first cases are features inherited from FormFieldImpl and are repeated here by ID.
		// Message text, artifact type, context menu hooks and tab order have no case and go to the
		// superclass, as does any unknown feature.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.TEXT_FIELD__NAME :
				return getName();
			case FormfieldPackage.TEXT_FIELD__PROVIDER_FIELD_NAME :
				return getProviderFieldName();
			case FormfieldPackage.TEXT_FIELD__READ_ONLY :
				// Primitive booleans are returned as the shared Boolean.TRUE or Boolean.FALSE
				// instances, because eGet must return an Object.
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.TEXT_FIELD__HIDDEN :
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.TEXT_FIELD__FILE_RESOURCE :
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.TEXT_FIELD__VALUE :
				if (resolve)
					return getValue();
				return basicGetValue();
			case FormfieldPackage.TEXT_FIELD__HELP :
				if (resolve)
					return getHelp();
				return basicGetHelp();
			case FormfieldPackage.TEXT_FIELD__DESCRIPTOR :
				if (resolve)
					return getDescriptor();
				return basicGetDescriptor();
			case FormfieldPackage.TEXT_FIELD__ASSOC_ARTIFACT :
				if (resolve)
					return getAssocArtifact();
				return basicGetAssocArtifact();
			case FormfieldPackage.TEXT_FIELD__UI :
				if (resolve)
					return getUI();
				return basicGetUI();
			case FormfieldPackage.TEXT_FIELD__PROVIDER_VALUE :
				if (resolve)
					return getProviderValue();
				return basicGetProviderValue();
			// The list itself is returned rather than a copy, so callers that modify it change
			// this field's children directly.
			case FormfieldPackage.TEXT_FIELD__CHILDREN :
				return getChildren();
			case FormfieldPackage.TEXT_FIELD__CAPTION :
				if (resolve)
					return getCaption();
				return basicGetCaption();
			case FormfieldPackage.TEXT_FIELD__WEB_DEPENDENT_FIELDS :
				return getWebDependentFields();
			case FormfieldPackage.TEXT_FIELD__ASSOCIATED_ITEM_NAME :
				return getAssociatedItemName();
			case FormfieldPackage.TEXT_FIELD__AUTO_SORT :
				return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.TEXT_FIELD__PAGE :
				if (resolve)
					return getPage();
				return basicGetPage();
			case FormfieldPackage.TEXT_FIELD__ITEM_NAME :
				return getItemName();
			case FormfieldPackage.TEXT_FIELD__FONT_SCHEME :
				if (resolve)
					return getFontScheme();
				return basicGetFontScheme();
			case FormfieldPackage.TEXT_FIELD__ACTION :
				if (resolve)
					return getAction();
				return basicGetAction();
			case FormfieldPackage.TEXT_FIELD__FORM_DATA :
				if (resolve)
					return getFormData();
				return basicGetFormData();
			case FormfieldPackage.TEXT_FIELD__HSCROLL :
				return isHScroll() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.TEXT_FIELD__VSCROLL :
				return isVScroll() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.TEXT_FIELD__AUTO_HSCROLL :
				return isAutoHScroll() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.TEXT_FIELD__AUTO_VSCROLL :
				return isAutoVScroll() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.TEXT_FIELD__MULTI_LINE :
				return isMultiLine() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.TEXT_FIELD__DATE_CODE :
				// The int is boxed into a new Integer on every call. Two eGet calls on an
				// unchanged date code return equal but distinct objects.
				return new Integer(getDateCode());
			case FormfieldPackage.TEXT_FIELD__TIME_CODE :
				return new Integer(getTimeCode());
		}
		// Reached only when no case matched, which covers features declared above FormFieldImpl's
		// handled set.
		return super.eGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type. For primitive features, a null or wrongly typed value
	 * fails at the cast or at booleanValue/intValue before the setter runs, so the field keeps its
	 * old value.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.TEXT_FIELD__NAME :
				setName((String) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__PROVIDER_FIELD_NAME :
				setProviderFieldName((String) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__READ_ONLY :
				setReadOnly(((Boolean) newValue).booleanValue());
				return;
			case FormfieldPackage.TEXT_FIELD__HIDDEN :
				setHidden(((Boolean) newValue).booleanValue());
				return;
			case FormfieldPackage.TEXT_FIELD__FILE_RESOURCE :
				setFileResource(((Boolean) newValue).booleanValue());
				return;
			case FormfieldPackage.TEXT_FIELD__VALUE :
				setValue((AttributeValue) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__HELP :
				setHelp((HelpProvider) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__DESCRIPTOR :
				setDescriptor((AttributeDescriptor) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__ASSOC_ARTIFACT :
				setAssocArtifact((Artifact) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__UI :
				setUI((UI) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__PROVIDER_VALUE :
				setProviderValue((AttributeValue) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__CHILDREN :
				// A list feature is replaced, not merged: the list is emptied and then refilled
				// from the given collection, so afterwards it holds exactly those elements in
				// their iteration order.
				getChildren().clear();
				getChildren().addAll((Collection) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__CAPTION :
				setCaption((Caption) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__WEB_DEPENDENT_FIELDS :
				getWebDependentFields().clear();
				getWebDependentFields().addAll((Collection) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__ASSOCIATED_ITEM_NAME :
				setAssociatedItemName((String) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__AUTO_SORT :
				setAutoSort(((Boolean) newValue).booleanValue());
				return;
			case FormfieldPackage.TEXT_FIELD__PAGE :
				setPage((FormPage) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__ITEM_NAME :
				setItemName((String) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__FONT_SCHEME :
				setFontScheme((FontScheme) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__ACTION :
				setAction((Action) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__FORM_DATA :
				setFormData((FormData) newValue);
				return;
			case FormfieldPackage.TEXT_FIELD__HSCROLL :
				setHScroll(((Boolean) newValue).booleanValue());
				return;
			case FormfieldPackage.TEXT_FIELD__VSCROLL :
				setVScroll(((Boolean) newValue).booleanValue());
				return;
			case FormfieldPackage.TEXT_FIELD__AUTO_HSCROLL :
				setAutoHScroll(((Boolean) newValue).booleanValue());
				return;
			case FormfieldPackage.TEXT_FIELD__AUTO_VSCROLL :
				setAutoVScroll(((Boolean) newValue).booleanValue());
				return;
			case FormfieldPackage.TEXT_FIELD__MULTI_LINE :
				setMultiLine(((Boolean) newValue).booleanValue());
				return;
			case FormfieldPackage.TEXT_FIELD__DATE_CODE :
				setDateCode(((Integer) newValue).intValue());
				return;
			case FormfieldPackage.TEXT_FIELD__TIME_CODE :
				setTimeCode(((Integer) newValue).intValue());
				return;
		}
		// Unmatched features are delegated so the superclass can handle, or reject, them.
		super.eSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default through the normal setter, so listeners receive a SET
	 * notification for the reset. Inherited strings use the superclass EDEFAULT constants,
	 * inherited booleans use a literal false, references become null, and lists are cleared.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.TEXT_FIELD__NAME :
				setName(NAME_EDEFAULT);
				return;
			case FormfieldPackage.TEXT_FIELD__PROVIDER_FIELD_NAME :
				setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
				return;
			case FormfieldPackage.TEXT_FIELD__READ_ONLY :
				// The literal false matches eIsSet, which treats readOnly, hidden, fileResource
				// and autoSort as set exactly when they are true.
				setReadOnly(false);
				return;
			case FormfieldPackage.TEXT_FIELD__HIDDEN :
				setHidden(false);
				return;
			case FormfieldPackage.TEXT_FIELD__FILE_RESOURCE :
				setFileResource(false);
				return;
			case FormfieldPackage.TEXT_FIELD__VALUE :
				setValue((AttributeValue) null);
				return;
			case FormfieldPackage.TEXT_FIELD__HELP :
				setHelp((HelpProvider) null);
				return;
			case FormfieldPackage.TEXT_FIELD__DESCRIPTOR :
				setDescriptor((AttributeDescriptor) null);
				return;
			case FormfieldPackage.TEXT_FIELD__ASSOC_ARTIFACT :
				setAssocArtifact((Artifact) null);
				return;
			case FormfieldPackage.TEXT_FIELD__UI :
				setUI((UI) null);
				return;
			case FormfieldPackage.TEXT_FIELD__PROVIDER_VALUE :
				setProviderValue((AttributeValue) null);
				return;
			case FormfieldPackage.TEXT_FIELD__CHILDREN :
				// Clearing rather than nulling the list keeps getChildren usable afterwards, and
				// eIsSet then reports the feature unset because the list is empty.
				getChildren().clear();
				return;
			case FormfieldPackage.TEXT_FIELD__CAPTION :
				setCaption((Caption) null);
				return;
			case FormfieldPackage.TEXT_FIELD__WEB_DEPENDENT_FIELDS :
				getWebDependentFields().clear();
				return;
			case FormfieldPackage.TEXT_FIELD__ASSOCIATED_ITEM_NAME :
				setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.TEXT_FIELD__AUTO_SORT :
				setAutoSort(false);
				return;
			case FormfieldPackage.TEXT_FIELD__PAGE :
				setPage((FormPage) null);
				return;
			case FormfieldPackage.TEXT_FIELD__ITEM_NAME :
				setItemName(ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.TEXT_FIELD__FONT_SCHEME :
				setFontScheme((FontScheme) null);
				return;
			case FormfieldPackage.TEXT_FIELD__ACTION :
				setAction((Action) null);
				return;
			case FormfieldPackage.TEXT_FIELD__FORM_DATA :
				setFormData((FormData) null);
				return;
			case FormfieldPackage.TEXT_FIELD__HSCROLL :
				setHScroll(HSCROLL_EDEFAULT);
				return;
			case FormfieldPackage.TEXT_FIELD__VSCROLL :
				setVScroll(VSCROLL_EDEFAULT);
				return;
			case FormfieldPackage.TEXT_FIELD__AUTO_HSCROLL :
				setAutoHScroll(AUTO_HSCROLL_EDEFAULT);
				return;
			case FormfieldPackage.TEXT_FIELD__AUTO_VSCROLL :
				setAutoVScroll(AUTO_VSCROLL_EDEFAULT);
				return;
			case FormfieldPackage.TEXT_FIELD__MULTI_LINE :
				setMultiLine(MULTI_LINE_EDEFAULT);
				return;
			case FormfieldPackage.TEXT_FIELD__DATE_CODE :
				setDateCode(DATE_CODE_EDEFAULT);
				return;
			case FormfieldPackage.TEXT_FIELD__TIME_CODE :
				setTimeCode(TIME_CODE_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * A feature counts as set when its current value differs from its default. The fields are read
	 * directly instead of through getters, so no proxy resolution or lazy creation is triggered by
	 * this check.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.TEXT_FIELD__NAME :
				// The comparison adapts to a null or non-null default. With a null default, any
				// non-null name, even an empty string, counts as set. With a non-null default,
				// only a different string counts, and a null name also counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case FormfieldPackage.TEXT_FIELD__PROVIDER_FIELD_NAME :
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT
						.equals(providerFieldName);
			case FormfieldPackage.TEXT_FIELD__READ_ONLY :
				return readOnly;
			case FormfieldPackage.TEXT_FIELD__HIDDEN :
				return hidden;
			case FormfieldPackage.TEXT_FIELD__FILE_RESOURCE :
				return fileResource;
			case FormfieldPackage.TEXT_FIELD__VALUE :
				return value != null;
			case FormfieldPackage.TEXT_FIELD__HELP :
				return help != null;
			case FormfieldPackage.TEXT_FIELD__DESCRIPTOR :
				return descriptor != null;
			case FormfieldPackage.TEXT_FIELD__ASSOC_ARTIFACT :
				return assocArtifact != null;
			case FormfieldPackage.TEXT_FIELD__UI :
				return uI != null;
			case FormfieldPackage.TEXT_FIELD__PROVIDER_VALUE :
				return providerValue != null;
			case FormfieldPackage.TEXT_FIELD__CHILDREN :
				// The null check covers a list that was never created. An existing but empty list,
				// such as one just cleared by eUnset, reports unset too.
				return children != null && !children.isEmpty();
			case FormfieldPackage.TEXT_FIELD__CAPTION :
				return caption != null;
			case FormfieldPackage.TEXT_FIELD__WEB_DEPENDENT_FIELDS :
				return webDependentFields != null && !webDependentFields.isEmpty();
			case FormfieldPackage.TEXT_FIELD__ASSOCIATED_ITEM_NAME :
				return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT
						.equals(associatedItemName);
			case FormfieldPackage.TEXT_FIELD__AUTO_SORT :
				return autoSort;
			case FormfieldPackage.TEXT_FIELD__PAGE :
				return page != null;
			case FormfieldPackage.TEXT_FIELD__ITEM_NAME :
				return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
			case FormfieldPackage.TEXT_FIELD__FONT_SCHEME :
				return fontScheme != null;
			case FormfieldPackage.TEXT_FIELD__ACTION :
				return action != null;
			case FormfieldPackage.TEXT_FIELD__FORM_DATA :
				return formData != null;
			case FormfieldPackage.TEXT_FIELD__HSCROLL :
				// For the primitive attributes, set simply means different from the EDEFAULT
				// value, so storing the default explicitly is indistinguishable from never setting
				// it.
				return hScroll != HSCROLL_EDEFAULT;
			case FormfieldPackage.TEXT_FIELD__VSCROLL :
				return vScroll != VSCROLL_EDEFAULT;
			case FormfieldPackage.TEXT_FIELD__AUTO_HSCROLL :
				return autoHScroll != AUTO_HSCROLL_EDEFAULT;
			case FormfieldPackage.TEXT_FIELD__AUTO_VSCROLL :
				return autoVScroll != AUTO_VSCROLL_EDEFAULT;
			case FormfieldPackage.TEXT_FIELD__MULTI_LINE :
				return multiLine != MULTI_LINE_EDEFAULT;
			case FormfieldPackage.TEXT_FIELD__DATE_CODE :
				return dateCode != DATE_CODE_EDEFAULT;
			case FormfieldPackage.TEXT_FIELD__TIME_CODE :
				return timeCode != TIME_CODE_EDEFAULT;
		}
		return super.eIsSet(eFeature);
	}

	/**
	 * A proxy gets only the superclass text, without this class's attribute list.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Appends the seven text field attributes after the superclass text. A fresh instance ends
		// in " (hScroll: false, vScroll: false, autoHScroll: false, autoVScroll: false, multiLine:
		// false, dateCode: 0, timeCode: 0)".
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

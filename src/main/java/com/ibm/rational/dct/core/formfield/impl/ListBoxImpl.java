/*
 * Implements the list-box form field as an EMF model object that adds one boolean feature, Use
 * Edit, to the inherited form-field features and marks its UI type as a list box when it is built.
 * The four reflective methods eGet, eSet, eUnset and eIsSet each switch on the derived feature ID
 * from FormfieldPackage. Each sends the IDs it knows to the typed accessors or fields, and passes
 * any other ID to the superclass. Within this class, eSet and eUnset change useEdit only through
 * setUseEdit, so adapters are notified. eUnset and eIsSet both treat false as the unset state, and
 * toString appends the flag after the superclass text.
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
import com.ibm.rational.dct.core.formfield.ListBox;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>List Box</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.ListBoxImpl#isUseEdit <em>Use Edit</em>}</li>
 * </ul>
 * </p>
 */
public class ListBoxImpl extends FormFieldImpl implements ListBox {

    /**
     * The default value of the '{@link #isUseEdit() <em>Use Edit</em>}' attribute.
     * @see #isUseEdit()
     */
    protected static final boolean USE_EDIT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isUseEdit() <em>Use Edit</em>}' attribute.
     * @see #isUseEdit()
     */
    protected boolean useEdit = USE_EDIT_EDEFAULT;

    /**
     * Every list box starts with its UI type set to FormFieldUIType.LISTBOX, so getUI() must
     * already return a UI object once the superclass constructor has run.
     */
    protected ListBoxImpl() {
        super();
        // Because the constructor is protected, only code in this package or a subclass can create
        // the object, and the UI type is already set before that code gets the instance back.
        getUI().setUIType(FormFieldUIType.get(FormFieldUIType.LISTBOX));
    }

    /**
     * The LIST_BOX__ feature IDs used in the switches below are numbered against the EClass
     * returned here, so this EClass and those constants have to stay in step.
     */
    protected EClass eStaticClass() {
        return FormfieldPackage.eINSTANCE.getListBox();
    }

    /**
     * Returns the value of the '<em><b>Use Edit</b></em>' attribute.
     * @return the value of the '<em>Use Edit</em>' attribute.
     * @see #setUseEdit(boolean)
     */
    public boolean isUseEdit() {
        return useEdit;
    }

    /**
     * Sets the value of the '{@link com.ibm.rational.dct.core.formfield.impl.ListBoxImpl#isUseEdit <em>Use Edit</em>}' attribute.
     * @param newUseEdit the new value of the '<em>Use Edit</em>' attribute.
     * @see #isUseEdit()
     */
    public void setUseEdit(boolean newUseEdit) {
        // The old value is captured before the assignment so that a notification can report both
        // the previous and the new state of the flag.
        boolean oldUseEdit = useEdit;
        useEdit = newUseEdit;
        // A SET notification is built only when some adapter is listening; it carries
        // LIST_BOX__USE_EDIT, which must match the Use Edit cases below.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.LIST_BOX__USE_EDIT, oldUseEdit, useEdit));
    }

    /**
     * Reflective read keyed by derived feature ID: the inherited form-field features and Use Edit.
     * Message text has no branch here and goes to the superclass.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // eDerivedStructuralFeatureID maps the feature, which may be declared on a supertype, into
        // this class's numbering, so one switch covers both inherited features and Use Edit.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case FormfieldPackage.LIST_BOX__NAME:
                return getName();
            case FormfieldPackage.LIST_BOX__PROVIDER_FIELD_NAME:
                return getProviderFieldName();
            case FormfieldPackage.LIST_BOX__READ_ONLY:
                // Reflective callers receive an Object, so primitive booleans are boxed to the
                // shared Boolean constants rather than to new instances.
                return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
            case FormfieldPackage.LIST_BOX__HIDDEN:
                return isHidden() ? Boolean.TRUE : Boolean.FALSE;
            case FormfieldPackage.LIST_BOX__FILE_RESOURCE:
                return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
            case FormfieldPackage.LIST_BOX__VALUE:
                // With resolve true the public getter is used, which for an EMF reference may
                // resolve a proxy; with resolve false the basicGet form returns the stored
                // reference without resolving it.
                if (resolve) return getValue();
                return basicGetValue();
            case FormfieldPackage.LIST_BOX__HELP:
                if (resolve) return getHelp();
                return basicGetHelp();
            case FormfieldPackage.LIST_BOX__DESCRIPTOR:
                if (resolve) return getDescriptor();
                return basicGetDescriptor();
            case FormfieldPackage.LIST_BOX__ASSOC_ARTIFACT:
                if (resolve) return getAssocArtifact();
                return basicGetAssocArtifact();
            case FormfieldPackage.LIST_BOX__UI:
                if (resolve) return getUI();
                return basicGetUI();
            case FormfieldPackage.LIST_BOX__PROVIDER_VALUE:
                if (resolve) return getProviderValue();
                return basicGetProviderValue();
            case FormfieldPackage.LIST_BOX__CHILDREN:
                // List features have no resolve branch, and the same list is returned whatever
                // value resolve has.
                return getChildren();
            case FormfieldPackage.LIST_BOX__CAPTION:
                if (resolve) return getCaption();
                return basicGetCaption();
            case FormfieldPackage.LIST_BOX__WEB_DEPENDENT_FIELDS:
                return getWebDependentFields();
            case FormfieldPackage.LIST_BOX__ASSOCIATED_ITEM_NAME:
                return getAssociatedItemName();
            case FormfieldPackage.LIST_BOX__AUTO_SORT:
                return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
            case FormfieldPackage.LIST_BOX__PAGE:
                if (resolve) return getPage();
                return basicGetPage();
            case FormfieldPackage.LIST_BOX__ITEM_NAME:
                return getItemName();
            case FormfieldPackage.LIST_BOX__FONT_SCHEME:
                if (resolve) return getFontScheme();
                return basicGetFontScheme();
            case FormfieldPackage.LIST_BOX__ACTION:
                if (resolve) return getAction();
                return basicGetAction();
            case FormfieldPackage.LIST_BOX__FORM_DATA:
                if (resolve) return getFormData();
                return basicGetFormData();
            // Use Edit is the only feature whose field this class declares; every other case reads
            // state inherited from FormFieldImpl.
            case FormfieldPackage.LIST_BOX__USE_EDIT:
                return isUseEdit() ? Boolean.TRUE : Boolean.FALSE;
        }
        // Feature IDs not handled here, such as message text, artifact type, context menu hooks
        // and tab order, go to the dynamic feature store.
        return super.eGet(eFeature, resolve);
    }

    /**
     * Reflective write that casts newValue to the feature's type and calls the typed setter, so
     * any side effects of the setter, such as notifications, still happen. A value of the wrong
     * type throws ClassCastException, and a null for a boolean feature throws NullPointerException
     * when it is unboxed.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case FormfieldPackage.LIST_BOX__NAME:
                setName((String)newValue);
                return;
            case FormfieldPackage.LIST_BOX__PROVIDER_FIELD_NAME:
                setProviderFieldName((String)newValue);
                return;
            case FormfieldPackage.LIST_BOX__READ_ONLY:
                setReadOnly(((Boolean)newValue).booleanValue());
                return;
            case FormfieldPackage.LIST_BOX__HIDDEN:
                setHidden(((Boolean)newValue).booleanValue());
                return;
            case FormfieldPackage.LIST_BOX__FILE_RESOURCE:
                setFileResource(((Boolean)newValue).booleanValue());
                return;
            case FormfieldPackage.LIST_BOX__VALUE:
                setValue((AttributeValue)newValue);
                return;
            case FormfieldPackage.LIST_BOX__HELP:
                setHelp((HelpProvider)newValue);
                return;
            case FormfieldPackage.LIST_BOX__DESCRIPTOR:
                setDescriptor((AttributeDescriptor)newValue);
                return;
            case FormfieldPackage.LIST_BOX__ASSOC_ARTIFACT:
                setAssocArtifact((Artifact)newValue);
                return;
            case FormfieldPackage.LIST_BOX__UI:
                setUI((UI)newValue);
                return;
            case FormfieldPackage.LIST_BOX__PROVIDER_VALUE:
                setProviderValue((AttributeValue)newValue);
                return;
            case FormfieldPackage.LIST_BOX__CHILDREN:
                // A list feature is replaced by clearing it and then adding every element of the
                // given collection in order, so children [a, b] with newValue [c] ends as [c]. A
                // null newValue fails in addAll after the list has already been emptied.
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
            case FormfieldPackage.LIST_BOX__CAPTION:
                setCaption((Caption)newValue);
                return;
            case FormfieldPackage.LIST_BOX__WEB_DEPENDENT_FIELDS:
                getWebDependentFields().clear();
                getWebDependentFields().addAll((Collection)newValue);
                return;
            case FormfieldPackage.LIST_BOX__ASSOCIATED_ITEM_NAME:
                setAssociatedItemName((String)newValue);
                return;
            case FormfieldPackage.LIST_BOX__AUTO_SORT:
                setAutoSort(((Boolean)newValue).booleanValue());
                return;
            case FormfieldPackage.LIST_BOX__PAGE:
                setPage((FormPage)newValue);
                return;
            case FormfieldPackage.LIST_BOX__ITEM_NAME:
                setItemName((String)newValue);
                return;
            case FormfieldPackage.LIST_BOX__FONT_SCHEME:
                setFontScheme((FontScheme)newValue);
                return;
            case FormfieldPackage.LIST_BOX__ACTION:
                setAction((Action)newValue);
                return;
            case FormfieldPackage.LIST_BOX__FORM_DATA:
                setFormData((FormData)newValue);
                return;
            case FormfieldPackage.LIST_BOX__USE_EDIT:
                // This goes through setUseEdit rather than assigning the field, so listening
                // adapters see a SET notification for the change.
                setUseEdit(((Boolean)newValue).booleanValue());
                return;
        }
        // Any ID not matched above goes to the superclass, which handles the features this class
        // does not list.
        super.eSet(eFeature, newValue);
    }

    /**
     * Reflective unset that puts each feature back to the state eIsSet treats as unset: the
     * EDEFAULT constant for strings, false for booleans, null for single references and an empty
     * list for list features. As a result, eIsSet(f) returns false right after eUnset(f) for every
     * feature in this switch.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case FormfieldPackage.LIST_BOX__NAME:
                setName(NAME_EDEFAULT);
                return;
            case FormfieldPackage.LIST_BOX__PROVIDER_FIELD_NAME:
                setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
                return;
            case FormfieldPackage.LIST_BOX__READ_ONLY:
                // Boolean features are reset to false because eIsSet reports these fields as set
                // only when they are true.
                setReadOnly(false);
                return;
            case FormfieldPackage.LIST_BOX__HIDDEN:
                setHidden(false);
                return;
            case FormfieldPackage.LIST_BOX__FILE_RESOURCE:
                setFileResource(false);
                return;
            case FormfieldPackage.LIST_BOX__VALUE:
                setValue((AttributeValue)null);
                return;
            case FormfieldPackage.LIST_BOX__HELP:
                setHelp((HelpProvider)null);
                return;
            case FormfieldPackage.LIST_BOX__DESCRIPTOR:
                setDescriptor((AttributeDescriptor)null);
                return;
            case FormfieldPackage.LIST_BOX__ASSOC_ARTIFACT:
                setAssocArtifact((Artifact)null);
                return;
            case FormfieldPackage.LIST_BOX__UI:
                // Unsetting UI leaves the object with no UI, so the LISTBOX UI type assigned in
                // the constructor is lost until a new UI is set.
                setUI((UI)null);
                return;
            case FormfieldPackage.LIST_BOX__PROVIDER_VALUE:
                setProviderValue((AttributeValue)null);
                return;
            case FormfieldPackage.LIST_BOX__CHILDREN:
                // List features are emptied in place rather than replaced, so the list object held
                // by the field stays the same.
                getChildren().clear();
                return;
            case FormfieldPackage.LIST_BOX__CAPTION:
                setCaption((Caption)null);
                return;
            case FormfieldPackage.LIST_BOX__WEB_DEPENDENT_FIELDS:
                getWebDependentFields().clear();
                return;
            case FormfieldPackage.LIST_BOX__ASSOCIATED_ITEM_NAME:
                setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
                return;
            case FormfieldPackage.LIST_BOX__AUTO_SORT:
                setAutoSort(false);
                return;
            case FormfieldPackage.LIST_BOX__PAGE:
                setPage((FormPage)null);
                return;
            case FormfieldPackage.LIST_BOX__ITEM_NAME:
                setItemName(ITEM_NAME_EDEFAULT);
                return;
            case FormfieldPackage.LIST_BOX__FONT_SCHEME:
                setFontScheme((FontScheme)null);
                return;
            case FormfieldPackage.LIST_BOX__ACTION:
                setAction((Action)null);
                return;
            case FormfieldPackage.LIST_BOX__FORM_DATA:
                setFormData((FormData)null);
                return;
            case FormfieldPackage.LIST_BOX__USE_EDIT:
                // USE_EDIT_EDEFAULT is false, the same value the eIsSet case for Use Edit treats
                // as unset.
                setUseEdit(USE_EDIT_EDEFAULT);
                return;
        }
        super.eUnset(eFeature);
    }

    /**
     * Reports whether a feature differs from its default. The cases here read fields directly
     * rather than calling getters, so they resolve no proxies and create no lists.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case FormfieldPackage.LIST_BOX__NAME:
                // If NAME_EDEFAULT is null, a null name counts as unset and any other string,
                // including an empty one, counts as set; if NAME_EDEFAULT is not null, only a name
                // equal to it counts as unset.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case FormfieldPackage.LIST_BOX__PROVIDER_FIELD_NAME:
                return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
            case FormfieldPackage.LIST_BOX__READ_ONLY:
                return readOnly;
            case FormfieldPackage.LIST_BOX__HIDDEN:
                return hidden;
            case FormfieldPackage.LIST_BOX__FILE_RESOURCE:
                return fileResource;
            case FormfieldPackage.LIST_BOX__VALUE:
                return value != null;
            case FormfieldPackage.LIST_BOX__HELP:
                return help != null;
            case FormfieldPackage.LIST_BOX__DESCRIPTOR:
                return descriptor != null;
            case FormfieldPackage.LIST_BOX__ASSOC_ARTIFACT:
                return assocArtifact != null;
            case FormfieldPackage.LIST_BOX__UI:
                return uI != null;
            case FormfieldPackage.LIST_BOX__PROVIDER_VALUE:
                return providerValue != null;
            case FormfieldPackage.LIST_BOX__CHILDREN:
                // A list that was never created (null) and a list that exists but is empty both
                // count as unset.
                return children != null && !children.isEmpty();
            case FormfieldPackage.LIST_BOX__CAPTION:
                return caption != null;
            case FormfieldPackage.LIST_BOX__WEB_DEPENDENT_FIELDS:
                return webDependentFields != null && !webDependentFields.isEmpty();
            case FormfieldPackage.LIST_BOX__ASSOCIATED_ITEM_NAME:
                return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
            case FormfieldPackage.LIST_BOX__AUTO_SORT:
                return autoSort;
            case FormfieldPackage.LIST_BOX__PAGE:
                return page != null;
            case FormfieldPackage.LIST_BOX__ITEM_NAME:
                return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
            case FormfieldPackage.LIST_BOX__FONT_SCHEME:
                return fontScheme != null;
            case FormfieldPackage.LIST_BOX__ACTION:
                return action != null;
            case FormfieldPackage.LIST_BOX__FORM_DATA:
                return formData != null;
            case FormfieldPackage.LIST_BOX__USE_EDIT:
                // The default is false, so the flag itself is the answer: true means the feature
                // is set.
                return useEdit;
        }
        return super.eIsSet(eFeature);
    }

    public String toString() {
        // A proxy has no loaded attribute state to show, so only the superclass text is returned
        // and the flag is left off.
        if (eIsProxy()) return super.toString();

        // For example, with useEdit true the result is the superclass text followed by " (useEdit:
        // true)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (useEdit: ");
        result.append(useEdit);
        result.append(')');
        return result.toString();
    }

} //ListBoxImpl

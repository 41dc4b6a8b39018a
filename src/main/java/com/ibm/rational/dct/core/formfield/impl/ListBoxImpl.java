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
     * Every list box starts with its UI type set to entry 7 of FormFieldUIType, so getUI() must
     * already return a UI object once the superclass constructor has run.
     */
    protected ListBoxImpl() {
        super();
        getUI().setUIType(FormFieldUIType.get(7));
    }

    /**
     * Reflective calls and feature-ID lookups go through the ListBox class from the package
     * singleton, not the FormField parent class.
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
        // The old value is kept so that listeners get both sides of the change, even when the new
        // value equals the old.
        boolean oldUseEdit = useEdit;
        useEdit = newUseEdit;
        // A SET notification is built only when some adapter is listening; it carries feature ID
        // 25, which must match the case 25 branches below.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 25, oldUseEdit, useEdit));
    }

    /**
     * Reflective read keyed by derived feature ID: 0 to 21 are inherited form-field features and
     * 25 is Use Edit. ID 11 has no branch here and goes to the superclass.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getName();
            case 1:
                return getProviderFieldName();
            case 2:
                // Primitive booleans are boxed because the reflective API returns Object.
                return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
            case 3:
                return isHidden() ? Boolean.TRUE : Boolean.FALSE;
            case 4:
                return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
            case 5:
                // When resolve is true the resolving getter is used, which may replace a proxy;
                // otherwise the raw stored reference is returned as it is.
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
                // Many-valued features return the live list, so callers that change it change this
                // object.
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
                return isUseEdit() ? Boolean.TRUE : Boolean.FALSE;
        }
        // Feature IDs not handled here, such as 11 and 22 to 24, go to the dynamic feature store.
        return super.eGet(eFeature, resolve);
    }

    /**
     * Reflective write; each value is cast to the feature's type, so a wrong type throws
     * ClassCastException, and a null Boolean throws NullPointerException on unboxing.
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
                // List features are replaced by clearing and then adding all, so passing the same
                // list being cleared would leave it empty.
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
                setUseEdit(((Boolean)newValue).booleanValue());
                return;
        }
        // Features not matched above are written to dynamic storage.
        super.eSet(eFeature, newValue);
    }

    /**
     * Restores each feature's default: null for references, false for flags, the EDEFAULT
     * constants for strings, and an empty list for lists.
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
                setUseEdit(USE_EDIT_EDEFAULT);
                return;
        }
        // Unmatched features are unset in dynamic storage.
        super.eUnset(eFeature);
    }

    /**
     * Reports whether a feature differs from its default; for flags this means true, and for lists
     * a list that was never created counts the same as an empty one.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Compares against a default that may be null without risking
                // NullPointerException.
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
                // Use Edit counts as set only when true, since its default is false.
                return useEdit;
        }
        return super.eIsSet(eFeature);
    }

    /**
     * A proxy prints only its base form, so its attributes are not read before it is resolved.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (useEdit: ");
        result.append(useEdit);
        result.append(')');
        return result.toString();
    }

} //ListBoxImpl

package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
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
import com.ibm.rational.dct.core.formfield.ListControl;
import com.ibm.rational.dct.core.formfield.TableColumn;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * An implementation of the model object '<em><b>List Control</b></em>'.
 */
public class ListControlImpl extends FormFieldImpl implements ListControl {
    /**
     * The cached value of the '{@link #getColumns() <em>Columns</em>}' reference list.
     * @see #getColumns()
     */
    protected EList columns = null;

    /**
     * Every list control starts with UI type entry 12; this relies on the superclass constructor
     * having already made the UI object.
     */
    protected ListControlImpl() {
        super();
        getUI().setUIType(FormFieldUIType.get(12));
    }

    /**
     * Reflective metadata comes from the ListControl class in the package singleton.
     */
    protected EClass eStaticClass() {
        return FormfieldPackage.eINSTANCE.getListControl();
    }

    /**
     * Returns the value of the '<em><b>Columns</b></em>' reference list.
     * The list contents are of type {@link com.ibm.rational.dct.core.formfield.TableColumn}.
     * @return the value of the '<em>Columns</em>' reference list.
     */
    public EList getColumns() {
        // The column list is created lazily on first access and holds TableColumn references owned
        // by this object under feature ID 25; the references are not contained. eIsSet checks the
        // field directly, so that check does not create the list.
        if (columns == null) {
            columns = new EObjectResolvingEList(TableColumn.class, this, 25);
        }
        return columns;
    }

    /**
     * Reflective read by derived feature ID. Unlike ListBoxImpl, this class also handles 11
     * (Message Text) and 22 (Artifact Type), and 25 here means Columns.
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
            case 11:
                return getMessageText();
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
            case 22:
                if (resolve) return getArtifactType();
                return basicGetArtifactType();
            case 25:
                // Returns the live, lazily created column list.
                return getColumns();
        }
        return super.eGet(eFeature, resolve);
    }

    /**
     * Reflective write; casts throw on a wrong type, and Boolean features throw
     * NullPointerException when given null.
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
            case 11:
                setMessageText((String)newValue);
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
            case 22:
                setArtifactType((ArtifactType)newValue);
                return;
            case 25:
                // Columns are replaced by clearing and then adding the new collection, and each
                // step notifies on its own.
                getColumns().clear();
                getColumns().addAll((Collection)newValue);
                return;
        }
        super.eSet(eFeature, newValue);
    }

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
            case 11:
                // Message Text is unset to the empty string rather than null, which matches the
                // eIsSet test for feature 11.
                setMessageText("");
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
            case 22:
                setArtifactType((ArtifactType)null);
                return;
            case 25:
                getColumns().clear();
                return;
        }
        super.eUnset(eFeature);
    }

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
            case 11:
                // A null message text counts as set, because only the exact empty string counts as
                // the default.
                return !"".equals(messageText);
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
            case 22:
                return artifactType != null;
            case 25:
                // Columns count as set only when the list exists and has entries.
                return columns != null && !columns.isEmpty();
        }
        return super.eIsSet(eFeature);
    }

    /**
     * Counts the child list, not the columns.
     */
    public int getChildCount() {
        return getChildren().size();
    }

} //ListControlImpl

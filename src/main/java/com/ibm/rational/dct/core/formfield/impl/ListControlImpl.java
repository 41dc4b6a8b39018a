/*
 * Implements the list-control form field as an EMF model object. Besides the inherited form-field
 * features, it holds an ordered list of TableColumn references, which is created on demand, and it
 * marks its UI type as a list control when it is built. eGet, eSet, eUnset and eIsSet each switch
 * on the derived feature ID from FormfieldPackage. They send the IDs they recognise to typed
 * accessors or fields, and pass any other ID to the superclass. Column reads and writes go through
 * getColumns, except in eIsSet, which reads the field directly. getChildCount reports the size of
 * the inherited children list.
 */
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
     * Every list control starts with UI type LIST_CONTROL; this relies on the superclass constructor
     * having already made the UI object.
     */
    protected ListControlImpl() {
        super();
        // FormFieldUIType.get turns the LIST_CONTROL code into the value stored on the UI object.
        // A later setUI or eUnset of UI replaces or removes that UI object, and this type setting
        // goes with it.
        getUI().setUIType(FormFieldUIType.get(FormFieldUIType.LIST_CONTROL));
    }

    protected EClass eStaticClass() {
        // The LIST_CONTROL__ feature IDs used in the switches below are numbered against this
        // EClass, so the two must change together.
        return FormfieldPackage.eINSTANCE.getListControl();
    }

    /**
     * Returns the value of the '<em><b>Columns</b></em>' reference list.
     * The list contents are of type {@link com.ibm.rational.dct.core.formfield.TableColumn}.
     * @return the value of the '<em>Columns</em>' reference list.
     */
    public EList getColumns() {
        // The column list is created lazily on first access and holds TableColumn references owned
        // by this object under LIST_CONTROL__COLUMNS; the references are not contained. eIsSet
        // checks the field directly, so that check does not create the list.
        if (columns == null) {
            // The list is given its element type, its owner and the feature ID, so changes to it
            // are reported against LIST_CONTROL__COLUMNS. Because it is a resolving list, element
            // proxies are resolved when they are read.
            columns = new EObjectResolvingEList(TableColumn.class, this, FormfieldPackage.LIST_CONTROL__COLUMNS);
        }
        return columns;
    }

    /**
     * Reflective read by derived feature ID. Unlike ListBoxImpl, this class also handles Message
     * Text and Artifact Type, and its own feature is Columns.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // The derived ID puts inherited and own features into one numbering, so a single switch
        // covers Name through Columns.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case FormfieldPackage.LIST_CONTROL__NAME:
                return getName();
            case FormfieldPackage.LIST_CONTROL__PROVIDER_FIELD_NAME:
                return getProviderFieldName();
            case FormfieldPackage.LIST_CONTROL__READ_ONLY:
                return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
            case FormfieldPackage.LIST_CONTROL__HIDDEN:
                return isHidden() ? Boolean.TRUE : Boolean.FALSE;
            case FormfieldPackage.LIST_CONTROL__FILE_RESOURCE:
                return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
            case FormfieldPackage.LIST_CONTROL__VALUE:
                // With resolve true the getter may resolve a proxy reference; with resolve false
                // the basicGet form returns the stored reference as it is.
                if (resolve) return getValue();
                return basicGetValue();
            case FormfieldPackage.LIST_CONTROL__HELP:
                if (resolve) return getHelp();
                return basicGetHelp();
            case FormfieldPackage.LIST_CONTROL__DESCRIPTOR:
                if (resolve) return getDescriptor();
                return basicGetDescriptor();
            case FormfieldPackage.LIST_CONTROL__ASSOC_ARTIFACT:
                if (resolve) return getAssocArtifact();
                return basicGetAssocArtifact();
            case FormfieldPackage.LIST_CONTROL__UI:
                if (resolve) return getUI();
                return basicGetUI();
            case FormfieldPackage.LIST_CONTROL__PROVIDER_VALUE:
                if (resolve) return getProviderValue();
                return basicGetProviderValue();
            case FormfieldPackage.LIST_CONTROL__MESSAGE_TEXT:
                // Message Text is a plain attribute, so it is returned directly with no resolve
                // branch.
                return getMessageText();
            case FormfieldPackage.LIST_CONTROL__CHILDREN:
                return getChildren();
            case FormfieldPackage.LIST_CONTROL__CAPTION:
                if (resolve) return getCaption();
                return basicGetCaption();
            case FormfieldPackage.LIST_CONTROL__WEB_DEPENDENT_FIELDS:
                return getWebDependentFields();
            case FormfieldPackage.LIST_CONTROL__ASSOCIATED_ITEM_NAME:
                return getAssociatedItemName();
            case FormfieldPackage.LIST_CONTROL__AUTO_SORT:
                return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
            case FormfieldPackage.LIST_CONTROL__PAGE:
                if (resolve) return getPage();
                return basicGetPage();
            case FormfieldPackage.LIST_CONTROL__ITEM_NAME:
                return getItemName();
            case FormfieldPackage.LIST_CONTROL__FONT_SCHEME:
                if (resolve) return getFontScheme();
                return basicGetFontScheme();
            case FormfieldPackage.LIST_CONTROL__ACTION:
                if (resolve) return getAction();
                return basicGetAction();
            case FormfieldPackage.LIST_CONTROL__FORM_DATA:
                if (resolve) return getFormData();
                return basicGetFormData();
            case FormfieldPackage.LIST_CONTROL__ARTIFACT_TYPE:
                // Artifact Type is a single reference, so it follows the same getter or basicGet
                // choice on resolve as the other references.
                if (resolve) return getArtifactType();
                return basicGetArtifactType();
            case FormfieldPackage.LIST_CONTROL__COLUMNS:
                // Columns is returned whatever value resolve has. Calling getColumns here creates
                // the list if it was absent, so after a reflective read the field is non-null even
                // though the list may be empty.
                return getColumns();
        }
        // IDs not listed here are left to the superclass.
        return super.eGet(eFeature, resolve);
    }

    /**
     * Reflective write that casts newValue to the feature's type and calls the typed setter, so
     * setter side effects still happen. A wrong type throws ClassCastException, and a null for a
     * boolean feature throws NullPointerException on unboxing.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case FormfieldPackage.LIST_CONTROL__NAME:
                setName((String)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__PROVIDER_FIELD_NAME:
                setProviderFieldName((String)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__READ_ONLY:
                setReadOnly(((Boolean)newValue).booleanValue());
                return;
            case FormfieldPackage.LIST_CONTROL__HIDDEN:
                setHidden(((Boolean)newValue).booleanValue());
                return;
            case FormfieldPackage.LIST_CONTROL__FILE_RESOURCE:
                setFileResource(((Boolean)newValue).booleanValue());
                return;
            case FormfieldPackage.LIST_CONTROL__VALUE:
                setValue((AttributeValue)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__HELP:
                setHelp((HelpProvider)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__DESCRIPTOR:
                setDescriptor((AttributeDescriptor)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__ASSOC_ARTIFACT:
                setAssocArtifact((Artifact)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__UI:
                setUI((UI)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__PROVIDER_VALUE:
                setProviderValue((AttributeValue)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__MESSAGE_TEXT:
                // Message Text goes through its setter like the other strings; the cast accepts
                // null.
                setMessageText((String)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__CHILDREN:
                getChildren().clear();
                // Children are replaced by clearing and then adding the given collection in its
                // order. A null newValue fails in addAll after the list has been emptied.
                getChildren().addAll((Collection)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__CAPTION:
                setCaption((Caption)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__WEB_DEPENDENT_FIELDS:
                getWebDependentFields().clear();
                getWebDependentFields().addAll((Collection)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__ASSOCIATED_ITEM_NAME:
                setAssociatedItemName((String)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__AUTO_SORT:
                setAutoSort(((Boolean)newValue).booleanValue());
                return;
            case FormfieldPackage.LIST_CONTROL__PAGE:
                setPage((FormPage)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__ITEM_NAME:
                setItemName((String)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__FONT_SCHEME:
                setFontScheme((FontScheme)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__ACTION:
                setAction((Action)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__FORM_DATA:
                setFormData((FormData)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__ARTIFACT_TYPE:
                // Artifact Type is the one reference this class handles beyond those ListBoxImpl
                // covers, and it goes through its typed setter.
                setArtifactType((ArtifactType)newValue);
                return;
            case FormfieldPackage.LIST_CONTROL__COLUMNS:
                // Columns are replaced by clearing and then adding, so eSet with [c1, c2] on a
                // list holding [c0] leaves exactly [c1, c2] in that order. getColumns creates the
                // list first if it does not exist yet.
                getColumns().clear();
                getColumns().addAll((Collection)newValue);
                return;
        }
        // Anything not matched above is handed to the superclass.
        super.eSet(eFeature, newValue);
    }

    /**
     * Reflective unset that returns each feature to the value eIsSet treats as unset: EDEFAULT for
     * strings, false for booleans, null for single references and an empty list for list features.
     * eIsSet therefore returns false for a feature right after it is unset.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case FormfieldPackage.LIST_CONTROL__NAME:
                setName(NAME_EDEFAULT);
                return;
            case FormfieldPackage.LIST_CONTROL__PROVIDER_FIELD_NAME:
                setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
                return;
            case FormfieldPackage.LIST_CONTROL__READ_ONLY:
                setReadOnly(false);
                return;
            case FormfieldPackage.LIST_CONTROL__HIDDEN:
                setHidden(false);
                return;
            case FormfieldPackage.LIST_CONTROL__FILE_RESOURCE:
                setFileResource(false);
                return;
            case FormfieldPackage.LIST_CONTROL__VALUE:
                setValue((AttributeValue)null);
                return;
            case FormfieldPackage.LIST_CONTROL__HELP:
                setHelp((HelpProvider)null);
                return;
            case FormfieldPackage.LIST_CONTROL__DESCRIPTOR:
                setDescriptor((AttributeDescriptor)null);
                return;
            case FormfieldPackage.LIST_CONTROL__ASSOC_ARTIFACT:
                setAssocArtifact((Artifact)null);
                return;
            case FormfieldPackage.LIST_CONTROL__UI:
                // Unsetting UI removes the UI object, and with it the LIST_CONTROL type set in the
                // constructor.
                setUI((UI)null);
                return;
            case FormfieldPackage.LIST_CONTROL__PROVIDER_VALUE:
                setProviderValue((AttributeValue)null);
                return;
            case FormfieldPackage.LIST_CONTROL__MESSAGE_TEXT:
                // Message Text is unset to the empty string rather than null, which matches the
                // eIsSet test for message text.
                setMessageText("");
                return;
            case FormfieldPackage.LIST_CONTROL__CHILDREN:
                // The children list is emptied in place, so the same list object stays held by the
                // field.
                getChildren().clear();
                return;
            case FormfieldPackage.LIST_CONTROL__CAPTION:
                setCaption((Caption)null);
                return;
            case FormfieldPackage.LIST_CONTROL__WEB_DEPENDENT_FIELDS:
                getWebDependentFields().clear();
                return;
            case FormfieldPackage.LIST_CONTROL__ASSOCIATED_ITEM_NAME:
                setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
                return;
            case FormfieldPackage.LIST_CONTROL__AUTO_SORT:
                setAutoSort(false);
                return;
            case FormfieldPackage.LIST_CONTROL__PAGE:
                setPage((FormPage)null);
                return;
            case FormfieldPackage.LIST_CONTROL__ITEM_NAME:
                setItemName(ITEM_NAME_EDEFAULT);
                return;
            case FormfieldPackage.LIST_CONTROL__FONT_SCHEME:
                setFontScheme((FontScheme)null);
                return;
            case FormfieldPackage.LIST_CONTROL__ACTION:
                setAction((Action)null);
                return;
            case FormfieldPackage.LIST_CONTROL__FORM_DATA:
                setFormData((FormData)null);
                return;
            case FormfieldPackage.LIST_CONTROL__ARTIFACT_TYPE:
                // Artifact Type is set to null, which the eIsSet case for it reports as unset.
                setArtifactType((ArtifactType)null);
                return;
            case FormfieldPackage.LIST_CONTROL__COLUMNS:
                // getColumns may create an empty list just so it can be cleared; eIsSet still
                // reports false because it also checks for emptiness.
                getColumns().clear();
                return;
        }
        super.eUnset(eFeature);
    }

    /**
     * Reports whether a feature differs from its default by reading fields directly, so the cases
     * here neither resolve proxies nor create lists.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case FormfieldPackage.LIST_CONTROL__NAME:
                // If NAME_EDEFAULT is null, a null name is unset and any other string is set;
                // otherwise only a name equal to NAME_EDEFAULT is unset.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case FormfieldPackage.LIST_CONTROL__PROVIDER_FIELD_NAME:
                return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
            case FormfieldPackage.LIST_CONTROL__READ_ONLY:
                // The boolean features default to false and eUnset sets them to false, so each
                // field's own value is the answer.
                return readOnly;
            case FormfieldPackage.LIST_CONTROL__HIDDEN:
                return hidden;
            case FormfieldPackage.LIST_CONTROL__FILE_RESOURCE:
                return fileResource;
            case FormfieldPackage.LIST_CONTROL__VALUE:
                return value != null;
            case FormfieldPackage.LIST_CONTROL__HELP:
                return help != null;
            case FormfieldPackage.LIST_CONTROL__DESCRIPTOR:
                return descriptor != null;
            case FormfieldPackage.LIST_CONTROL__ASSOC_ARTIFACT:
                return assocArtifact != null;
            case FormfieldPackage.LIST_CONTROL__UI:
                return uI != null;
            case FormfieldPackage.LIST_CONTROL__PROVIDER_VALUE:
                return providerValue != null;
            case FormfieldPackage.LIST_CONTROL__MESSAGE_TEXT:
                return !"".equals(messageText);
            case FormfieldPackage.LIST_CONTROL__CHILDREN:
                // A never-created (null) children list and an empty one both count as unset.
                return children != null && !children.isEmpty();
            case FormfieldPackage.LIST_CONTROL__CAPTION:
                return caption != null;
            case FormfieldPackage.LIST_CONTROL__WEB_DEPENDENT_FIELDS:
                return webDependentFields != null && !webDependentFields.isEmpty();
            case FormfieldPackage.LIST_CONTROL__ASSOCIATED_ITEM_NAME:
                return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
            case FormfieldPackage.LIST_CONTROL__AUTO_SORT:
                return autoSort;
            case FormfieldPackage.LIST_CONTROL__PAGE:
                return page != null;
            case FormfieldPackage.LIST_CONTROL__ITEM_NAME:
                return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
            case FormfieldPackage.LIST_CONTROL__FONT_SCHEME:
                return fontScheme != null;
            case FormfieldPackage.LIST_CONTROL__ACTION:
                return action != null;
            case FormfieldPackage.LIST_CONTROL__FORM_DATA:
                return formData != null;
            case FormfieldPackage.LIST_CONTROL__ARTIFACT_TYPE:
                // Artifact Type counts as set exactly when the stored reference is non-null; the
                // field is read without resolving it.
                return artifactType != null;
            case FormfieldPackage.LIST_CONTROL__COLUMNS:
                // A null field means the column list was never requested. After a reflective read
                // or unset the list exists but may be empty, and both states count as unset.
                return columns != null && !columns.isEmpty();
        }
        return super.eIsSet(eFeature);
    }

    public int getChildCount() {
        // The count comes from the inherited children list and not from columns, so a control with
        // three columns and no children returns 0. Calling getChildren here may create that list
        // if it is absent.
        return getChildren().size();
    }

} //ListControlImpl

/*
 * Models a form field that shows an artifact's history as a table, built on two lazily created
 * containment lists. The columns list gets five default history columns on first access. The
 * entries list is emptied and refilled by updateValue with the Artifact objects that the history's
 * artifact type returns when it is queried for an artifact, so the artifact type must be set
 * first. eInverseRemove routes the removal of a contained object to whichever list holds it. The
 * reflective eGet, eSet, eUnset and eIsSet cover the shared form-field features plus message text,
 * artifact type, columns and entries, and pass other IDs to the superclass.
 */
package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.formfield.TableColumn;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>History</b></em>'.
 */
public class HistoryImpl extends FormFieldImpl implements History 
{
	/**
	 * Stays null until getColumns first runs. eIsSet reads this field directly, so a fresh history
	 * reports columns as unset even though the first read would return five columns.
	 */
	protected EList columns = null;

    /**
     * Also null until first access, which happens through getEntries.
     */
    protected EList entries = null;

	protected HistoryImpl()
	{
		super();
		// Tags each new history with the HISTORY UI type once super() has run.
		this.getUI().setUIType(FormFieldUIType.get(FormFieldUIType.HISTORY));
	}

	protected EClass eStaticClass() 
	{
		// The History metaclass supplies the numbering behind the HISTORY__ constants used in each
		// switch below.
		return FormfieldPackage.eINSTANCE.getHistory();
	}

	public EList getColumns() {
		// Defaults are built only when the list is first created. Once the list exists, clearing
		// it through eSet or eUnset leaves it empty, and this branch never runs again to restore
		// the five columns.
		if (columns == null) {
			// The list owns its TableColumn elements and reports the containment under
			// HISTORY__COLUMNS. This ID must match the case in eInverseRemove.
			columns = new EObjectContainmentEList(TableColumn.class, this, FormfieldPackage.HISTORY__COLUMNS);
			// Must follow the assignment above, because buildColumns adds straight to the columns
			// field.
			buildColumns();
		}
		return columns;
	}

	/**
	 * Fills the column list with the default history table columns.
	 */
	private void buildColumns()
	{
		// The list order follows the order of these calls, so the action timestamp column comes
		// first; the numeric arguments go to the factory unchanged.
		columns.add(FormfieldFactory.eINSTANCE.createTableColumn("action_timestamp", 160));
		columns.add(FormfieldFactory.eINSTANCE.createTableColumn("user_name", 80));
		columns.add(FormfieldFactory.eINSTANCE.createTableColumn("action_name", 80));
		columns.add(FormfieldFactory.eINSTANCE.createTableColumn("old_state", 80));
		columns.add(FormfieldFactory.eINSTANCE.createTableColumn("new_state", 80));
	}

    /**
     * The entries list is created empty on first access and owns the Artifact objects added to it,
     * under HISTORY__ENTRIES.
     */
    public EList getEntries()
    {
        if (entries == null) 
        {
            entries = new EObjectContainmentEList(Artifact.class, this, FormfieldPackage.HISTORY__ENTRIES);
        }
        return entries;
    }

    /**
     * EMF calls this when an object contained by this history is removed from it, or when this
     * history leaves its own container. A non-negative featureID names one of this object's
     * containment features, and basicRemove takes the element out of the matching list without
     * sending the inverse call back. A negative ID means this object's own container link is being
     * cut, so the container is set to null.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case FormfieldPackage.HISTORY__COLUMNS:
					return ((InternalEList)getColumns()).basicRemove(otherEnd, msgs);
                case FormfieldPackage.HISTORY__ENTRIES:
                    return ((InternalEList)getEntries()).basicRemove(otherEnd, msgs);
			}
			// Containment IDs other than columns and entries go to eDynamicInverseRemove.
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

    /**
     * This getter adds message text, artifact type, columns and entries beyond the shared set.
     * Context menu hooks and tab order have no case and go to the superclass.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.HISTORY__NAME:
				return getName();
			case FormfieldPackage.HISTORY__PROVIDER_FIELD_NAME:
				return getProviderFieldName();
			case FormfieldPackage.HISTORY__READ_ONLY:
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.HISTORY__HIDDEN:
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.HISTORY__FILE_RESOURCE:
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.HISTORY__VALUE:
				if (resolve) return getValue();
				return basicGetValue();
			case FormfieldPackage.HISTORY__HELP:
				if (resolve) return getHelp();
				return basicGetHelp();
			case FormfieldPackage.HISTORY__DESCRIPTOR:
				if (resolve) return getDescriptor();
				return basicGetDescriptor();
			case FormfieldPackage.HISTORY__ASSOC_ARTIFACT:
				if (resolve) return getAssocArtifact();
				return basicGetAssocArtifact();
			case FormfieldPackage.HISTORY__UI:
				if (resolve) return getUI();
				return basicGetUI();
			case FormfieldPackage.HISTORY__PROVIDER_VALUE:
				if (resolve) return getProviderValue();
				return basicGetProviderValue();
			case FormfieldPackage.HISTORY__MESSAGE_TEXT:
				return getMessageText();
			case FormfieldPackage.HISTORY__CHILDREN:
				return getChildren();
			case FormfieldPackage.HISTORY__CAPTION:
				if (resolve) return getCaption();
				return basicGetCaption();
			case FormfieldPackage.HISTORY__WEB_DEPENDENT_FIELDS:
				return getWebDependentFields();
			case FormfieldPackage.HISTORY__ASSOCIATED_ITEM_NAME:
				return getAssociatedItemName();
			case FormfieldPackage.HISTORY__AUTO_SORT:
				return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.HISTORY__PAGE:
				if (resolve) return getPage();
				return basicGetPage();
			case FormfieldPackage.HISTORY__ITEM_NAME:
				return getItemName();
			case FormfieldPackage.HISTORY__FONT_SCHEME:
				if (resolve) return getFontScheme();
				return basicGetFontScheme();
			case FormfieldPackage.HISTORY__ACTION:
				if (resolve) return getAction();
				return basicGetAction();
			case FormfieldPackage.HISTORY__FORM_DATA:
				if (resolve) return getFormData();
				return basicGetFormData();
			case FormfieldPackage.HISTORY__ARTIFACT_TYPE:
				if (resolve) return getArtifactType();
				return basicGetArtifactType();
			case FormfieldPackage.HISTORY__COLUMNS:
				// A reflective read of columns builds the five defaults on a fresh history, so
				// eIsSet on columns turns from false to true after the first eGet.
				return getColumns();
			case FormfieldPackage.HISTORY__ENTRIES:
				return getEntries();
		}
		return super.eGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.HISTORY__NAME:
				setName((String)newValue);
				return;
			case FormfieldPackage.HISTORY__PROVIDER_FIELD_NAME:
				setProviderFieldName((String)newValue);
				return;
			case FormfieldPackage.HISTORY__READ_ONLY:
				// Flag features need a non-null Boolean here, or unboxing throws
				// NullPointerException.
				setReadOnly(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.HISTORY__HIDDEN:
				setHidden(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.HISTORY__FILE_RESOURCE:
				setFileResource(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.HISTORY__VALUE:
				setValue((AttributeValue)newValue);
				return;
			case FormfieldPackage.HISTORY__HELP:
				setHelp((HelpProvider)newValue);
				return;
			case FormfieldPackage.HISTORY__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)newValue);
				return;
			case FormfieldPackage.HISTORY__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)newValue);
				return;
			case FormfieldPackage.HISTORY__UI:
				setUI((UI)newValue);
				return;
			case FormfieldPackage.HISTORY__PROVIDER_VALUE:
				setProviderValue((AttributeValue)newValue);
				return;
			case FormfieldPackage.HISTORY__MESSAGE_TEXT:
				setMessageText((String)newValue);
				return;
			case FormfieldPackage.HISTORY__CHILDREN:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case FormfieldPackage.HISTORY__CAPTION:
				setCaption((Caption)newValue);
				return;
			case FormfieldPackage.HISTORY__WEB_DEPENDENT_FIELDS:
				getWebDependentFields().clear();
				getWebDependentFields().addAll((Collection)newValue);
				return;
			case FormfieldPackage.HISTORY__ASSOCIATED_ITEM_NAME:
				setAssociatedItemName((String)newValue);
				return;
			case FormfieldPackage.HISTORY__AUTO_SORT:
				setAutoSort(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.HISTORY__PAGE:
				setPage((FormPage)newValue);
				return;
			case FormfieldPackage.HISTORY__ITEM_NAME:
				setItemName((String)newValue);
				return;
			case FormfieldPackage.HISTORY__FONT_SCHEME:
				setFontScheme((FontScheme)newValue);
				return;
			case FormfieldPackage.HISTORY__ACTION:
				setAction((Action)newValue);
				return;
			case FormfieldPackage.HISTORY__FORM_DATA:
				setFormData((FormData)newValue);
				return;
			case FormfieldPackage.HISTORY__ARTIFACT_TYPE:
				setArtifactType((ArtifactType)newValue);
				return;
			case FormfieldPackage.HISTORY__COLUMNS:
				getColumns().clear();
				// getColumns runs first, so on a fresh history the five defaults are created and
				// then cleared at once, before the new columns are added.
				getColumns().addAll((Collection)newValue);
				return;
            case FormfieldPackage.HISTORY__ENTRIES:
                getEntries().clear();
                // Entries is a containment list, so each Artifact added here is taken into this
                // history as its container and leaves any container it had before.
                getEntries().addAll((Collection)newValue);
                return;
		}
		super.eSet(eFeature, newValue);
	}

	/**
	 * Resets each feature so that eIsSet on it returns false. Columns and entries are emptied, not
	 * set back to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.HISTORY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case FormfieldPackage.HISTORY__PROVIDER_FIELD_NAME:
				setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
				return;
			case FormfieldPackage.HISTORY__READ_ONLY:
				setReadOnly(false);
				return;
			case FormfieldPackage.HISTORY__HIDDEN:
				setHidden(false);
				return;
			case FormfieldPackage.HISTORY__FILE_RESOURCE:
				setFileResource(false);
				return;
			case FormfieldPackage.HISTORY__VALUE:
				setValue((AttributeValue)null);
				return;
			case FormfieldPackage.HISTORY__HELP:
				setHelp((HelpProvider)null);
				return;
			case FormfieldPackage.HISTORY__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)null);
				return;
			case FormfieldPackage.HISTORY__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)null);
				return;
			case FormfieldPackage.HISTORY__UI:
				setUI((UI)null);
				return;
			case FormfieldPackage.HISTORY__PROVIDER_VALUE:
				setProviderValue((AttributeValue)null);
				return;
			case FormfieldPackage.HISTORY__MESSAGE_TEXT:
				// Message text is reset to the empty string, which is the value eIsSet below
				// treats as unset.
				setMessageText("");
				return;
			case FormfieldPackage.HISTORY__CHILDREN:
				getChildren().clear();
				return;
			case FormfieldPackage.HISTORY__CAPTION:
				setCaption((Caption)null);
				return;
			case FormfieldPackage.HISTORY__WEB_DEPENDENT_FIELDS:
				getWebDependentFields().clear();
				return;
			case FormfieldPackage.HISTORY__ASSOCIATED_ITEM_NAME:
				setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.HISTORY__AUTO_SORT:
				setAutoSort(false);
				return;
			case FormfieldPackage.HISTORY__PAGE:
				setPage((FormPage)null);
				return;
			case FormfieldPackage.HISTORY__ITEM_NAME:
				setItemName(ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.HISTORY__FONT_SCHEME:
				setFontScheme((FontScheme)null);
				return;
			case FormfieldPackage.HISTORY__ACTION:
				setAction((Action)null);
				return;
			case FormfieldPackage.HISTORY__FORM_DATA:
				setFormData((FormData)null);
				return;
			case FormfieldPackage.HISTORY__ARTIFACT_TYPE:
				// With the artifact type cleared, updateValue has no type to query.
				setArtifactType((ArtifactType)null);
				return;
			case FormfieldPackage.HISTORY__COLUMNS:
				// Unsetting columns leaves an empty list; the five defaults are not rebuilt.
				getColumns().clear();
				return;
            case FormfieldPackage.HISTORY__ENTRIES:
                getEntries().clear();
                return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * Reads fields directly, so it never triggers the lazy creation done by getColumns or
	 * getEntries.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.HISTORY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case FormfieldPackage.HISTORY__PROVIDER_FIELD_NAME:
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
			case FormfieldPackage.HISTORY__READ_ONLY:
				return readOnly != false;
			case FormfieldPackage.HISTORY__HIDDEN:
				return hidden != false;
			case FormfieldPackage.HISTORY__FILE_RESOURCE:
				return fileResource != false;
			case FormfieldPackage.HISTORY__VALUE:
				return value != null;
			case FormfieldPackage.HISTORY__HELP:
				return help != null;
			case FormfieldPackage.HISTORY__DESCRIPTOR:
				return descriptor != null;
			case FormfieldPackage.HISTORY__ASSOC_ARTIFACT:
				return assocArtifact != null;
			case FormfieldPackage.HISTORY__UI:
				return uI != null;
			case FormfieldPackage.HISTORY__PROVIDER_VALUE:
				return providerValue != null;
			case FormfieldPackage.HISTORY__MESSAGE_TEXT:
				// Only the empty string counts as unset. A null messageText counts as set, because
				// !"".equals(null) is true.
				return !"".equals(messageText);
			case FormfieldPackage.HISTORY__CHILDREN:
				return children != null && !children.isEmpty();
			case FormfieldPackage.HISTORY__CAPTION:
				return caption != null;
			case FormfieldPackage.HISTORY__WEB_DEPENDENT_FIELDS:
				return webDependentFields != null && !webDependentFields.isEmpty();
			case FormfieldPackage.HISTORY__ASSOCIATED_ITEM_NAME:
				return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
			case FormfieldPackage.HISTORY__AUTO_SORT:
				return autoSort != false;
			case FormfieldPackage.HISTORY__PAGE:
				return page != null;
			case FormfieldPackage.HISTORY__ITEM_NAME:
				return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
			case FormfieldPackage.HISTORY__FONT_SCHEME:
				return fontScheme != null;
			case FormfieldPackage.HISTORY__ACTION:
				return action != null;
			case FormfieldPackage.HISTORY__FORM_DATA:
				return formData != null;
			case FormfieldPackage.HISTORY__ARTIFACT_TYPE:
				return artifactType != null;
			case FormfieldPackage.HISTORY__COLUMNS:
				// A columns list that was never created and an empty one are both unset, even
				// though getColumns would build five defaults for the first case.
				return columns != null && !columns.isEmpty();
            case FormfieldPackage.HISTORY__ENTRIES:
                return entries != null && !entries.isEmpty();
		}
		return super.eIsSet(eFeature);
	}

    /**
     * Replaces the entries, rather than adding to them, with the result of querying the artifact
     * type for this artifact. Entries are cleared first, so if getArtifactType() returns null or
     * the query throws ProviderException, the history is left with no entries.
     */
    public void updateValue(Artifact artifact) throws ProviderException {
        // getEntries() creates the list on first use, so a fresh history can be updated without
        // any setup of its entries.
        getEntries().clear();

        ArtifactType artifactType = getArtifactType();
        EList history = artifactType.query(artifact);

        for (Iterator iter = history.iterator(); iter.hasNext();)
        {
        	// Each element must be an Artifact, the type the entries list was created for.
        	// getEntries() is called on every pass but returns the same list after the first call.
        	getEntries().add(iter.next());
        }
    }
}

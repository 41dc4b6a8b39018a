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
	protected EList columns = null;

    protected EList entries = null;

	/**
	 * The UI type set here replaces whatever the superclass constructor assigned, so every history
	 * field starts with the history UI type.
	 */
	protected HistoryImpl()
	{
		super();
		this.getUI().setUIType(FormFieldUIType.get(20));
	}

	protected EClass eStaticClass() 
	{
		return FormfieldPackage.eINSTANCE.getHistory();
	}

	/**
	 * The column list is created on first access and filled at once with the five default columns.
	 * A history field therefore never has an empty column list by default. After clear() or
	 * eUnset, however, the list stays empty, because it is rebuilt only when it is null.
	 */
	public EList getColumns() {
		if (columns == null) {
			// The list owns its TableColumn elements and reports the containment under feature ID
			// 25. This ID must match the case in eInverseRemove.
			columns = new EObjectContainmentEList(TableColumn.class, this, 25);
			buildColumns();
		}
		return columns;
	}

	/**
	 * Fills the column list with the default history table columns.
	 */
	private void buildColumns()
	{
		columns.add(FormfieldFactory.eINSTANCE.createTableColumn("action_timestamp", 160));
		columns.add(FormfieldFactory.eINSTANCE.createTableColumn("user_name", 80));
		columns.add(FormfieldFactory.eINSTANCE.createTableColumn("action_name", 80));
		columns.add(FormfieldFactory.eINSTANCE.createTableColumn("old_state", 80));
		columns.add(FormfieldFactory.eINSTANCE.createTableColumn("new_state", 80));
	}

    /**
     * The entries list is created empty on first access and owns the Artifact objects added to it,
     * under feature ID 26.
     */
    public EList getEntries()
    {
        if (entries == null) 
        {
            // Because this is a containment list, adding an artifact here moves it into this field
            // and out of its previous container.
            entries = new EObjectContainmentEList(Artifact.class, this, 26);
        }
        return entries;
    }

    /**
     * When a contained column or entry is detached from its other end, it is removed from the
     * matching list. A negative featureID means this object itself is leaving its container.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 25:
					return ((InternalEList)getColumns()).basicRemove(otherEnd, msgs);
                case 26:
                    return ((InternalEList)getEntries()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

    /**
     * This getter adds features 11, 22, 25 and 26 beyond the shared set. IDs 23 and 24 have no
     * case and go to the superclass.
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
				return getColumns();
			case 26:
				return getEntries();
		}
		return super.eGet(eFeature, resolve);
	}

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
			// Replacing the columns also drops the default columns, because getColumns() builds
			// them before the clear.
			case 25:
				getColumns().clear();
				getColumns().addAll((Collection)newValue);
				return;
            case 26:
                getEntries().clear();
                getEntries().addAll((Collection)newValue);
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
				// The message text resets to the empty string, and eIsSet below treats that same
				// empty string as unset. The two must stay consistent.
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
            case 26:
                getEntries().clear();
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
			case 11:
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
			case 22:
				return artifactType != null;
			case 25:
				// Columns read as set whenever the default columns have been built, since building
				// them always leaves five entries.
				return columns != null && !columns.isEmpty();
            case 26:
                return entries != null && !entries.isEmpty();
		}
		return super.eIsSet(eFeature);
	}

    /**
     * The entries are rebuilt from scratch on every call. They are cleared before the query, so if
     * the query throws, the list is left empty. A null artifact type or a null query result throws
     * NullPointerException.
     */
    public void updateValue(Artifact artifact) throws ProviderException {
        getEntries().clear();

        ArtifactType artifactType = getArtifactType();
        EList history = artifactType.query(artifact);

        for (Iterator iter = history.iterator(); iter.hasNext();)
        {
        	// Each queried item becomes contained by this field. The query result's own list may
        	// lose those elements as a side effect of the move.
        	getEntries().add(iter.next());
        }
    }
}

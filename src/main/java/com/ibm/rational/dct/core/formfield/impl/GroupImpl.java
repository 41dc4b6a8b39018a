package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.Group;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Group</b></em>'.
 */
public class GroupImpl extends FormFieldImpl implements Group
{
	/**
	 * Creating a group always retypes the UI that the superclass constructor set up, so every new
	 * group starts with the group UI type. This depends on getUI() returning a non-null object
	 * right after super().
	 */
	protected GroupImpl()
	{
		super();
		getUI().setUIType(FormFieldUIType.get(3));
	}

	protected EClass eStaticClass()
	{
		return FormfieldPackage.eINSTANCE.getGroup();
	}

	/**
	 * Reflective getter keyed by the feature's derived ID. For reference features, resolve=false
	 * returns the stored reference without proxy resolution. Feature 11 has no case here, so it
	 * goes to the superclass.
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
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * Reflective setter. For boolean features a null newValue throws NullPointerException on
	 * unboxing, and any value of the wrong type throws ClassCastException.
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
				// A many-valued feature is replaced wholesale: it is cleared first, then refilled
				// in the order of the given collection.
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
		}
		super.eSet(eFeature, newValue);
	}

	/**
	 * Resets each feature to its default. Booleans go back to false, references to null, strings
	 * to their EDEFAULT constant, and lists are emptied.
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
		}
		super.eUnset(eFeature);
	}

	/**
	 * A feature counts as set only when it differs from the default that eUnset restores. An empty
	 * list counts as unset, the same as a list that was never created.
	 */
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
		}
		return super.eIsSet(eFeature);
	}

	/**
	 * A group has no value of its own, so it passes the artifact to each child in order. The first
	 * ProviderException stops the loop, and the later children are not updated.
	 */
	public void updateValue(Artifact artifact) throws ProviderException
	{
		for (Iterator iter = getChildren().iterator(); iter.hasNext();)
		{
			FormField field = (FormField) iter.next();
			field.updateValue(artifact);
		}
	}

	/**
	 * Only the form data and the children are copied deeply. The descriptor, caption, UI and font
	 * scheme are shared with the original. Name, value and the flags are not copied at all. A
	 * group with no form data gives a clone with no form data.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		Group clone = FormfieldFactory.eINSTANCE.createGroup();

		clone.setDescriptor(getDescriptor());
		clone.setCaption(getCaption());
		clone.setUI(getUI());
		clone.setFormData(getFormData() == null ? null : (FormData) getFormData().clone());
		clone.setFontScheme(getFontScheme());

		for (Iterator iter = getChildren().iterator(); iter.hasNext();)
		{
			FormField field = (FormField) iter.next();
			// Each child is cloned recursively, so nested groups are copied to any depth. Adding a
			// child to the clone's list leaves the original's children unchanged.
			clone.getChildren().add(field.clone());
		}

		return clone;
	}
}

/*
 * Models a group form field whose own behaviour, beyond the shared form-field state, is to hold
 * child FormFields and pass work on to them. The constructor tags the UI as a GROUP. The
 * reflective eGet, eSet, eUnset and eIsSet map a feature to a GROUP__ ID and then call the
 * matching typed accessor or read the matching inherited field; any ID they do not list goes to
 * the superclass. updateValue pushes one artifact down to each child in list order, and clone
 * builds a fresh group from the factory, fills it by hand and recurses into the children.
 */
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
	protected GroupImpl()
	{
		super();
		// Each new group carries the GROUP UI type from construction. This runs only after super()
		// returns, so it acts on the UI object that the inherited code provides through getUI().
		getUI().setUIType(FormFieldUIType.get(FormFieldUIType.GROUP));
	}

	protected EClass eStaticClass()
	{
		// EMF numbers this class's features from this metaclass, and that numbering is what gives
		// the GROUP__ constants in the switches below their meaning.
		return FormfieldPackage.eINSTANCE.getGroup();
	}

	/**
	 * Reflective getter keyed by the feature's derived ID. For reference features, resolve=false
	 * returns the stored reference without proxy resolution. Message text has no case here, so it
	 * goes to the superclass.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID turns the feature into this class's ID. A feature with no
		// case here falls through to the superclass call after the switch.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.GROUP__NAME:
				return getName();
			case FormfieldPackage.GROUP__PROVIDER_FIELD_NAME:
				return getProviderFieldName();
			case FormfieldPackage.GROUP__READ_ONLY:
				// eGet returns Object, so primitive flags are boxed into the shared Boolean
				// constants; for example, readOnly true gives Boolean.TRUE.
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.GROUP__HIDDEN:
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.GROUP__FILE_RESOURCE:
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.GROUP__VALUE:
				if (resolve) return getValue();
				return basicGetValue();
			case FormfieldPackage.GROUP__HELP:
				if (resolve) return getHelp();
				return basicGetHelp();
			case FormfieldPackage.GROUP__DESCRIPTOR:
				if (resolve) return getDescriptor();
				return basicGetDescriptor();
			case FormfieldPackage.GROUP__ASSOC_ARTIFACT:
				if (resolve) return getAssocArtifact();
				return basicGetAssocArtifact();
			case FormfieldPackage.GROUP__UI:
				if (resolve) return getUI();
				return basicGetUI();
			case FormfieldPackage.GROUP__PROVIDER_VALUE:
				if (resolve) return getProviderValue();
				return basicGetProviderValue();
			case FormfieldPackage.GROUP__CHILDREN:
				// The children list itself is returned, with no resolve branch. eSet below changes
				// this same list in place rather than replacing it.
				return getChildren();
			case FormfieldPackage.GROUP__CAPTION:
				if (resolve) return getCaption();
				return basicGetCaption();
			case FormfieldPackage.GROUP__WEB_DEPENDENT_FIELDS:
				return getWebDependentFields();
			case FormfieldPackage.GROUP__ASSOCIATED_ITEM_NAME:
				return getAssociatedItemName();
			case FormfieldPackage.GROUP__AUTO_SORT:
				return isAutoSort() ? Boolean.TRUE : Boolean.FALSE;
			case FormfieldPackage.GROUP__PAGE:
				if (resolve) return getPage();
				return basicGetPage();
			case FormfieldPackage.GROUP__ITEM_NAME:
				return getItemName();
			case FormfieldPackage.GROUP__FONT_SCHEME:
				if (resolve) return getFontScheme();
				return basicGetFontScheme();
			case FormfieldPackage.GROUP__ACTION:
				if (resolve) return getAction();
				return basicGetAction();
			case FormfieldPackage.GROUP__FORM_DATA:
				if (resolve) return getFormData();
				return basicGetFormData();
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * Reflective setter. Each case casts newValue to the feature's type, so a value of the wrong
	 * type throws ClassCastException at the cast and nothing is set.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.GROUP__NAME:
				setName((String)newValue);
				return;
			case FormfieldPackage.GROUP__PROVIDER_FIELD_NAME:
				setProviderFieldName((String)newValue);
				return;
			case FormfieldPackage.GROUP__READ_ONLY:
				// Unboxing needs a non-null Boolean; passing null for any flag feature throws
				// NullPointerException here.
				setReadOnly(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.GROUP__HIDDEN:
				setHidden(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.GROUP__FILE_RESOURCE:
				setFileResource(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.GROUP__VALUE:
				setValue((AttributeValue)newValue);
				return;
			case FormfieldPackage.GROUP__HELP:
				setHelp((HelpProvider)newValue);
				return;
			case FormfieldPackage.GROUP__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)newValue);
				return;
			case FormfieldPackage.GROUP__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)newValue);
				return;
			case FormfieldPackage.GROUP__UI:
				setUI((UI)newValue);
				return;
			case FormfieldPackage.GROUP__PROVIDER_VALUE:
				setProviderValue((AttributeValue)newValue);
				return;
			case FormfieldPackage.GROUP__CHILDREN:
				// Many-valued features are replaced by clearing and refilling the existing list,
				// so the list object stays the same and takes the collection's iteration order.
				// For example, children [c] set to [a, b] end as [a, b].
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case FormfieldPackage.GROUP__CAPTION:
				setCaption((Caption)newValue);
				return;
			case FormfieldPackage.GROUP__WEB_DEPENDENT_FIELDS:
				getWebDependentFields().clear();
				getWebDependentFields().addAll((Collection)newValue);
				return;
			case FormfieldPackage.GROUP__ASSOCIATED_ITEM_NAME:
				setAssociatedItemName((String)newValue);
				return;
			case FormfieldPackage.GROUP__AUTO_SORT:
				setAutoSort(((Boolean)newValue).booleanValue());
				return;
			case FormfieldPackage.GROUP__PAGE:
				setPage((FormPage)newValue);
				return;
			case FormfieldPackage.GROUP__ITEM_NAME:
				setItemName((String)newValue);
				return;
			case FormfieldPackage.GROUP__FONT_SCHEME:
				setFontScheme((FontScheme)newValue);
				return;
			case FormfieldPackage.GROUP__ACTION:
				setAction((Action)newValue);
				return;
			case FormfieldPackage.GROUP__FORM_DATA:
				setFormData((FormData)newValue);
				return;
		}
		super.eSet(eFeature, newValue);
	}

	/**
	 * Returns each feature to the state that eIsSet treats as unset: strings to their _EDEFAULT
	 * constants, flags to false, references to null and lists to empty. eIsSet on the same feature
	 * then returns false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.GROUP__NAME:
				setName(NAME_EDEFAULT);
				return;
			case FormfieldPackage.GROUP__PROVIDER_FIELD_NAME:
				setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
				return;
			case FormfieldPackage.GROUP__READ_ONLY:
				setReadOnly(false);
				return;
			case FormfieldPackage.GROUP__HIDDEN:
				setHidden(false);
				return;
			case FormfieldPackage.GROUP__FILE_RESOURCE:
				setFileResource(false);
				return;
			case FormfieldPackage.GROUP__VALUE:
				setValue((AttributeValue)null);
				return;
			case FormfieldPackage.GROUP__HELP:
				setHelp((HelpProvider)null);
				return;
			case FormfieldPackage.GROUP__DESCRIPTOR:
				setDescriptor((AttributeDescriptor)null);
				return;
			case FormfieldPackage.GROUP__ASSOC_ARTIFACT:
				setAssocArtifact((Artifact)null);
				return;
			case FormfieldPackage.GROUP__UI:
				setUI((UI)null);
				return;
			case FormfieldPackage.GROUP__PROVIDER_VALUE:
				setProviderValue((AttributeValue)null);
				return;
			case FormfieldPackage.GROUP__CHILDREN:
				getChildren().clear();
				return;
			case FormfieldPackage.GROUP__CAPTION:
				setCaption((Caption)null);
				return;
			case FormfieldPackage.GROUP__WEB_DEPENDENT_FIELDS:
				getWebDependentFields().clear();
				return;
			case FormfieldPackage.GROUP__ASSOCIATED_ITEM_NAME:
				setAssociatedItemName(ASSOCIATED_ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.GROUP__AUTO_SORT:
				setAutoSort(false);
				return;
			case FormfieldPackage.GROUP__PAGE:
				setPage((FormPage)null);
				return;
			case FormfieldPackage.GROUP__ITEM_NAME:
				setItemName(ITEM_NAME_EDEFAULT);
				return;
			case FormfieldPackage.GROUP__FONT_SCHEME:
				setFontScheme((FontScheme)null);
				return;
			case FormfieldPackage.GROUP__ACTION:
				setAction((Action)null);
				return;
			case FormfieldPackage.GROUP__FORM_DATA:
				setFormData((FormData)null);
				return;
		}
		super.eUnset(eFeature);
	}

	/**
	 * Reads the inherited fields directly instead of calling getters, so asking whether a feature
	 * is set never creates a list or resolves a proxy.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.GROUP__NAME:
				// When the default is null, any non-null name counts as set; otherwise only a name
				// that differs from the default does. For example, with a null default, "x" is set
				// and null is not.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case FormfieldPackage.GROUP__PROVIDER_FIELD_NAME:
				return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
			case FormfieldPackage.GROUP__READ_ONLY:
				// Flags default to false, so only true counts as set, which matches eUnset writing
				// false.
				return readOnly != false;
			case FormfieldPackage.GROUP__HIDDEN:
				return hidden != false;
			case FormfieldPackage.GROUP__FILE_RESOURCE:
				return fileResource != false;
			case FormfieldPackage.GROUP__VALUE:
				return value != null;
			case FormfieldPackage.GROUP__HELP:
				return help != null;
			case FormfieldPackage.GROUP__DESCRIPTOR:
				return descriptor != null;
			case FormfieldPackage.GROUP__ASSOC_ARTIFACT:
				return assocArtifact != null;
			case FormfieldPackage.GROUP__UI:
				return uI != null;
			case FormfieldPackage.GROUP__PROVIDER_VALUE:
				return providerValue != null;
			case FormfieldPackage.GROUP__CHILDREN:
				// A list that was never created and one that is empty both count as unset, so
				// clearing the children has the same effect here as unsetting them.
				return children != null && !children.isEmpty();
			case FormfieldPackage.GROUP__CAPTION:
				return caption != null;
			case FormfieldPackage.GROUP__WEB_DEPENDENT_FIELDS:
				return webDependentFields != null && !webDependentFields.isEmpty();
			case FormfieldPackage.GROUP__ASSOCIATED_ITEM_NAME:
				return ASSOCIATED_ITEM_NAME_EDEFAULT == null ? associatedItemName != null : !ASSOCIATED_ITEM_NAME_EDEFAULT.equals(associatedItemName);
			case FormfieldPackage.GROUP__AUTO_SORT:
				return autoSort != false;
			case FormfieldPackage.GROUP__PAGE:
				return page != null;
			case FormfieldPackage.GROUP__ITEM_NAME:
				return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
			case FormfieldPackage.GROUP__FONT_SCHEME:
				return fontScheme != null;
			case FormfieldPackage.GROUP__ACTION:
				return action != null;
			case FormfieldPackage.GROUP__FORM_DATA:
				return formData != null;
		}
		return super.eIsSet(eFeature);
	}

	/**
	 * A group holds no value of its own. The artifact is passed to each child in list order, and
	 * nested groups repeat this further down the tree. If a child throws ProviderException, the
	 * loop stops and later children are left un-updated.
	 */
	public void updateValue(Artifact artifact) throws ProviderException
	{
		for (Iterator iter = getChildren().iterator(); iter.hasNext();)
		{
			// Each element of the children list must be a FormField; anything else throws
			// ClassCastException here.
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
		// The clone comes from the factory rather than from super.clone(), so only the features
		// set in the following lines carry over to it.
		Group clone = FormfieldFactory.eINSTANCE.createGroup();

		clone.setDescriptor(getDescriptor());
		clone.setCaption(getCaption());
		clone.setUI(getUI());
		clone.setFormData(getFormData() == null ? null : (FormData) getFormData().clone());
		clone.setFontScheme(getFontScheme());

		for (Iterator iter = getChildren().iterator(); iter.hasNext();)
		{
			FormField field = (FormField) iter.next();
			// Each child clones itself, so nested groups are copied recursively and the clone's
			// children keep this group's order. A CloneNotSupportedException from any child ends
			// the whole clone.
			clone.getChildren().add(field.clone());
		}

		return clone;
	}
}

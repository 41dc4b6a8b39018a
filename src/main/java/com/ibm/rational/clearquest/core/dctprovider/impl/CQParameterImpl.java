/*
 * Represents one ClearQuest parameter on top of the generic ParameterImpl. It adds a choice-list
 * type, a CQEntity reference and an original value, and routes EMF reflective access to the
 * inherited features. The value starts as an empty-string attribute value. The provider field name
 * and provider value fall back to the name and the value while they are unset. formatUserInputs
 * reduces typed text or a list of selections to one string, quoting or trimming each selection
 * depending on whether an action is given. setValue(String) chooses a list or a plain value from
 * the descriptor's type, so a descriptor must be set before it is called.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.artifact.core.impl.ParameterImpl;
import com.rational.clearquest.cqjni.CQEntity;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class CQParameterImpl extends ParameterImpl implements CQParameter {

	/**
	 * Starts at 2 and changes only through setChoiceListType. No logic in this class reads it.
	 */
	private int choiceListType = 2;
	/**
	 * Stored and returned as given. Nothing in this class uses the entity or the original value
	 * itself.
	 */
	private CQEntity cqEntity = null;
	private String originalValue = null;

	protected CQParameterImpl() {
		super();
		// The value starts non-null, so getProviderValue returns this empty-string value before
		// anything else is set. eUnset on the value sets it to null rather than restoring it.
		value = CoreFactory.eINSTANCE.createStringAttributeValue(""); //$NON-NLS-1$
	}

	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQParameter();
	}

	/**
	 * Reflective read. Booleans are boxed through the Boolean constants. References use basicGet
	 * when resolve is false, and basicGetProviderValue returns the raw field, which may be null
	 * where getProviderValue would fall back to the value.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_PARAMETER__NAME:
			return getName();
		case DctproviderPackage.CQ_PARAMETER__PROVIDER_FIELD_NAME:
			return getProviderFieldName();
		case DctproviderPackage.CQ_PARAMETER__READ_ONLY:
			return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		case DctproviderPackage.CQ_PARAMETER__HIDDEN:
			return isHidden() ? Boolean.TRUE : Boolean.FALSE;
		case DctproviderPackage.CQ_PARAMETER__FILE_RESOURCE:
			return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
		case DctproviderPackage.CQ_PARAMETER__VALUE:
			if (resolve)
				return getValue();
			return basicGetValue();
		case DctproviderPackage.CQ_PARAMETER__HELP:
			if (resolve)
				return getHelp();
			return basicGetHelp();
		case DctproviderPackage.CQ_PARAMETER__DESCRIPTOR:
			if (resolve)
				return getDescriptor();
			return basicGetDescriptor();
		case DctproviderPackage.CQ_PARAMETER__ASSOC_ARTIFACT:
			if (resolve)
				return getAssocArtifact();
			return basicGetAssocArtifact();
		case DctproviderPackage.CQ_PARAMETER__UI:
			if (resolve)
				return getUI();
			return basicGetUI();
		case DctproviderPackage.CQ_PARAMETER__PROVIDER_VALUE:
			if (resolve)
				return getProviderValue();
			return basicGetProviderValue();
		case DctproviderPackage.CQ_PARAMETER__MESSAGE_TEXT:
			return getMessageText();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The three boolean features cast newValue to Boolean and unbox it, so passing null throws
	 * NullPointerException. Unknown features go to the dynamic handler.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_PARAMETER__NAME:
			setName((String) newValue);
			return;
		case DctproviderPackage.CQ_PARAMETER__PROVIDER_FIELD_NAME:
			setProviderFieldName((String) newValue);
			return;
		case DctproviderPackage.CQ_PARAMETER__READ_ONLY:
			setReadOnly(((Boolean) newValue).booleanValue());
			return;
		case DctproviderPackage.CQ_PARAMETER__HIDDEN:
			setHidden(((Boolean) newValue).booleanValue());
			return;
		case DctproviderPackage.CQ_PARAMETER__FILE_RESOURCE:
			setFileResource(((Boolean) newValue).booleanValue());
			return;
		case DctproviderPackage.CQ_PARAMETER__VALUE:
			setValue((AttributeValue) newValue);
			return;
		case DctproviderPackage.CQ_PARAMETER__HELP:
			setHelp((HelpProvider) newValue);
			return;
		case DctproviderPackage.CQ_PARAMETER__DESCRIPTOR:
			setDescriptor((AttributeDescriptor) newValue);
			return;
		case DctproviderPackage.CQ_PARAMETER__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact) newValue);
			return;
		case DctproviderPackage.CQ_PARAMETER__UI:
			setUI((UI) newValue);
			return;
		case DctproviderPackage.CQ_PARAMETER__PROVIDER_VALUE:
			setProviderValue((AttributeValue) newValue);
			return;
		case DctproviderPackage.CQ_PARAMETER__MESSAGE_TEXT:
			setMessageText((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets each feature. The message text goes back to "" rather than to an EDEFAULT, and the
	 * value goes to null, not to the empty-string value given in the constructor.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_PARAMETER__NAME:
			setName(NAME_EDEFAULT);
			return;
		case DctproviderPackage.CQ_PARAMETER__PROVIDER_FIELD_NAME:
			setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
			return;
		case DctproviderPackage.CQ_PARAMETER__READ_ONLY:
			setReadOnly(false);
			return;
		case DctproviderPackage.CQ_PARAMETER__HIDDEN:
			setHidden(false);
			return;
		case DctproviderPackage.CQ_PARAMETER__FILE_RESOURCE:
			setFileResource(false);
			return;
		case DctproviderPackage.CQ_PARAMETER__VALUE:
			setValue((AttributeValue) null);
			return;
		case DctproviderPackage.CQ_PARAMETER__HELP:
			setHelp((HelpProvider) null);
			return;
		case DctproviderPackage.CQ_PARAMETER__DESCRIPTOR:
			setDescriptor((AttributeDescriptor) null);
			return;
		case DctproviderPackage.CQ_PARAMETER__ASSOC_ARTIFACT:
			setAssocArtifact((Artifact) null);
			return;
		case DctproviderPackage.CQ_PARAMETER__UI:
			setUI((UI) null);
			return;
		case DctproviderPackage.CQ_PARAMETER__PROVIDER_VALUE:
			setProviderValue((AttributeValue) null);
			return;
		case DctproviderPackage.CQ_PARAMETER__MESSAGE_TEXT:
			setMessageText("");
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reads the raw fields, so the fallbacks in the provider getters do not make those features
	 * count as set. The boolean features report set only when true.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DctproviderPackage.CQ_PARAMETER__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case DctproviderPackage.CQ_PARAMETER__PROVIDER_FIELD_NAME:
			return PROVIDER_FIELD_NAME_EDEFAULT == null ? providerFieldName != null : !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
		case DctproviderPackage.CQ_PARAMETER__READ_ONLY:
			return readOnly;
		case DctproviderPackage.CQ_PARAMETER__HIDDEN:
			return hidden;
		case DctproviderPackage.CQ_PARAMETER__FILE_RESOURCE:
			return fileResource;
		case DctproviderPackage.CQ_PARAMETER__VALUE:
			return value != null;
		case DctproviderPackage.CQ_PARAMETER__HELP:
			return help != null;
		case DctproviderPackage.CQ_PARAMETER__DESCRIPTOR:
			return descriptor != null;
		case DctproviderPackage.CQ_PARAMETER__ASSOC_ARTIFACT:
			return assocArtifact != null;
		case DctproviderPackage.CQ_PARAMETER__UI:
			return uI != null;
		case DctproviderPackage.CQ_PARAMETER__PROVIDER_VALUE:
			return providerValue != null;
		case DctproviderPackage.CQ_PARAMETER__MESSAGE_TEXT:
			// Any message text other than "" counts as set, and that includes null:
			// !"".equals(null) is true.
			return !"".equals(messageText);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the parent's form. Otherwise messageText is appended in parentheses, and
	 * a null text shows as "null".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageText: "); //$NON-NLS-1$
		result.append(messageText);
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc --> Falls back to the name when no provider field
	 * name is set. <!-- end-user-doc -->
	 */
	public String getProviderFieldName() {
		if (providerFieldName == null)
			return getName();
		else
			return super.getProviderFieldName();
	}

	/**
	 * <!-- begin-user-doc --> The provider value is assumed to be same as value.
	 * <!-- end-user-doc -->
	 */
	public AttributeValue getProviderValue() {
		if (providerValue == null)
			return value;
		else
			return providerValue;
	}

	/**
	 * Builds one string from typed text or from a list of selections. With no selections it
	 * returns userInputs, or "" when that is null. If the choices exist, free entries are barred
	 * and only one may be picked, the first selection is returned unchanged. Without an action
	 * each selection is quoted. With an action each one is cut at its delimiters and joined by
	 * single spaces.
	 */
	public String formatUserInputs(Action action, String userInputs, EList userSelections, ProviderLocation providerLocation) {
		if (userSelections == null || userSelections.size() == 0 ) {
			if ( userInputs != null) {
				return userInputs;
			}
			else {
				return "";
			}
		}

		// This point is reached only with at least one selection, and here the descriptor must be
		// non-null.
		AttributeDescriptor desc = getDescriptor();
		if (desc.getChoicesList() != null && desc.getChoicesList().size() != 0) {
			
			if (!desc.isNonChoicesAllowed() && !desc.isMultiSelect()) {
				return (String) userSelections.get(0);
			}
		}

		// Without an action, user selections are quoted in case they have white space
		if (action == null) {
			
			// If there is only one selection and it is just an empty string, then we
			// should treat this as if no selection at all was made to return an
			// empty string as opposed to a string containing quotes
			if (userSelections.size() == 1 && 
					((String) userSelections.get(0)).trim().equals("")) {
				return "";
			}
			
			// Example: selections [a, b c] build "a" "b c" with a trailing space, which the final
			// trim removes. The if and the while append the same quoted form, so every selection
			// is treated alike.
			StringBuffer buf = new StringBuffer();
			Iterator i = userSelections.iterator();
			if (i.hasNext()) {
				String str = (String) i.next();
				buf.append("\""); //$NON-NLS-1$
				buf.append(str);
				buf.append("\" "); //$NON-NLS-1$
			}
			while (i.hasNext()) {
				String str = (String) i.next();
				buf.append("\""); //$NON-NLS-1$
				buf.append(str);
				buf.append("\" "); //$NON-NLS-1$
			}
			return buf.toString().trim();
		}

		// Example with an action: selections ["AB|12", "x -- y"] are cut to "AB" and "x", giving
		// "AB x".
		StringBuffer buf = new StringBuffer();
		Iterator i = userSelections.iterator();
		if (i.hasNext()) {
			String str = (String) i.next();
			eliminateDeliminators(buf, str);
		}
		while (i.hasNext()) {
			buf.append(" "); //$NON-NLS-1$
			String str = (String) i.next();
			eliminateDeliminators(buf, str);
		}
		return buf.toString();
	}

	/**
	 * Keeps the text before the first "|", or, only when there is no pipe, before the first " --
	 * ". A pipe therefore wins even if " -- " comes earlier. A piece that still contains a space
	 * is followed by a newline. Example: ["a b|c", "d"] joined by formatUserInputs gives "a b\n
	 * d".
	 */
	private void eliminateDeliminators(StringBuffer buf, String str) {
		int pipeIndex = str.indexOf("|"); //$NON-NLS-1$
		int colIndex = str.indexOf(" -- "); //$NON-NLS-1$

		if (pipeIndex != -1)
			str = str.substring(0, pipeIndex);
		else if (colIndex != -1)
			str = str.substring(0, colIndex);

		if (str.indexOf(" ") != -1) //$NON-NLS-1$
			buf.append(str + "\n"); //$NON-NLS-1$
		else
			buf.append(str);
	}

	/**
	 * <!-- begin-user-doc --> Override the setValue to make sure that any multi
	 * value type update the value correctly based on the descriptor.
	 * <!-- end-user-doc -->
	 */
	public void setValue(String value) throws ProviderException {
		// The descriptor and its type must be non-null. Type values 2, 5 and 6 wrap the string in
		// a list attribute value made by the factory; every other type uses the parent's string
		// setter.
		switch (getDescriptor().getType().getValue()) {
		case 2:
		case 5:
		case 6:
			super.setValue(CoreFactory.eINSTANCE.createListAttributeValue(value));
			break;
		default:
			super.setValue(value);
		}
	}

	@Override
	public int getChoiceListType() {
		return this.choiceListType;
	}

	@Override
	public void setChoiceListType(int type) {
		this.choiceListType = type;
	}

	@Override
	public CQEntity getCQEntity() {
		return this.cqEntity;

	}

	@Override
	public void setCQEntity(CQEntity ent) {
		this.cqEntity = ent;
	}

	@Override
	public String getOriginalValue() {
		return originalValue;
	}

	@Override
	public void setOriginalValue(String value) {
		originalValue = value;
	}

}

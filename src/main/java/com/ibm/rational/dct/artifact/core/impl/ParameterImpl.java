/*
 * Gives the Parameter model object an abstract base: an attribute whose user-input hooks by
 * default do nothing on change, pass input through unchanged and accept any input, for subclasses
 * to override. The reflective eGet, eSet, eUnset and eIsSet methods map feature IDs 0 to 10 onto
 * the inherited typed accessors. Any other feature goes to EMF's dynamic feature handling rather
 * than to the superclass.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.UI;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Parameter</b></em>'.
 */
public abstract class ParameterImpl extends AttributeImpl implements Parameter
{

	protected ParameterImpl()
	{
		super();
	}

	/**
	 * Returns the Parameter EClass, the reference class the reflective methods use when deriving
	 * feature IDs.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return CorePackage.eINSTANCE.getParameter();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.dct.artifact.core.Parameter#userInputChanged(com.ibm.rational.dct.artifact.core.Action)
	 */
	public void userInputChanged(Action action)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.dct.artifact.core.Parameter#formatUserInputs(com.ibm.rational.dct.artifact.core.Action,
	 *      java.lang.String, org.eclipse.emf.common.util.EList, com.ibm.rational.dct.artifact.core.ProviderLocation)
	 */
	public String formatUserInputs(Action action, String theUserInputs, EList theUserSelections, ProviderLocation theProvider)
	{
		// The default formatting ignores the action, selections and provider and returns the typed
		// input as is, so abc stays abc and null stays null.
		return theUserInputs;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.dct.artifact.core.Parameter#validateUserInput(com.ibm.rational.dct.artifact.core.Action,
	 *      java.lang.String)
	 */
	public boolean validateUserInput(Action action, String theUserInputToValidate)
	{
		// Every input is accepted by default, including null and empty strings.
		return true;
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0 :
				return getName();
			case 1 :
				return getProviderFieldName();
			case 2 :
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case 3 :
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case 4 :
				return isFileResource() ? Boolean.TRUE : Boolean.FALSE;
			case 5 :
				// Features 5 to 10 are references: resolve true uses the resolving getter, and
				// false uses the basicGet accessor, which returns the stored reference.
				if (resolve)
					return getValue();
				return basicGetValue();
			case 6 :
				if (resolve)
					return getHelp();
				return basicGetHelp();
			case 7 :
				if (resolve)
					return getDescriptor();
				return basicGetDescriptor();
			case 8 :
				if (resolve)
					return getAssocArtifact();
				return basicGetAssocArtifact();
			case 9 :
				if (resolve)
					return getUI();
				return basicGetUI();
			case 10 :
				if (resolve)
					return getProviderValue();
				return basicGetProviderValue();
		}
		// IDs outside 0 to 10 fall to eDynamicGet, not to the superclass's eGet.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				setProviderFieldName((String) newValue);
				return;
			case 2 :
				// The Boolean cast means a non-Boolean value throws ClassCastException.
				setReadOnly((Boolean) newValue);
				return;
			case 3 :
				setHidden((Boolean) newValue);
				return;
			case 4 :
				setFileResource((Boolean) newValue);
				return;
			case 5 :
				setValue((AttributeValue) newValue);
				return;
			case 6 :
				setHelp((HelpProvider) newValue);
				return;
			case 7 :
				setDescriptor((AttributeDescriptor) newValue);
				return;
			case 8 :
				setAssocArtifact((Artifact) newValue);
				return;
			case 9 :
				setUI((UI) newValue);
				return;
			case 10 :
				setProviderValue((AttributeValue) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			// Resets flags to false, references to null and the two strings to their declared
			// defaults, matching the checks in eIsSet so an unset feature reads as not set.
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				setProviderFieldName(PROVIDER_FIELD_NAME_EDEFAULT);
				return;
			case 2 :
				setReadOnly(false);
				return;
			case 3 :
				setHidden(false);
				return;
			case 4 :
				setFileResource(false);
				return;
			case 5 :
				setValue((AttributeValue) null);
				return;
			case 6 :
				setHelp((HelpProvider) null);
				return;
			case 7 :
				setDescriptor((AttributeDescriptor) null);
				return;
			case 8 :
				setAssocArtifact((Artifact) null);
				return;
			case 9 :
				setUI((UI) null);
				return;
			case 10 :
				setProviderValue((AttributeValue) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0 :
				// Null-safe compare against the default name: with a null default, any non-null
				// name counts as set.
				return NAME_EDEFAULT == null
					? name != null
					: !NAME_EDEFAULT.equals(name);
			case 1 :
				return PROVIDER_FIELD_NAME_EDEFAULT == null
					? providerFieldName != null
					: !PROVIDER_FIELD_NAME_EDEFAULT.equals(providerFieldName);
			case 2 :
				// Flags count as set only when true, and references only when non-null.
				return readOnly;
			case 3 :
				return hidden;
			case 4 :
				return fileResource;
			case 5 :
				return value != null;
			case 6 :
				return help != null;
			case 7 :
				return descriptor != null;
			case 8 :
				return assocArtifact != null;
			case 9 :
				return uI != null;
			case 10 :
				return providerValue != null;
		}
		return eDynamicIsSet(eFeature);
	}

} // ParameterImpl

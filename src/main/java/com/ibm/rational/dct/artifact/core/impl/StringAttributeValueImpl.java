/*
 * Adds reflective EMF access and a String setter to an attribute value whose data lives in the
 * inherited value field and modified flag. Writes through eSet, eUnset and setValue all go to
 * setValue_2. The modified flag at ID 1 can be read and tested here, but eSet does not write it.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.StringAttributeValue;

import java.text.ParseException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class StringAttributeValueImpl extends AttributeValueImpl implements StringAttributeValue
{
	protected StringAttributeValueImpl()
	{
		super();
	}

	protected StringAttributeValueImpl(String val)
	{
		// Assigns the inherited field directly instead of calling setValue_2, so no notification
		// is sent from here.
		super.value = val;
	}

	protected EClass eStaticClass()
	{
		return CorePackage.eINSTANCE.getStringAttributeValue();
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				return getValue();
			case 1:
				return isModified();
		}
		return eDynamicGet(eFeature, resolve);
	}

	
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				// The raw Object is passed on without a cast to String.
				setValue_2(newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				setValue_2(VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 1:
				// Returns the flag's own value, so false counts as not set.
				return modified;
		}
		return eDynamicIsSet(eFeature);
	}

	public void setValue(String value) throws ParseException {
		setValue_2(value);
	}
}

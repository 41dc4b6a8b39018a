/*
 * Wraps a single string as an EMF object with one feature at local ID 0. setString fires a SET
 * notification with the old and new values when listeners are attached. The reflective eGet, eSet,
 * eUnset and eIsSet methods map ID 0 onto that field and send any other feature to the dynamic
 * store.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.StringHolder;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class StringHolderImpl extends EObjectImpl implements StringHolder
{
	protected StringHolderImpl()
	{
	}

	protected EClass eStaticClass()
	{
		return CorePackage.eINSTANCE.getStringHolder();
	}

	/**
	 * Because the default is null, eUnset clears the string to null and eIsSet reduces to a null
	 * check.
	 */
	protected static final String STRING_EDEFAULT = null;

	protected String string = STRING_EDEFAULT;

	public String getString()
	{
		return string;
	}

	public void setString(String newString)
	{
		String oldString = string;
		string = newString;
		// The notification is built only when listeners are attached; the assignment above happens
		// either way.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldString, string));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				return getString();
		}
		return eDynamicGet(eFeature, resolve);
	}

	
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				setString((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				setString(STRING_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				// For example, after setString("abc") this returns true, and after eUnset it
				// returns false.
				return STRING_EDEFAULT == null ? string != null : !STRING_EDEFAULT.equals(string);
		}
		return eDynamicIsSet(eFeature);
	}

	
	public String toString()
	{
		// For a proxy only the base string is returned. Otherwise the held string is appended, and
		// StringBuffer writes "null" when it is unset.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (string: ");
		result.append(string);
		result.append(')');
		return result.toString();
	}

}

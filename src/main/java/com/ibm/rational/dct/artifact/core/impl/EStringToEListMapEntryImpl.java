/*
 * Represents one entry of an EMF map from String keys to EList values, with the key as feature 0
 * and the value as feature 1. The typed accessors hold the state. The reflective eGet, eSet,
 * eUnset and eIsSet methods and the untyped getKey, setKey, getValue and setValue all route
 * through those accessors, so a change made any way sends a SET notification when listeners need
 * one. The entry caches its key's hash for the owning map and finds that map through its
 * container.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.CorePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EStringToEListMapEntryImpl extends
		EObjectImpl implements BasicEMap.Entry {
	
	protected EStringToEListMapEntryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getEStringToEListMapEntry();
	}

	protected static final String KEY_EDEFAULT = null;

	protected String key = KEY_EDEFAULT;

	protected static final EList VALUE_EDEFAULT = null;

	protected EList value = VALUE_EDEFAULT;

	public String getTypedKey() {
		return key;
	}

	public void setTypedKey(String newKey) {
		String oldKey = key;
		key = newKey;
		// The field is updated before this check, so the notification carries the old key and the
		// key actually stored, under feature id 0.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldKey, key));
	}

	public EList getTypedValue() {
		return value;
	}

	public void setTypedValue(EList newValue) {
		EList oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValue, value));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Ids other than 0 and 1 fall through to dynamic feature handling.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				return getTypedKey();
			case 1:
				return getTypedValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				setTypedKey((String)newValue);
				return;
			case 1:
				setTypedValue((EList)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				setTypedKey(KEY_EDEFAULT);
				return;
			case 1:
				setTypedValue(VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				// Because the default is null, this reduces to key != null.
				return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
			case 1:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (key: ");
		result.append(key);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

	/**
	 * -1 marks the hash as not yet computed.
	 */
	protected int hash = -1;

	public int getHash() {
		// The hash is computed lazily from the current key and then reused: a null key gives 0,
		// and the key "a" caches 97. A key whose hashCode is itself -1 is recomputed on every
		// call.
		if (hash == -1) {
			Object theKey = getKey();
			hash = (theKey == null ? 0 : theKey.hashCode());
		}
		return hash;
	}

	public void setHash(int hash) {
		this.hash = hash;
	}

	public Object getKey() {
		return getTypedKey();
	}

	public void setKey(Object key) {
		// A key that is not a String fails here with ClassCastException.
		setTypedKey((String)key);
	}

	public Object getValue() {
		return getTypedValue();
	}

	public Object setValue(Object value) {
		// Returns the previous value, as the Map.Entry setValue contract requires.
		Object oldValue = getValue();
		setTypedValue((EList)value);
		return oldValue;
	}

	public EMap getEMap() {
		EObject container = eContainer();
		// Returns null when the entry has no container; otherwise asks the container for the value
		// of the feature that holds this entry.
		return container == null ? null : (EMap)container.eGet(eContainmentFeature());
	}

} //EStringToEListMapEntryImpl

/*
 * Stores a list attribute's value as an EList of strings that can also be read and written as
 * newline-separated text. Text is split into list items by toList and joined back by toString.
 * After construction, both setValue overloads pass the list to the inherited setValue_2.
 * Reflective access exposes the list as feature 0 and the modified flag as feature 1.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.ListAttributeValue;

import java.text.ParseException;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ListAttributeValueImpl extends
		AttributeValueImpl implements ListAttributeValue {
	
	protected ListAttributeValueImpl() {
		super();
		value = new BasicEList();
	}
	
	/**
	 * Keeps the given list itself rather than a copy.
	 */
	protected ListAttributeValueImpl(EList list) {
		super();
		value = list;
	}
	
	protected ListAttributeValueImpl(String list) {
		super();
		value = toList(list);		
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getListAttributeValue();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getValue();
			case 1:
				return isModified() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Only the list feature is writable here; the modified flag falls through to
				// dynamic handling.
				setValue_2(newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setValue_2(VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 1:
				return modified;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void setValue(String item) throws ParseException {
		super.setValue_2(toList(item));
	}
	
	private EList toList(String item) {
		EList list = new BasicEList();
		// StringTokenizer skips empty tokens, so "a\n\nb" yields [a, b] and "" yields an empty
		// list.
		StringTokenizer st = new StringTokenizer(item, "\n");
		
		while (st.hasMoreTokens()) {
		    list.add(st.nextToken());
		}
		
		return list;
	}
	
	@Override
	public String toString() {
	
		// Items are joined with newlines and the result is trimmed, so [" a", "b"] becomes "a\nb".
		// Any item that is not a String makes the whole result empty.
		Iterator ii = ((EList)value).iterator();
		String returnString = "";
		
		while (ii.hasNext()) {
			Object obj = ii.next();
			if (obj instanceof String) {
				String s = (String) obj;
				returnString += s + "\n";
			}
			else
				return "";
		}
		
		return returnString.trim();
	}

	public void setValue(EList list) {
		super.setValue_2(list);
	}
	
} //ListAttributeValueImpl

/*
 * Holds an ordered list of Parameter objects and finds one by name or by provider field name. The
 * list is created lazily on first access, and the EMF reflective methods map the class's one
 * feature, parameterList, onto it; any other feature goes to the dynamic handlers.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQParameterList;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.dct.artifact.core.Parameter;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CQParameterListImpl extends EObjectImpl implements CQParameterList {

	/**
	 * Stays null until getParameterList first runs. eIsSet reads this field directly, so checking
	 * it never creates the list.
	 */
	protected EList parameterList = null;

	protected CQParameterListImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQParameterList();
	}

	public EList getParameterList() {
		if (parameterList == null) {
			parameterList = new BasicEList();
		}
		return parameterList;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case DctproviderPackage.CQ_PARAMETER_LIST__PARAMETER_LIST:
			return getParameterList();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case DctproviderPackage.CQ_PARAMETER_LIST__PARAMETER_LIST:
			// Replaces the whole list: it is cleared first and then refilled, so newValue must be
			// a Collection.
			getParameterList().clear();
			getParameterList().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case DctproviderPackage.CQ_PARAMETER_LIST__PARAMETER_LIST:
			getParameterList().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case DctproviderPackage.CQ_PARAMETER_LIST__PARAMETER_LIST:
			return parameterList != null && !parameterList.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Linear scan in list order that returns the first match, or null when none matches, so a
	 * later parameter with the same name is never returned. A parameter with a null name throws,
	 * because equals is called on that name.
	 */
	public Parameter findByName(String name) {
		Iterator ii = getParameterList().iterator();
		while (ii.hasNext()) {
			Parameter p = (Parameter) ii.next();
			if (p.getName().equals(name))
				return p;
		}
		return null;
	}

	/**
	 * Same scan over getProviderFieldName. For a CQParameterImpl with no provider field name set,
	 * this compares its name instead.
	 */
	public Parameter findByProviderName(String providerName) {
		Iterator ii = getParameterList().iterator();
		while (ii.hasNext()) {
			Parameter p = (Parameter) ii.next();
			if (p.getProviderFieldName().equals(providerName))
				return p;
		}
		return null;
	}
}

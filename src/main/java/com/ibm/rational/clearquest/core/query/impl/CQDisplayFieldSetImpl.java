/*
 * Gives the display field set EMF's reflective access to its two features, the parent and the
 * display field list. eGet, eSet, eUnset and eIsSet each turn the feature into an ID with
 * eDerivedStructuralFeatureID and switch on it, sending known IDs to the typed accessors and any
 * other ID to the matching eDynamic method. eInverseRemove keeps the list in step when a listed
 * field is detached from the other end, and clears the container link when the ID is negative.
 */
package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.query.core.impl.DisplayFieldSetImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>CQ Display Field Set</b></em>'.
 * 
 */
public class CQDisplayFieldSetImpl extends DisplayFieldSetImpl implements CQDisplayFieldSet {
	protected CQDisplayFieldSetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CQQueryPackage.eINSTANCE.getCQDisplayFieldSet();
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A nonnegative ID names one of this class's features. A negative ID is the link to the
		// container, so the last line clears that link by setting the container to null.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case CQQueryPackage.CQ_DISPLAY_FIELD_SET__DISPLAY_FIELD:
				// The entry is removed without sending the inverse notification back, since the
				// other end is already detaching.
				return ((InternalEList) getDisplayField()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_DISPLAY_FIELD_SET__PARENT:
			return getParent();
		case CQQueryPackage.CQ_DISPLAY_FIELD_SET__DISPLAY_FIELD:
			return getDisplayField();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_DISPLAY_FIELD_SET__PARENT:
			setParent(newValue);
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD_SET__DISPLAY_FIELD: {
			// Clearing first and then adding makes eSet a full replacement: setting [a, b] on a
			// list holding [c] leaves exactly [a, b]. The new value must be a Collection or the
			// cast fails.
			getDisplayField().clear();
			getDisplayField().addAll((Collection) newValue);
			return;
		}
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_DISPLAY_FIELD_SET__PARENT:
			setParent(PARENT_EDEFAULT);
			return;
		case CQQueryPackage.CQ_DISPLAY_FIELD_SET__DISPLAY_FIELD:
			getDisplayField().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_DISPLAY_FIELD_SET__PARENT:
			return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
		case CQQueryPackage.CQ_DISPLAY_FIELD_SET__DISPLAY_FIELD:
			// An empty list counts as unset, just as a list never created does. After eUnset
			// clears the list, eIsSet reports false.
			return displayField != null && !displayField.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

}

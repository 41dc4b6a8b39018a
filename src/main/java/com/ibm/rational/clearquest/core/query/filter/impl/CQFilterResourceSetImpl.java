/*
 * Gives the ClearQuest filter resource set its own meta class and reflective access to two
 * features it takes from the base set: a parent and a list of filter resources. Each reflective
 * call first maps the incoming feature ID into this class's numbering. It then handles those two
 * features here and passes any other ID to the dynamic-feature fallback. The fields, setters and
 * list getter reached from here come from the base class.
 */
package com.ibm.rational.clearquest.core.query.filter.impl;

import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.query.core.filter.impl.FilterResourceSetImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>CQ Filter Resource Set</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.query.filter.impl.CQFilterResourceSetImpl#getFilterResource <em>Filter Resource</em>}</li>
 * </ul>
 */
public class CQFilterResourceSetImpl extends FilterResourceSetImpl implements CQFilterResourceSet {

    protected CQFilterResourceSetImpl() {
		super();
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet <em>CQ Filter Resource Set</em>}'.
     * <!-- end-user-doc -->
     */
    protected EClass eStaticClass() {
		// Reflective lookups on this object use this meta class, taken from the package singleton,
		// rather than the base set's meta class.
		return CQFilterPackage.eINSTANCE.getCQFilterResourceSet();
    }

	/**
	 * The filter resources form a containment list; removing a child from it goes through
	 * the list so that both ends stay consistent.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// A null baseClass means featureID already uses this class's numbering; otherwise it
			// is first translated from the numbering of baseClass.
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case CQFilterPackage.CQ_FILTER_RESOURCE_SET__FILTER_RESOURCE:
					return ((InternalEList)getFilterResource()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID arrives when this object is being detached from its container, so
		// only the container link is cleared and no list is touched.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_FILTER_RESOURCE_SET__PARENT:
				return getParent();
			case CQFilterPackage.CQ_FILTER_RESOURCE_SET__FILTER_RESOURCE:
				return getFilterResource();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_FILTER_RESOURCE_SET__PARENT:
				setParent(newValue);
				return;
			case CQFilterPackage.CQ_FILTER_RESOURCE_SET__FILTER_RESOURCE:
				// Replacing the list clears it and then adds every element of newValue, so
				// newValue must be a Collection; the cast is evaluated after the clear.
				getFilterResource().clear();
				getFilterResource().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_FILTER_RESOURCE_SET__PARENT:
				// Unsetting goes through setParent with PARENT_EDEFAULT, so it follows the same
				// path as an ordinary set.
				setParent(PARENT_EDEFAULT);
				return;
			case CQFilterPackage.CQ_FILTER_RESOURCE_SET__FILTER_RESOURCE:
				getFilterResource().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_FILTER_RESOURCE_SET__PARENT:
				// The comparison with the default is null-safe: when PARENT_EDEFAULT is null, any
				// non-null parent counts as set.
				return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
			case CQFilterPackage.CQ_FILTER_RESOURCE_SET__FILTER_RESOURCE:
				// A list that was never created and an empty list both report unset, so after
				// eUnset clears the list this returns false.
				return filterResource != null && !filterResource.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //CQFilterResourceSetImpl

package com.ibm.rational.query.core.filter.impl;

import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.FilterResourceSet;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Resource Set</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.rational.query.core.filter.impl.FilterResourceSetImpl#getParent <em>Parent</em>}</li>
 *     <li>{@link com.ibm.rational.query.core.filter.impl.FilterResourceSetImpl#getFilterResource <em>Filter Resource</em>}</li>
 *   </ul>
 * </p>
 *
 * @generated
 */
public class FilterResourceSetImpl extends EObjectImpl implements FilterResourceSet {
	/**
	 * The default value of the '{@link #getParent() <em>Parent</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected static final Object PARENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected Object parent = PARENT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFilterResource() <em>Filter Resource</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFilterResource()
	 * @generated
	 * @ordered
	 */
	protected EList filterResource = null;

	protected FilterResourceSetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FilterPackage.eINSTANCE.getFilterResourceSet();
	}

	/**
	 * The parent is not saved (transient); a loaded set falls back to its containing query.
	 */
	public Object getParent() {
		return parent != null ? parent : eContainer();
	}

	public void setParent(Object newParent) {
		Object oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilterPackage.FILTER_RESOURCE_SET__PARENT, oldParent, parent));
	}

	public EList getFilterResource() {
		if (filterResource == null) {
			filterResource = new EObjectContainmentEList(FilterResource.class, this, FilterPackage.FILTER_RESOURCE_SET__FILTER_RESOURCE);
		}
		return filterResource;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case FilterPackage.FILTER_RESOURCE_SET__FILTER_RESOURCE:
					return ((InternalEList)getFilterResource()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case FilterPackage.FILTER_RESOURCE_SET__PARENT:
				return getParent();
			case FilterPackage.FILTER_RESOURCE_SET__FILTER_RESOURCE:
				return getFilterResource();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case FilterPackage.FILTER_RESOURCE_SET__PARENT:
				setParent(newValue);
				return;
			case FilterPackage.FILTER_RESOURCE_SET__FILTER_RESOURCE:
				getFilterResource().clear();
				getFilterResource().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case FilterPackage.FILTER_RESOURCE_SET__PARENT:
				setParent(PARENT_EDEFAULT);
				return;
			case FilterPackage.FILTER_RESOURCE_SET__FILTER_RESOURCE:
				getFilterResource().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case FilterPackage.FILTER_RESOURCE_SET__PARENT:
				return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
			case FilterPackage.FILTER_RESOURCE_SET__FILTER_RESOURCE:
				return filterResource != null && !filterResource.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (parent: ");
		result.append(parent);
		result.append(')');
		return result.toString();
	}

} //FilterResourceSetImpl

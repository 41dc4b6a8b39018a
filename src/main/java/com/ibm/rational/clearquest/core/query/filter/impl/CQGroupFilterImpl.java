package com.ibm.rational.clearquest.core.query.filter.impl;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.util.CQGroupFilterHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;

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
 * An implementation of the model object '<em><b>CQ Group Filter</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.query.filter.impl.CQGroupFilterImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.filter.impl.CQGroupFilterImpl#getFilterResource <em>Filter Resource</em>}</li>
 * </ul>
 */
public class CQGroupFilterImpl extends EObjectImpl implements CQGroupFilter {
    /**
     * <!-- begin-user-doc -->
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- end-user-doc -->
     * @see #getName()
     */
    protected static final String NAME_EDEFAULT = null;
    /**
     * <!-- begin-user-doc -->
     * The name of the filter group.
     * <!-- end-user-doc -->
     */
    protected String name = NAME_EDEFAULT;

    /**
     * <!-- begin-user-doc -->
     * The contained filter resources.
     * <!-- end-user-doc -->
     * @see #getFilterResource()
     */
    protected EList filterResource = null;

    /**
     * Protected so that instances are normally made through the package factory.
     */
    protected CQGroupFilterImpl() {
		super();
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the meta object for class '{@link com.ibm.rational.clearquest.core.query.filter.CQGroupFilter <em>CQ Group Filter</em>}'.
     * <!-- end-user-doc -->
     */
    protected EClass eStaticClass() {
		return CQFilterPackage.eINSTANCE.getCQGroupFilter();
    }

	public String getName() {
		return name;
	}

	/**
	 * Listeners are told the old and new name only when some adapter needs notifications.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CQFilterPackage.CQ_GROUP_FILTER__NAME, oldName, name));
	}

	/**
	 * The list is created lazily as a containment list. Adding a child here moves it out of any
	 * earlier container.
	 */
	public EList getFilterResource() {
		if (filterResource == null) {
			filterResource = new EObjectContainmentEList(CQFilterResource.class, this, CQFilterPackage.CQ_GROUP_FILTER__FILTER_RESOURCE);
		}
		return filterResource;
	}

	/**
	 * A child leaving the contained filter resource list is removed through it so ownership stays
	 * consistent.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case CQFilterPackage.CQ_GROUP_FILTER__FILTER_RESOURCE:
					return ((InternalEList)getFilterResource()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID refers to the container link, so the container is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_GROUP_FILTER__NAME:
				return getName();
			case CQFilterPackage.CQ_GROUP_FILTER__FILTER_RESOURCE:
				return getFilterResource();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_GROUP_FILTER__NAME:
				setName((String)newValue);
				return;
			case CQFilterPackage.CQ_GROUP_FILTER__FILTER_RESOURCE:
				// The list is cleared before the new elements are added, so the new value fully
				// replaces the old contents; newValue must be a Collection.
				getFilterResource().clear();
				getFilterResource().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_GROUP_FILTER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CQFilterPackage.CQ_GROUP_FILTER__FILTER_RESOURCE:
				getFilterResource().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CQFilterPackage.CQ_GROUP_FILTER__NAME:
				// Compares against the default value while handling a null default, so a null name
				// counts as not set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CQFilterPackage.CQ_GROUP_FILTER__FILTER_RESOURCE:
				// This checks the field directly rather than calling getFilterResource, so asking
				// eIsSet never creates an empty list.
				return filterResource != null && !filterResource.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies show only the base text, because their fields hold no loaded data.
		if (eIsProxy())
			return super.toString();
	
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

    /**
     * Finds the owning query through the helper and sends one change event for it to every
     * registered listener.
     */
    private void fireChangeEvent() {
    	// Notify listeners that the owning query has changed.
        CQGroupFilterHelper filterHelper = new CQGroupFilterHelper( this );

        CQQuery query = filterHelper.findCQQuery();

        QueryDataChangeEvent event = new QueryDataChangeEvent ( query );
        event.setChanged ( true);

        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent ( event);
    }

} //CQGroupFilterImpl

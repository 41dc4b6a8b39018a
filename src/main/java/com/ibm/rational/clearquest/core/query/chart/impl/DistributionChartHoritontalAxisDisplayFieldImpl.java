/*
 * Holds one named chart field and its SortType as an EMF model object;
 * DistributionChartParametersImpl uses it for the horizontal axis and both legends. Each setter
 * stores the new value and then, only if adapters are listening, sends a SET notification with the
 * old and new values. The reflective eGet, eSet, eUnset and eIsSet methods map the feature to its
 * ID and hand off to the typed accessors, using dynamic handling for any other feature.
 */
package com.ibm.rational.clearquest.core.query.chart.impl;

import com.ibm.rational.clearquest.core.query.chart.ChartFactory;
import com.ibm.rational.clearquest.core.query.chart.ChartPackage;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartHoritontalAxisDisplayField;
import com.ibm.rational.query.core.SortType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class DistributionChartHoritontalAxisDisplayFieldImpl extends EObjectImpl implements
		DistributionChartHoritontalAxisDisplayField {
	
	/**
	 * Starts at NO_SORT_LITERAL. Static constants are set up before instance fields, so it is fine
	 * to refer to SORT_TYPE_EDEFAULT here even though it is declared further down.
	 */
	protected SortType sortType = SORT_TYPE_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected static final SortType SORT_TYPE_EDEFAULT = SortType.NO_SORT_LITERAL;
	protected String name = NAME_EDEFAULT;

	/**
	 * Protected; clone gets its new instances from ChartFactory.eINSTANCE rather than from this
	 * constructor.
	 */
	protected DistributionChartHoritontalAxisDisplayFieldImpl() {
		super();
	}

	/**
	 * Links the instance to its EClass in ChartPackage, which is the metadata the reflective
	 * feature lookups use.
	 */
	protected EClass eStaticClass() {
		return ChartPackage.eINSTANCE.getDistributionChartHoritontalAxisDisplayField();
	}

	public String getName() {
		return name;
	}

	/**
	 * Null is stored as is and means unset, because NAME_EDEFAULT is null.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__NAME, oldName, name));
	}

	public SortType getSortType() {
		return sortType;
	}

	public void setSortType(SortType newSortType) {
		SortType oldSortType = sortType;
		// A null argument becomes the default, so sortType is never null after a set. For example,
		// setSortType(null) stores NO_SORT_LITERAL, and eIsSet then reports the feature as unset.
		sortType = newSortType == null ? SORT_TYPE_EDEFAULT : newSortType;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__SORT_TYPE, oldSortType, sortType));
	}
	
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Builds a new instance through the factory, not through Object.clone, and copies only the
		// two attributes; listeners on this object are not carried over.
		DistributionChartHoritontalAxisDisplayField copyOfdistributionChartHoritontalAxisField = ChartFactory.eINSTANCE.createDistributionChartHoritontalAxisDisplayField();
		copyOfdistributionChartHoritontalAxisField.setName(getName());
		copyOfdistributionChartHoritontalAxisField.setSortType(getSortType());
		return copyOfdistributionChartHoritontalAxisField;
	}

	/**
	 * The resolve flag only matters for dynamic features, because both static features are plain
	 * attributes with no proxies.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__NAME:
				return getName();
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__SORT_TYPE:
				return getSortType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__NAME:
				setName((String)newValue);
				return;
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__SORT_TYPE:
				setSortType((SortType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting goes through the normal setters, so listeners get an ordinary SET notification
	 * that carries the default value.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__SORT_TYPE:
				setSortType(SORT_TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__NAME:
				// Because NAME_EDEFAULT is null, this reduces to name != null, so an empty string
				// still counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__SORT_TYPE:
				// Compares by identity against the default literal, so explicitly assigning
				// NO_SORT_LITERAL also reads as unset.
				return sortType != SORT_TYPE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy's attributes are not loaded, so it prints only the base form.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", sortType: ");
		result.append(sortType);
		result.append(')');
		return result.toString();
	}

} //DistributionChartHoritontalAxisDisplayFieldImpl

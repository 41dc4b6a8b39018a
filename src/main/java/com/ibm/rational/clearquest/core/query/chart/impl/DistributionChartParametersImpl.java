/*
 * Holds the four references that lay out a distribution chart: a horizontal axis, a vertical axis,
 * and a first and second legend. The horizontal axis and both legends use the sortable horizontal
 * field type, while the vertical axis uses its own type, which carries an aggregate function. Each
 * getter resolves a proxy on first access, caches the result in the field, and sends a RESOLVE
 * notification if the object changed. Each basicGet method returns the stored reference untouched,
 * and eGet chooses between the two by its resolve flag. clone copies each non-null reference by
 * calling that field's own clone, so the copy does not share field objects with the original.
 */
package com.ibm.rational.clearquest.core.query.chart.impl;

import com.ibm.rational.clearquest.core.query.chart.ChartFactory;
import com.ibm.rational.clearquest.core.query.chart.ChartPackage;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartHoritontalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartParameters;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartVerticalAxisDisplayField;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Distribution Chart Parameters</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartParametersImpl#getHorizontalAxis <em>Horizontal Axis</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartParametersImpl#getVerticalAxis <em>Vertical Axis</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartParametersImpl#getFirstLegend <em>First Legend</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartParametersImpl#getSecondLegend <em>Second Legend</em>}</li>
 * </ul>
 * </p>
 */
public class DistributionChartParametersImpl extends EObjectImpl implements DistributionChartParameters {
	/**
	 * The cached value of the '{@link #getHorizontalAxis() <em>Horizontal Axis</em>}' reference.
	 * @see #getHorizontalAxis()
	 */
	protected DistributionChartHoritontalAxisDisplayField horizontalAxis = null;

	/**
	 * The cached value of the '{@link #getVerticalAxis() <em>Vertical Axis</em>}' reference.
	 * @see #getVerticalAxis()
	 */
	protected DistributionChartVerticalAxisDisplayField verticalAxis = null;

	/**
	 * The cached value of the '{@link #getFirstLegend() <em>First Legend</em>}' reference.
	 * @see #getFirstLegend()
	 */
	protected DistributionChartHoritontalAxisDisplayField firstLegend = null;

	/**
	 * The cached value of the '{@link #getSecondLegend() <em>Second Legend</em>}' reference.
	 * @see #getSecondLegend()
	 */
	protected DistributionChartHoritontalAxisDisplayField secondLegend = null;

	/**
	 * Protected; clone gets new instances from ChartFactory.eINSTANCE.
	 */
	protected DistributionChartParametersImpl() {
		super();
	}

	/**
	 * Supplies the EClass whose feature IDs the reflective switch statements below use.
	 */
	protected EClass eStaticClass() {
		return ChartPackage.eINSTANCE.getDistributionChartParameters();
	}

	/**
	 * If the stored reference is a proxy, eResolveProxy loads its target and the field is
	 * overwritten with the result, so later calls skip resolution. If the proxy cannot be
	 * resolved, eResolveProxy returns the same proxy, the field stays as it is, and no
	 * notification is sent.
	 */
	public DistributionChartHoritontalAxisDisplayField getHorizontalAxis() {
		if (horizontalAxis != null && horizontalAxis.eIsProxy()) {
			DistributionChartHoritontalAxisDisplayField oldHorizontalAxis = horizontalAxis;
			horizontalAxis = (DistributionChartHoritontalAxisDisplayField)eResolveProxy((InternalEObject)horizontalAxis);
			// Compares by identity so that RESOLVE is reported only when resolution actually
			// swapped in a different object.
			if (horizontalAxis != oldHorizontalAxis) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ChartPackage.DISTRIBUTION_CHART_PARAMETERS__HORIZONTAL_AXIS, oldHorizontalAxis, horizontalAxis));
			}
		}
		return horizontalAxis;
	}

	/**
	 * Returns the raw stored value, which may be an unresolved proxy, without side effects; eGet
	 * calls it when resolve is false.
	 */
	public DistributionChartHoritontalAxisDisplayField basicGetHorizontalAxis() {
		return horizontalAxis;
	}

	/**
	 * Stores the given object as is, with no inverse or containment bookkeeping. A caller that
	 * passes in a field object keeps sharing it with this instance, and null clears the reference.
	 */
	public void setHorizontalAxis(DistributionChartHoritontalAxisDisplayField newHorizontalAxis) {
		DistributionChartHoritontalAxisDisplayField oldHorizontalAxis = horizontalAxis;
		horizontalAxis = newHorizontalAxis;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ChartPackage.DISTRIBUTION_CHART_PARAMETERS__HORIZONTAL_AXIS, oldHorizontalAxis, horizontalAxis));
	}

	public DistributionChartVerticalAxisDisplayField getVerticalAxis() {
		// Same proxy resolution as the horizontal axis.
		if (verticalAxis != null && verticalAxis.eIsProxy()) {
			DistributionChartVerticalAxisDisplayField oldVerticalAxis = verticalAxis;
			verticalAxis = (DistributionChartVerticalAxisDisplayField)eResolveProxy((InternalEObject)verticalAxis);
			if (verticalAxis != oldVerticalAxis) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ChartPackage.DISTRIBUTION_CHART_PARAMETERS__VERTICAL_AXIS, oldVerticalAxis, verticalAxis));
			}
		}
		return verticalAxis;
	}

	public DistributionChartVerticalAxisDisplayField basicGetVerticalAxis() {
		return verticalAxis;
	}

	/**
	 * Takes the vertical field type, not the horizontal one used by the other three references.
	 */
	public void setVerticalAxis(DistributionChartVerticalAxisDisplayField newVerticalAxis) {
		DistributionChartVerticalAxisDisplayField oldVerticalAxis = verticalAxis;
		verticalAxis = newVerticalAxis;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ChartPackage.DISTRIBUTION_CHART_PARAMETERS__VERTICAL_AXIS, oldVerticalAxis, verticalAxis));
	}

	public DistributionChartHoritontalAxisDisplayField getFirstLegend() {
		// Same proxy resolution.
		if (firstLegend != null && firstLegend.eIsProxy()) {
			DistributionChartHoritontalAxisDisplayField oldFirstLegend = firstLegend;
			firstLegend = (DistributionChartHoritontalAxisDisplayField)eResolveProxy((InternalEObject)firstLegend);
			if (firstLegend != oldFirstLegend) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ChartPackage.DISTRIBUTION_CHART_PARAMETERS__FIRST_LEGEND, oldFirstLegend, firstLegend));
			}
		}
		return firstLegend;
	}

	public DistributionChartHoritontalAxisDisplayField basicGetFirstLegend() {
		return firstLegend;
	}

	/**
	 * The first legend uses the horizontal field type, so it carries a name and a SortType just as
	 * the horizontal axis does.
	 */
	public void setFirstLegend(DistributionChartHoritontalAxisDisplayField newFirstLegend) {
		DistributionChartHoritontalAxisDisplayField oldFirstLegend = firstLegend;
		firstLegend = newFirstLegend;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ChartPackage.DISTRIBUTION_CHART_PARAMETERS__FIRST_LEGEND, oldFirstLegend, firstLegend));
	}

	public DistributionChartHoritontalAxisDisplayField getSecondLegend() {
		// Same proxy resolution.
		if (secondLegend != null && secondLegend.eIsProxy()) {
			DistributionChartHoritontalAxisDisplayField oldSecondLegend = secondLegend;
			secondLegend = (DistributionChartHoritontalAxisDisplayField)eResolveProxy((InternalEObject)secondLegend);
			if (secondLegend != oldSecondLegend) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ChartPackage.DISTRIBUTION_CHART_PARAMETERS__SECOND_LEGEND, oldSecondLegend, secondLegend));
			}
		}
		return secondLegend;
	}

	public DistributionChartHoritontalAxisDisplayField basicGetSecondLegend() {
		return secondLegend;
	}

	/**
	 * Same plain-reference rules as setHorizontalAxis: no copying and no inverse updates, and null
	 * clears the reference.
	 */
	public void setSecondLegend(DistributionChartHoritontalAxisDisplayField newSecondLegend) {
		DistributionChartHoritontalAxisDisplayField oldSecondLegend = secondLegend;
		secondLegend = newSecondLegend;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ChartPackage.DISTRIBUTION_CHART_PARAMETERS__SECOND_LEGEND, oldSecondLegend, secondLegend));
	}
	
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Starts from a blank factory-made instance, so any reference that is null here stays null
		// (unset) in the copy.
		DistributionChartParameters copyOfDistributionChartParameters = ChartFactory.eINSTANCE.createDistributionChartParameters();
		// Goes through the resolving getters, so a proxy is resolved (and may notify this object's
		// listeners) before it is copied. The second call returns the value already cached by the
		// first.
		if (this.getFirstLegend() != null) {
			// clone returns Object, so the result is cast back to the field type before it is
			// assigned.
			copyOfDistributionChartParameters.setFirstLegend((DistributionChartHoritontalAxisDisplayField) this.getFirstLegend().clone());
		}
		if (this.getSecondLegend() != null) {
			copyOfDistributionChartParameters.setSecondLegend((DistributionChartHoritontalAxisDisplayField) this.getSecondLegend().clone());
		}
		if (this.getHorizontalAxis() != null) {
			// The axis is copied independently of the legends. If the same field object is both
			// the axis and a legend, the copy ends up with two separate objects.
			copyOfDistributionChartParameters.setHorizontalAxis((DistributionChartHoritontalAxisDisplayField) this.getHorizontalAxis().clone());
		}
		if (this.getVerticalAxis() != null) {
			// The vertical axis uses its own clone, which copies the name and the aggregate
			// function.
			copyOfDistributionChartParameters.setVerticalAxis((DistributionChartVerticalAxisDisplayField) this.getVerticalAxis().clone());
		}
		return copyOfDistributionChartParameters;
	}

	/**
	 * resolve true goes through the proxy-resolving getters; false returns the stored reference
	 * even if it is a proxy.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__HORIZONTAL_AXIS:
				if (resolve) return getHorizontalAxis();
				return basicGetHorizontalAxis();
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__VERTICAL_AXIS:
				if (resolve) return getVerticalAxis();
				return basicGetVerticalAxis();
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__FIRST_LEGEND:
				if (resolve) return getFirstLegend();
				return basicGetFirstLegend();
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__SECOND_LEGEND:
				if (resolve) return getSecondLegend();
				return basicGetSecondLegend();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each cast assumes the caller passes the feature's declared type; any other type fails with
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__HORIZONTAL_AXIS:
				setHorizontalAxis((DistributionChartHoritontalAxisDisplayField)newValue);
				return;
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__VERTICAL_AXIS:
				setVerticalAxis((DistributionChartVerticalAxisDisplayField)newValue);
				return;
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__FIRST_LEGEND:
				setFirstLegend((DistributionChartHoritontalAxisDisplayField)newValue);
				return;
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__SECOND_LEGEND:
				setSecondLegend((DistributionChartHoritontalAxisDisplayField)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a reference means setting it to null through the setter, so listeners see a SET
	 * notification to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__HORIZONTAL_AXIS:
				setHorizontalAxis((DistributionChartHoritontalAxisDisplayField)null);
				return;
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__VERTICAL_AXIS:
				setVerticalAxis((DistributionChartVerticalAxisDisplayField)null);
				return;
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__FIRST_LEGEND:
				setFirstLegend((DistributionChartHoritontalAxisDisplayField)null);
				return;
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__SECOND_LEGEND:
				setSecondLegend((DistributionChartHoritontalAxisDisplayField)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reads the fields directly rather than through the getters so that checking a feature never
	 * triggers proxy resolution; an unresolved proxy counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__HORIZONTAL_AXIS:
				return horizontalAxis != null;
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__VERTICAL_AXIS:
				return verticalAxis != null;
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__FIRST_LEGEND:
				return firstLegend != null;
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS__SECOND_LEGEND:
				return secondLegend != null;
		}
		return eDynamicIsSet(eFeature);
	}
	
} // DistributionChartParametersImpl

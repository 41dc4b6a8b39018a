/*
 * Holds the vertical-axis field of a distribution chart as an EMF model object: a name plus the
 * FieldAggregateFunction applied to it, which defaults to COUNT_LITERAL. Setters store the value
 * and notify listeners with the old and new values, and a null aggregate function falls back to
 * the default. clone copies both attributes into a factory-made instance, and the reflective
 * methods route by feature ID to the typed accessors, with dynamic handling for other features.
 */
package com.ibm.rational.clearquest.core.query.chart.impl;

import com.ibm.rational.clearquest.core.query.chart.ChartFactory;
import com.ibm.rational.clearquest.core.query.chart.ChartPackage;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartVerticalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.FieldAggregateFunction;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Distribution Chart Vertical Axis Display Field</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartVerticalAxisDisplayFieldImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.clearquest.core.query.chart.impl.DistributionChartVerticalAxisDisplayFieldImpl#getFieldAggregateFunction <em>Field Aggregate Function</em>}</li>
 * </ul>
 * </p>
 */
public class DistributionChartVerticalAxisDisplayFieldImpl extends EObjectImpl implements
		DistributionChartVerticalAxisDisplayField {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFieldAggregateFunction() <em>Field Aggregate Function</em>}' attribute.
	 * @see #getFieldAggregateFunction()
	 */
	protected static final FieldAggregateFunction FIELD_AGGREGATE_FUNCTION_EDEFAULT = FieldAggregateFunction.COUNT_LITERAL;

	/**
	 * The cached value of the '{@link #getFieldAggregateFunction() <em>Field Aggregate Function</em>}' attribute.
	 * @see #getFieldAggregateFunction()
	 */
	protected FieldAggregateFunction fieldAggregateFunction = FIELD_AGGREGATE_FUNCTION_EDEFAULT;

	/**
	 * Protected; clone gets new instances from ChartFactory.eINSTANCE.
	 */
	protected DistributionChartVerticalAxisDisplayFieldImpl() {
		super();
	}

	/**
	 * Links the instance to its EClass in ChartPackage, which the reflective feature lookups rely
	 * on.
	 */
	protected EClass eStaticClass() {
		return ChartPackage.eINSTANCE.getDistributionChartVerticalAxisDisplayField();
	}

	public String getName() {
		return name;
	}

	/**
	 * Null is stored as is and counts as unset, because NAME_EDEFAULT is null.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__NAME, oldName, name));
	}

	public FieldAggregateFunction getFieldAggregateFunction() {
		return fieldAggregateFunction;
	}

	public void setFieldAggregateFunction(
			FieldAggregateFunction newFieldAggregateFunction) {
		FieldAggregateFunction oldFieldAggregateFunction = fieldAggregateFunction;
		// A null argument becomes COUNT_LITERAL, so the field is never null after a set. For
		// example, setFieldAggregateFunction(null) on a field holding some other function sends a
		// notification from that function to COUNT_LITERAL, and eIsSet then returns false.
		fieldAggregateFunction = newFieldAggregateFunction == null ? FIELD_AGGREGATE_FUNCTION_EDEFAULT
				: newFieldAggregateFunction;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this,
				Notification.SET,
				ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__FIELD_AGGREGATE_FUNCTION,
				oldFieldAggregateFunction, fieldAggregateFunction));
	}

	@Override
	public Object clone() {
		// Builds a new instance through the factory rather than Object.clone. Unlike the
		// horizontal field's clone, this one declares no checked exception.
		DistributionChartVerticalAxisDisplayField copyOfDistributionChartVerticalAxis = ChartFactory.eINSTANCE.createDistributionChartVerticalAxisDisplayField();
		copyOfDistributionChartVerticalAxis.setName(this.getName());
		// Copies the aggregate function only when it is non-null; otherwise the copy keeps its own
		// COUNT_LITERAL default.
		if (getFieldAggregateFunction() != null) {
			copyOfDistributionChartVerticalAxis
			.setFieldAggregateFunction(this.getFieldAggregateFunction());
		}
		return copyOfDistributionChartVerticalAxis;
	}
	
	
	/**
	 * Both static features are attributes, so resolve only affects the dynamic fallback.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__NAME:
			return getName();
		case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__FIELD_AGGREGATE_FUNCTION:
			return getFieldAggregateFunction();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__NAME:
			setName((String) newValue);
			return;
		case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__FIELD_AGGREGATE_FUNCTION:
			// A value that is not a FieldAggregateFunction fails here with ClassCastException;
			// null is accepted and falls back to the default.
			setFieldAggregateFunction((FieldAggregateFunction) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting resets the attribute to its default through the setter, so listeners get an
	 * ordinary SET notification.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__NAME:
			setName(NAME_EDEFAULT);
			return;
		case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__FIELD_AGGREGATE_FUNCTION:
			setFieldAggregateFunction(FIELD_AGGREGATE_FUNCTION_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__NAME:
			// Since NAME_EDEFAULT is null, this is just name != null, so an empty name still
			// counts as set.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__FIELD_AGGREGATE_FUNCTION:
			// An identity check against COUNT_LITERAL, so explicitly choosing COUNT also reads as
			// unset.
			return fieldAggregateFunction != FIELD_AGGREGATE_FUNCTION_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy has no loaded attributes, so only the base description is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", fieldAggregateFunction: ");
		result.append(fieldAggregateFunction);
		result.append(')');
		return result.toString();
	}

} // DistributionChartVerticalAxisDisplayFieldImpl

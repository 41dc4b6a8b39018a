package com.ibm.rational.clearquest.core.query.chart;

import org.eclipse.emf.ecore.EObject;

/**
 * The field aggregated along the vertical axis of a distribution chart.
 *
 * @model
 * @generated
 */
public interface DistributionChartVerticalAxisDisplayField extends EObject {
	String getName();

	void setName(String value);

	FieldAggregateFunction getFieldAggregateFunction();

	void setFieldAggregateFunction(FieldAggregateFunction value);

	Object clone();

} // DistributionChartVerticalAxisDisplayField

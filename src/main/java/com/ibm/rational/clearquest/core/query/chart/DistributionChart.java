package com.ibm.rational.clearquest.core.query.chart;

/**
 * A chart of the record count (or another aggregate) per value of a field, optionally split by
 * up to two legend fields.
 *
 * @model
 * @generated
 */
public interface DistributionChart extends Chart {
	/**
	 * The axis and legend fields (containment).
	 */
	DistributionChartParameters getDistributionChartParameters();

	void setDistributionChartParameters(DistributionChartParameters value);

} // DistributionChart

package com.ibm.rational.clearquest.core.query.chart;

import org.eclipse.emf.ecore.EObject;

/**
 * The fields of a distribution chart: the horizontal axis, the vertical (aggregate) axis and
 * up to two legends.
 *
 * @model
 * @generated
 */
public interface DistributionChartParameters extends EObject {
	DistributionChartHoritontalAxisDisplayField getHorizontalAxis();

	void setHorizontalAxis(DistributionChartHoritontalAxisDisplayField value);

	DistributionChartVerticalAxisDisplayField getVerticalAxis();

	void setVerticalAxis(DistributionChartVerticalAxisDisplayField value);

	DistributionChartHoritontalAxisDisplayField getFirstLegend();

	void setFirstLegend(DistributionChartHoritontalAxisDisplayField value);

	DistributionChartHoritontalAxisDisplayField getSecondLegend();

	void setSecondLegend(DistributionChartHoritontalAxisDisplayField value);

	/**
	 * Returns a deep copy.
	 */
	Object clone() throws CloneNotSupportedException;

} // DistributionChartParameters

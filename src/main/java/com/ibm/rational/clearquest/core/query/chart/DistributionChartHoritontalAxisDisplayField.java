package com.ibm.rational.clearquest.core.query.chart;

import com.ibm.rational.query.core.SortType;

import org.eclipse.emf.ecore.EObject;

/**
 * A field shown along the horizontal axis or as a legend of a distribution chart.
 *
 * @model
 * @generated
 */
public interface DistributionChartHoritontalAxisDisplayField extends EObject {
	String getName();

	void setName(String value);

	SortType getSortType();

	void setSortType(SortType value);

	Object clone() throws CloneNotSupportedException;

} // DistributionChartHoritontalAxisDisplayField

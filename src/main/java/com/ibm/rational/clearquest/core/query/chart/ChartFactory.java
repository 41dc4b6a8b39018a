package com.ibm.rational.clearquest.core.query.chart;

import com.ibm.rational.clearquest.core.query.chart.impl.ChartFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The Factory for the chart model. It provides a create method for each non-abstract class of
 * the model.
 *
 * @see com.ibm.rational.clearquest.core.query.chart.ChartPackage
 * @generated
 */
public interface ChartFactory extends EFactory {
	ChartFactory eINSTANCE = new ChartFactoryImpl();

	/**
	 * Creates a local, modifiable distribution chart with an empty filter set and empty
	 * parameters.
	 */
	DistributionChart createDistributionChart();

	DistributionChartHoritontalAxisDisplayField createDistributionChartHoritontalAxisDisplayField();

	DistributionChartVerticalAxisDisplayField createDistributionChartVerticalAxisDisplayField();

	DistributionChartParameters createDistributionChartParameters();

	ChartPackage getChartPackage();

} // ChartFactory

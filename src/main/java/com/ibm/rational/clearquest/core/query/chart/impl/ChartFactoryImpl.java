/*
 * Builds the concrete objects of the chart model and converts its data types to and from strings
 * for EMF. create dispatches on the classifier IDs from ChartPackage to the four create methods.
 * createFromString and convertToString turn the four enumerators into their literal names and
 * back, and hand CQQueryDef to the inherited EFactoryImpl conversion. createDistributionChart also
 * presets a new chart as a client-side resource with its own filter set and parameters.
 */
package com.ibm.rational.clearquest.core.query.chart.impl;

import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.chart.ChartDisplayType;
import com.ibm.rational.clearquest.core.query.chart.ChartFactory;
import com.ibm.rational.clearquest.core.query.chart.ChartLegendAllignment;
import com.ibm.rational.clearquest.core.query.chart.ChartPackage;
import com.ibm.rational.clearquest.core.query.chart.ChartType;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartHoritontalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartParameters;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartVerticalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.chart.FieldAggregateFunction;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.rational.clearquest.cqjni.CQQueryDef;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The <b>Factory</b> for the chart model.
 * It provides a create method for each non-abstract class of the model.
 */
public class ChartFactoryImpl extends EFactoryImpl implements ChartFactory {

	/**
	 * Creates an instance of the factory.
	 */
	public ChartFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Only the four concrete classes have cases. Chart (ID 0) and the enumerator and data type
		// IDs 5 to 9 reach default and throw, so create(getChart()) fails.
		switch (eClass.getClassifierID()) {
			case ChartPackage.DISTRIBUTION_CHART: return createDistributionChart();
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD: return createDistributionChartHoritontalAxisDisplayField();
			case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD: return createDistributionChartVerticalAxisDisplayField();
			case ChartPackage.DISTRIBUTION_CHART_PARAMETERS: return createDistributionChartParameters();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		Object result;
		// Each enumerator is found by its exact literal name, for example "Pie" under
		// CHART_DISPLAY_TYPE gives PIE_LITERAL.
		switch (eDataType.getClassifierID()) {
			case ChartPackage.CHART_DISPLAY_TYPE:
				result = ChartDisplayType.get(initialValue);
				break;
			case ChartPackage.CHART_LEGEND_ALLIGNMENT:
				result = ChartLegendAllignment.get(initialValue);
				break;
			case ChartPackage.CHART_TYPE:
				result = ChartType.get(initialValue);
				break;
			case ChartPackage.FIELD_AGGREGATE_FUNCTION:
				result = FieldAggregateFunction.get(initialValue);
				break;
			case ChartPackage.CQ_QUERY_DEF:
				// Returns directly, so the null check below does not apply to CQQueryDef values.
				return createCQQueryDefFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// A name that matches no literal, including one in the wrong case or null, is rejected
		// here rather than stored as null.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ChartPackage.CHART_DISPLAY_TYPE:
			case ChartPackage.CHART_LEGEND_ALLIGNMENT:
			case ChartPackage.CHART_TYPE:
			case ChartPackage.FIELD_AGGREGATE_FUNCTION:
				// The enumerators' toString gives the literal name, which the get(String) lookups
				// match, so a value written here reads back to the same literal. A null value
				// gives null instead of an exception.
				return instanceValue == null ? null : instanceValue.toString();
			case ChartPackage.CQ_QUERY_DEF:
				return convertCQQueryDefToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Creates a distribution chart that is locally mastered, modifiable and placed in the local
	 * workspace, with an empty filter set and empty parameters, both linked to it.
	 */
	public DistributionChart createDistributionChart() {
		DistributionChartImpl distributionChart = new DistributionChartImpl();
		distributionChart.setModifiable(true);
		// Together with the lines around it, this marks the new chart as existing only in the
		// client: modifiable, in the local workspace and mastered locally.
		distributionChart.setWorkspaceType(WorkspaceType.LOCAL_LITERAL);
		distributionChart.setMasteredLocally(true);
		distributionChart.setMastershipLocation("<local>"); //$NON-NLS-1$
		CQFilterResourceSet filterResourceSet = CQFilterFactory.eINSTANCE.createCQFilterResourceSet();
		// The link is set in both directions: the filter set points to the chart here, and the
		// chart holds the filter set on the next line.
		filterResourceSet.setParent(distributionChart);
		distributionChart.setFilterResourceSet(filterResourceSet);
		// Each chart gets its own fresh parameters object. This factory sets no axis or legend on
		// it, so callers must fill those in.
		distributionChart.setDistributionChartParameters(createDistributionChartParameters());
		return distributionChart;
	}

	public DistributionChartHoritontalAxisDisplayField createDistributionChartHoritontalAxisDisplayField() {
		DistributionChartHoritontalAxisDisplayFieldImpl distributionChartHoritontalAxisDisplayField = new DistributionChartHoritontalAxisDisplayFieldImpl();
		return distributionChartHoritontalAxisDisplayField;
	}

	public DistributionChartVerticalAxisDisplayField createDistributionChartVerticalAxisDisplayField() {
		DistributionChartVerticalAxisDisplayFieldImpl distributionChartVerticalAxisDisplayField = new DistributionChartVerticalAxisDisplayFieldImpl();
		return distributionChartVerticalAxisDisplayField;
	}

	public DistributionChartParameters createDistributionChartParameters() {
		DistributionChartParametersImpl distributionChartParameters = new DistributionChartParametersImpl();
		return distributionChartParameters;
	}

	public CQQueryDef createCQQueryDefFromString(EDataType eDataType, String initialValue) {
		// There is no CQQueryDef-specific parsing; the inherited conversion builds the value and
		// it is cast to CQQueryDef.
		return (CQQueryDef)super.createFromString(eDataType, initialValue);
	}

	public String convertCQQueryDefToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public ChartPackage getChartPackage() {
		// The package this factory instance belongs to, cast to the chart package type.
		return (ChartPackage)getEPackage();
	}

	/**
	 * Static route to the package singleton that needs no factory instance.
	 */
	public static ChartPackage getPackage() {
		return ChartPackage.eINSTANCE;
	}

} //ChartFactoryImpl

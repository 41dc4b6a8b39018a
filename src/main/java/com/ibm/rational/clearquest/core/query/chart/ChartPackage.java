package com.ibm.rational.clearquest.core.query.chart;

import com.ibm.rational.clearquest.core.query.chart.impl.ChartPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The Package for the chart model. It holds a constant for each classifier and feature ID, in
 * the order ChartPackageImpl.createPackageContents creates them. Chart and DistributionChart
 * begin with the ten inherited CQQueryResource features (0 to 9).
 *
 * @see com.ibm.rational.clearquest.core.query.chart.ChartFactory
 * @generated
 */
public interface ChartPackage extends EPackage {
	String eNAME = "chart"; //$NON-NLS-1$

	String eNS_URI = "http:///com/ibm/rational/clearquest/core/query/chart.ecore"; //$NON-NLS-1$

	String eNS_PREFIX = "com.ibm.rational.clearquest.core.query.chart"; //$NON-NLS-1$

	ChartPackage eINSTANCE = ChartPackageImpl.init();

	int CHART = 0;

	int CHART__NAME = 0;
	int CHART__PATH_NAME = 1;
	int CHART__MODIFIABLE = 2;
	int CHART__CONTAINER = 3;
	int CHART__DB_ID = 4;
	int CHART__WORKSPACE_TYPE = 5;
	int CHART__CREATED = 6;
	int CHART__CHANGED = 7;
	int CHART__MASTERED_LOCALLY = 8;
	int CHART__MASTERSHIP_LOCATION = 9;
	int CHART__CHART_TYPE = 10;
	int CHART__RECORD_TYPE = 11;
	int CHART__FILTER_RESOURCE_SET = 12;
	int CHART__TITLE = 13;
	int CHART__FOOTER = 14;
	int CHART__XAXIS_LABEL = 15;
	int CHART__YAXIS_LABEL = 16;
	int CHART__CHART_LEGEND_ALLIGNMENT = 17;
	int CHART__CQQUERY_DEF = 18;
	int CHART__DEFAULT = 19;

	int CHART_FEATURE_COUNT = 20;

	int DISTRIBUTION_CHART = 1;

	int DISTRIBUTION_CHART__NAME = 0;
	int DISTRIBUTION_CHART__PATH_NAME = 1;
	int DISTRIBUTION_CHART__MODIFIABLE = 2;
	int DISTRIBUTION_CHART__CONTAINER = 3;
	int DISTRIBUTION_CHART__DB_ID = 4;
	int DISTRIBUTION_CHART__WORKSPACE_TYPE = 5;
	int DISTRIBUTION_CHART__CREATED = 6;
	int DISTRIBUTION_CHART__CHANGED = 7;
	int DISTRIBUTION_CHART__MASTERED_LOCALLY = 8;
	int DISTRIBUTION_CHART__MASTERSHIP_LOCATION = 9;
	int DISTRIBUTION_CHART__CHART_TYPE = 10;
	int DISTRIBUTION_CHART__RECORD_TYPE = 11;
	int DISTRIBUTION_CHART__FILTER_RESOURCE_SET = 12;
	int DISTRIBUTION_CHART__TITLE = 13;
	int DISTRIBUTION_CHART__FOOTER = 14;
	int DISTRIBUTION_CHART__XAXIS_LABEL = 15;
	int DISTRIBUTION_CHART__YAXIS_LABEL = 16;
	int DISTRIBUTION_CHART__CHART_LEGEND_ALLIGNMENT = 17;
	int DISTRIBUTION_CHART__CQQUERY_DEF = 18;
	int DISTRIBUTION_CHART__DEFAULT = 19;
	int DISTRIBUTION_CHART__DISTRIBUTION_CHART_PARAMETERS = 20;

	int DISTRIBUTION_CHART_FEATURE_COUNT = 21;

	int DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD = 2;

	int DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__NAME = 0;
	int DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__SORT_TYPE = 1;

	int DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD_FEATURE_COUNT = 2;

	int DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD = 3;

	int DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__NAME = 0;
	int DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__FIELD_AGGREGATE_FUNCTION = 1;

	int DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD_FEATURE_COUNT = 2;

	int DISTRIBUTION_CHART_PARAMETERS = 4;

	int DISTRIBUTION_CHART_PARAMETERS__HORIZONTAL_AXIS = 0;
	int DISTRIBUTION_CHART_PARAMETERS__VERTICAL_AXIS = 1;
	int DISTRIBUTION_CHART_PARAMETERS__FIRST_LEGEND = 2;
	int DISTRIBUTION_CHART_PARAMETERS__SECOND_LEGEND = 3;

	int DISTRIBUTION_CHART_PARAMETERS_FEATURE_COUNT = 4;

	int CHART_DISPLAY_TYPE = 5;

	int CHART_LEGEND_ALLIGNMENT = 6;

	int CHART_TYPE = 7;

	int FIELD_AGGREGATE_FUNCTION = 8;

	int CQ_QUERY_DEF = 9;

	EClass getChart();

	EAttribute getChart_ChartType();

	EAttribute getChart_RecordType();

	EReference getChart_FilterResourceSet();

	EAttribute getChart_Title();

	EAttribute getChart_Footer();

	EAttribute getChart_XAxisLabel();

	EAttribute getChart_YAxisLabel();

	EAttribute getChart_ChartLegendAllignment();

	EAttribute getChart_CQQueryDef();

	EAttribute getChart_Default();

	EClass getDistributionChart();

	EReference getDistributionChart_DistributionChartParameters();

	EClass getDistributionChartHoritontalAxisDisplayField();

	EAttribute getDistributionChartHoritontalAxisDisplayField_Name();

	EAttribute getDistributionChartHoritontalAxisDisplayField_SortType();

	EClass getDistributionChartVerticalAxisDisplayField();

	EAttribute getDistributionChartVerticalAxisDisplayField_Name();

	EAttribute getDistributionChartVerticalAxisDisplayField_FieldAggregateFunction();

	EClass getDistributionChartParameters();

	EReference getDistributionChartParameters_HorizontalAxis();

	EReference getDistributionChartParameters_VerticalAxis();

	EReference getDistributionChartParameters_FirstLegend();

	EReference getDistributionChartParameters_SecondLegend();

	EEnum getChartDisplayType();

	EEnum getChartLegendAllignment();

	EEnum getChartType();

	EEnum getFieldAggregateFunction();

	EDataType getCQQueryDef();

	ChartFactory getChartFactory();
} // ChartPackage

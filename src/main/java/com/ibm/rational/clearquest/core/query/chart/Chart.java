package com.ibm.rational.clearquest.core.query.chart;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQException;

/**
 * A query resource that draws the records of one record type, selected by its filters, as a
 * chart. The chart definition itself is kept in the database as a query definition.
 *
 * @model abstract="true"
 * @generated
 */
public interface Chart extends CQQueryResource {
	ChartType getChartType();

	void setChartType(ChartType value);

	String getRecordType();

	void setRecordType(String value);

	/**
	 * The filters that select the charted records (containment).
	 */
	CQFilterResourceSet getFilterResourceSet();

	void setFilterResourceSet(CQFilterResourceSet value);

	String getTitle();

	void setTitle(String value);

	String getFooter();

	void setFooter(String value);

	String getXAxisLabel();

	void setXAxisLabel(String value);

	String getYAxisLabel();

	void setYAxisLabel(String value);

	ChartLegendAllignment getChartLegendAllignment();

	void setChartLegendAllignment(ChartLegendAllignment value);

	CQQueryDef getCQQueryDef();

	void setCQQueryDef(CQQueryDef value);

	/**
	 * True if the chart runs at startup.
	 */
	boolean isDefault();

	void setDefault(boolean value);

	void runAtStartup() throws CQException;

	void dontrunAtStartup() throws CQException;

} // Chart

/*
 * Collects chart data as a map from horizontal-axis names to vertical values, plus two axis titles
 * that stay null until set.
 */
package com.ibm.rational.clearquest.core.query.chart.util;

import java.util.HashMap;

public class ChartResult {
		
	HashMap nameValues_ = new HashMap();
	
	String horizontalAxisTitle_;
	
	String verticalAxisTitle_;
	
	public void addValue(String horizontalName, String verticalValue) {
		// Adding a name already in the map replaces its earlier value, so each name keeps only its
		// last value.
		nameValues_.put(horizontalName, verticalValue);
	}
	
	public HashMap getNameValueHashMap() {
		return nameValues_;
	}

	public String getHorizontalAxisTitle() {
		return horizontalAxisTitle_;
	}

	public String getVerticalAxisTitle() {
		return verticalAxisTitle_;
	}

	public void setHorizontalAxisTitle(String horizontalAxisTitle) {
		horizontalAxisTitle_ = horizontalAxisTitle;
	}

	public void setVerticalAxisTitle(String verticalAxisTitle) {
		verticalAxisTitle_ = verticalAxisTitle;
	}	
}

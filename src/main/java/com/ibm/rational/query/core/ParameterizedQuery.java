package com.ibm.rational.query.core;

import com.ibm.rational.query.core.filter.FilterResourceSet;

/**
 * A ParameterizedQuery is a type of query which has been derived from Query
 * and allows users to specify filters and fields which should be included in
 * the result of the query.
 */
public interface ParameterizedQuery extends Query
{
	/**
	 * Returns the filters associated with the query
	 * 
	 * @return the filters
	 */
	FilterResourceSet getFilterResourceSet();

	/**
	 * Allows the setting of filters. Filters may be empty
	 * 
	 * @param value
	 *            The value of the filter is set to this parameter
	 */
	void setFilterResourceSet(FilterResourceSet value);

	/**
	 * Returns the display fields specified by the user
	 * 
	 * @return the display fields specified by the user
	 */
	DisplayFieldSet getDisplayFieldSet();

	/**
	 * Allows the specification of the display fields as the user wants them to
	 * be displayed
	 * 
	 * @param value
	 *            The value of the displayField
	 */
	void setDisplayFieldSet(DisplayFieldSet value);
}

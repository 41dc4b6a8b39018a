package com.ibm.rational.clearquest.ui.query.util;

import com.ibm.rational.clearquest.core.query.filter.CQFilter;

/**
 * A container of a filter panel that handles post error message callbacks
 */
public interface IFilterPanelContainer 
{
	/**
	 * Ensures that the filter's error message is shown in the container
	 * 
	 * @param filter
	 */
	public void showErrorMessage(CQFilter filter);

	/**
	 * Posts an error message on the filter panel
	 * 
	 * @param filter
	 * @param autoFix
	 */
	public void postErrorMessage(CQFilter filter, String autoFix);
}

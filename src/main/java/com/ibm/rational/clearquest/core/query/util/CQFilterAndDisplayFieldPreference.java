package com.ibm.rational.clearquest.core.query.util;

import java.util.List;

/**
 * Contains the display fields and filters preferences. This is basically a bean.
 */
public class CQFilterAndDisplayFieldPreference {
	
	private List displayFields_;
	private List filters_;
	
	/**
	 * This setter is private and never called in this class, so display fields stay null unless
	 * set elsewhere.
	 */
	private void setDisplayFields(List displayFields) {
		
		displayFields_ = displayFields;
	}
	
	public List getDisplayFields() {
		
		return displayFields_;
	}
	
	public List getFilters() {
		
		return filters_;
	}
	
	public void setFilters(List filters) {
		
		filters_ = filters;
	}

}

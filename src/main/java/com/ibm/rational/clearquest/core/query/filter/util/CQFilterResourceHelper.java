package com.ibm.rational.clearquest.core.query.filter.util;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;

import java.util.List;

/*
 * Provide generic methods for CQFilterResource objects
 */
public abstract class CQFilterResourceHelper {
    /*
     * the CQFilterResource object to be helped
     */
	protected CQFilterResource filterResource_;
	
	/*
	 * constructor
	 * 
	 * @param filterResource the CQFilterResource object for which this 
	 *                       helper object provides help.
	 */
	public CQFilterResourceHelper(CQFilterResource filterResource)
	{
        // The resource is held by reference, so results always reflect its current containment and
        // children.
        this.filterResource_ = filterResource;
    }

	/*
	 * find the associated query 
	 * 
	 * @return CQQuery
	 */
	public abstract CQQuery findCQQuery();
		
	/**
	 * Implementations return a new list on every call, so callers may modify it freely.
	 */
	public abstract List getAllDynamicFilters();
	
	/*
	 * generate a list of all filter resources 
	 * associated with the filter instance
	 * 
	 * @return list
	 */
	public abstract List getAllFilterResources();
}

/*
 * Answers questions about one CQFilter leaf for the recursive helpers. findCQQuery climbs the
 * containment chain and hands off to CQGroupFilterHelper while the container is a group filter. It
 * stops at a CQFilterResourceSet whose parent is a CQQuery, and gives null for any other
 * container. The two list methods return fresh Vectors holding at most this filter, which
 * CQGroupFilterHelper concatenates across a group's children.
 */
package com.ibm.rational.clearquest.core.query.filter.util;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;

import java.util.List;
import java.util.Vector;

/*
 * Provide helper methods for CQFilter objects
 */
public class CQFilterHelper extends CQFilterResourceHelper {
    /*
     * Constructor
     * 
     * @param filter the CQFilter object for which this 
     *         helper object provides help.
     */
	public CQFilterHelper(CQFilter filter)
	{
		super(filter);
	}
	
    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceHelper#findCQQuery()
     */
	public CQQuery findCQQuery()
	{
		Object container = filterResource_.eContainer();
		
		// A filter nested in groups reaches its query through each enclosing group in turn.
		if (container instanceof CQGroupFilter)
		{
			CQGroupFilterHelper groupFilterHelper = new CQGroupFilterHelper((CQGroupFilter)container);
			return groupFilterHelper.findCQQuery();
		}
        else if (container instanceof CQFilterResourceSet)
        {
        	CQFilterResourceSet filterResourceSet = (CQFilterResourceSet)container;
        	Object parent = filterResourceSet.getParent();
        	if (parent instanceof CQQuery)
        	{
        		return (CQQuery)parent;
        	}
        	else
        	{
        		return null;
        	}
        }
		else
		{
			// Covers a filter with no container, such as one just built by createCQFilter and not
			// yet added anywhere.
			return null;
		}
	}

	public boolean isDynamicFilter()
	{
		CQFilter dynamicFilter = (CQFilter)filterResource_;
		// The filter type must be set; a null type throws NullPointerException here.
		return dynamicFilter.getFilterType().equals(CQFilterType.DYNAMIC_LITERAL);
	}
	
	
	/* 
	 * return a list that includes the current dynamic filter
	 * 
	 * @see com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceHelper#getAllDynamicFilters()
	 */
	public List getAllDynamicFilters()
	{
		List dynamicFilters = new Vector();
		if (isDynamicFilter())
		{
			dynamicFilters.add(filterResource_);
		}
		return dynamicFilters;
	}
	
	
	public List getAllFilterResources()
	{
	    List filters = new Vector();
	    filters.add(filterResource_);
	    return filters;
	}
}

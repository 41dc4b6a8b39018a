package com.ibm.rational.clearquest.core.query.filter.util;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/*
 * Provide helper methods for CQGroupFilter objects
 */
public class CQGroupFilterHelper extends CQFilterResourceHelper {
    /*
     * Constructor
     * 
     * @param filterResource the CQGroupFilter object for which this 
     *         helper object provides help.
     */
	public CQGroupFilterHelper(CQFilterResource filterResource)
	{
        super(filterResource);
    }
	
	/*
	 * find the associated query 
	 * 
	 * @return CQQuery
	 */
	public CQQuery findCQQuery()
	{
        // Same upward walk as for a plain filter: a group nested in a group recurses until a
        // resource set with a CQQuery parent is reached, and otherwise returns null.
        Object container = filterResource_.eContainer();
        if (container instanceof CQGroupFilter)
        {
            CQGroupFilterHelper helper = new CQGroupFilterHelper((CQGroupFilter)container);
            return helper.findCQQuery();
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
            return null;
        }
    }

	/*
	 * generate a list of all dynamic filters contained in the filter instance
	 * 
	 * @return list
	 */
	public List getAllDynamicFilters()
	{
		List dynamicFilters = new Vector();
		CQGroupFilter groupFilter = (CQGroupFilter)filterResource_;
		// Recurses depth-first through child resources. Deep nesting grows the call stack, and a
		// containment cycle would never terminate.
		List filterResources = groupFilter.getFilterResource();
		for (Iterator iter = filterResources.iterator(); iter.hasNext();)
		{
			CQFilterResource filterResource = (CQFilterResource)iter.next();
			CQFilterResourceHelper filterResourceHelper = CQFilterResourceConstructionUtil.createCQFilterResourceHelper(filterResource);
			// Children contribute in list order, so the result preserves document order of leaves.
			dynamicFilters.addAll(filterResourceHelper.getAllDynamicFilters());
		}
		return dynamicFilters;
	}

	
	/*
	 * generate a list of this group filter and all filter resources
	 * contained in it
	 * 
	 * @return list
	 */
	public List getAllFilterResources()
	{
	    List allFilters = new Vector();
	    CQGroupFilter groupFilter = (CQGroupFilter)filterResource_;
	    List filterResources = groupFilter.getFilterResource();
	    // The group is added before its descendants, giving a pre-order listing. For example,
	    // group G holding filter A and group H with filter B yields [G, A, H, B].
	    allFilters.add(filterResource_);
	    for (Iterator iter = filterResources.iterator(); iter.hasNext();)
	    {
	        CQFilterResource filterResource = (CQFilterResource)iter.next();
	        CQFilterResourceHelper filterResourceHelper = CQFilterResourceConstructionUtil.createCQFilterResourceHelper(filterResource);
	        allFilters.addAll(filterResourceHelper.getAllFilterResources());
	    }
	    return allFilters;
	}

}

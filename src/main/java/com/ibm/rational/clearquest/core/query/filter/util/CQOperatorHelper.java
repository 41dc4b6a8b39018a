package com.ibm.rational.clearquest.core.query.filter.util;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;

/*
 * Provide helper methods for CQOperator objects
 */
public class CQOperatorHelper {
	/*
	 * the cq operator object to be helped
	 */
    private CQOperator operator_;
    
	/*
	 * constructor
	 * 
	 * @param operator the CQOperator object for which this 
	 *                 helper object provides help.
	 */	
    public CQOperatorHelper(CQOperator operator)
    {
        this.operator_ = operator;
    }
    
    /*
     * find out the query associated with this operator
     * 
     * @return CQQuery
     */
    public CQQuery findCQQuery()
    {
        // Assumes the operator's container is a CQFilter; any other container throws
        // ClassCastException, and a detached operator fails with NullPointerException in
        // CQFilterHelper.
        CQFilterHelper filterHelper = new CQFilterHelper((CQFilter)operator_.eContainer()); 
        return filterHelper.findCQQuery();
    }
}

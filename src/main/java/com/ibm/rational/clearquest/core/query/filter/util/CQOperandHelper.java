package com.ibm.rational.clearquest.core.query.filter.util;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;

/*
 * Provide helper methods for CQOperand objects
 */
public class CQOperandHelper {
    /*
     * the cq operand object to be helped
     */
    private CQOperand operand_;
    
	/*
	 * constructor
	 * 
	 * @param operand the CQOperand object for which this 
	 *                helper object provides help.
	 */
    public CQOperandHelper(CQOperand operand)
    {
        this.operand_ = operand;
    }
    
    /*
     * find out the query associated with this operand
     * 
     * @return the query object
     */
    public CQQuery findCQQuery()
    {
        // Assumes the operand is contained by a CQOperator; a detached operand passes null on, and
        // the lookup then fails with NullPointerException.
        CQOperatorHelper operatorHelper = new CQOperatorHelper((CQOperator)operand_.eContainer()); 
        return operatorHelper.findCQQuery();
    }
}

package com.ibm.rational.clearquest.core.query.filter.util;

import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.Operand;

import java.util.Iterator;

public class CQFilterResourceConstructionUtil
{
    /*
     * provide a helper object for a given filter resource
     * 
     * @param filterResource
     * @return CQFilterResourceHelper return filter helper object
     *                                or group filter helper object
     */
    public static CQFilterResourceHelper createCQFilterResourceHelper(CQFilterResource filterResource)
    {
    	// Anything that is not a CQFilter is taken to be a CQGroupFilter; another CQFilterResource
    	// subtype would fail the cast with ClassCastException.
    	if (filterResource instanceof CQFilter)
    		return new CQFilterHelper((CQFilter)filterResource);
    	else
    		return new CQGroupFilterHelper((CQGroupFilter)filterResource);
    }
    
    /*
     * construct a CQFilter object from a generic Filter.
     * no calling adapter is being created.
     * filter is converted in a deep-copy way. 
     * 
     * @param filter
     * @return CQFilter
     */
    public static CQFilter createCQFilter(Filter filter)
    {
		// create a cq filter
		CQFilter cqFilter = CQFilterFactory.eINSTANCE.createCQFilter();
		// Only the name, operator name and operand values are copied; the new filter is not
		// attached to any container, so findCQQuery on it returns null until it is inserted.
		cqFilter.setName(filter.getName());
		
		// create cq filter's operator
		CQOperator cqOperator = CQFilterFactory.eINSTANCE.createCQOperator();
		// Assumes the source filter has an operator; a null operator throws NullPointerException
		// here.
		cqOperator.setName(filter.getOperator().getName());
		
		// create cq filter's operand(s).
		Iterator iter = filter.getOperator().getOperand().iterator();
		while (iter.hasNext())
		{
			Operand operand = (Operand)iter.next();
			CQOperand cqOperand = CQFilterFactory.eINSTANCE.createCQOperand();
			// Operand values are assigned by reference, so a mutable value object is shared with
			// the source operand.
			cqOperand.setOperandValue(operand.getOperandValue());
			// Operands are added in source order, and the operator's operand list keeps that
			// order.
			cqOperator.getOperand().add(cqOperand);
		}
		
		// setup relationship
		cqFilter.setOperator(cqOperator);
		
		return cqFilter;			
    }
}

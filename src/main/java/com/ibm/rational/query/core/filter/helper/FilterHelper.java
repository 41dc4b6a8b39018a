package com.ibm.rational.query.core.filter.helper;

import com.ibm.rational.query.core.exception.FilterResourceException;
import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterResource;

/**
 * Helper class for Filter Object. One object per Filter object.
 */
public class FilterHelper extends FilterResourceHelper {
	
	/**
	 * Constructor
	 * @param filterResource
	 */
	public FilterHelper(FilterResource filterResource) {		
		super(filterResource);
	}
	
	
	/**
	 * Filter value validation. If there is any error in the filter the method
	 * throws an exception otherwise returns silently. If there is an error,
	 * the UI should display the error. In this case, the presentation/command
	 * layer should handle the error appropriately.
	 * 
	 * @throws FilterResourceException
	 */
	public void validateFilterResource() throws FilterResourceException {
		// Do nothing.
		return;
	}
	
	
	/**
	 * Returns the full filter command, which is just the filter value
	 * @throws Exception
	 * @return String
	 */
	public String getFilterValue() throws Exception {
		
        // The cast assumes the wrapped resource is a Filter. A null operator is not caught here,
        // but it makes getOperatorValue throw OperatorException.
        OperatorHelper operatorHelper = new OperatorHelper (((Filter)filterResource_).getOperator());
        
        try {
        	// Operands are validated first, then field name and operator text are joined, e.g.
        	// field age with between 1 and 5 gives age between '1' and '5'.
        	return SqlCommandConstructionUtil.appendObjectValues(getSQLFieldName((Filter)filterResource_), operatorHelper.getOperatorValue());
        } catch (Exception e){
        	throw e;
        }                
	}

	
    /**
     * Returns the name to be used from the filter.
     * @param filter
     * @return String
     */
    protected String getSQLFieldName(Filter filter) {
        
        // Subclasses can override this to supply a different field name.
        return filter.getName();
        
    }
	
}

/*
 * Adds a filter type and a free-text description to the generic query filter, and makes the filter
 * a filter resource too.
 */
package com.ibm.rational.clearquest.core.query.filter;

import com.ibm.rational.query.core.filter.Filter;

public interface CQFilter extends Filter, CQFilterResource {
    CQFilterType getFilterType();
    
    void setFilterType(CQFilterType value);

    String getDescription();
    
    void setDescription(String value);

}

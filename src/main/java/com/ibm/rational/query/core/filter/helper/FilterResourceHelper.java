package com.ibm.rational.query.core.filter.helper;

import com.ibm.rational.query.core.exception.FilterResourceException;
import com.ibm.rational.query.core.filter.FilterResource;

/**
 * Helper class for FilterResource. One object per FilterResource.
 */
public class FilterResourceHelper  {
    
    /**
     * FilterResource that this helper works on.
     */
    protected FilterResource filterResource_;
    
    /**
     * Constructor.
     * @param filterResource
     */
    public FilterResourceHelper(FilterResource filterResource) {
        // The resource is stored as given, with no null check. The base validateFilterResource
        // accepts everything, so subclasses decide what is invalid; FilterHelper casts this field
        // to Filter.
        filterResource_ = filterResource;
    }
    
    /**
     * FilterResource value validation. If there is any error in the FilterResource the method
     * throws an exception otherwise returns silently. If there is an error, 
     * the UI should display the error. In this case, the presentation/command 
     * layer should handle the error appropriately. 
     * @throws FilterResourceException
     */
    public void validateFilterResource() throws FilterResourceException {
        // Do nothing, implemented by subclasses.
        return;
    }
}

package com.ibm.rational.dct.artifact.query.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;

/**
 * Helper class that adds services to QueryResource that
 * are specific to DCT type artifacts.
 */
public class QueryResourceDctHelper {
	
	protected QueryResource queryResource_;

	/**
	 * Creates this helper instance for the given QueryResource.
	 * 
	 * @param queryResource The QueryResource
	 */
	public QueryResourceDctHelper(QueryResource queryResource) {
		queryResource_ = queryResource;
	}

	/**
	 * Returns the ProviderLocation of this query resource.  This is done by taking the container of
	 * this query (a QueryFolder or a QueryList) and getting ProviderLocation from that.
	 * 
	 * @return The ProviderLocation of this query resource
	 */
	public ProviderLocation getProviderLocation() {

		// obtain container object
		Object container = queryResource_.getContainer();
		
		// A detached resource has no container and therefore no provider location.
		if(container == null) {
			return null;
		}
		
		// handle case of QueryFolder. For a QueryFolder, implicitly, call this method
		// recursively to eventually get a QueryList which has a direct relationship to the
		// ProviderLocation. It is then possible, at that point, to obtain the provider
		// location. Both branches listed below provide a ProviderLocation
		if (container instanceof QueryFolder) {
			// Each nested folder adds one recursion level until a QueryList container is reached,
			// so depth equals folder nesting.
			return (new QueryResourceDctHelper((QueryResource)container)).getProviderLocation();
		}
		else {
			// Any container that is not a QueryFolder is assumed to be a QueryList; another type
			// makes this cast throw ClassCastException.
			QueryList queryList = (QueryList)container;
			// The QueryList parent must be a ProviderLocation, otherwise this cast fails.
			return (ProviderLocation)queryList.getParent();
		}
	}
}

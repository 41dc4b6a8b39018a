package com.ibm.rational.dct.artifact.query.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.exception.QueryException;

/**
 * This class provides DCT specific utilities required for query support
 * in DCT.
 */
public class DctQueryUtil {

	/**
	 * Gets a QueryResource that can be found using provider location and query resource path name.
	 * Returns null if the provider location has no query list or if query cannot be found.
	 * 
	 * @param providerLocation The provider location to use in getting the query resource
	 * @param queryPathName The path name of the query resource
	 * @return The QueryResource
	 * @throws QueryException
	 */
	public static QueryResource getQueryResource(ProviderLocation providerLocation, String queryPathName) throws QueryException {
		
		// A null providerLocation throws NullPointerException here; only a missing query list is
		// turned into a null result.
		QueryList queryList = providerLocation.getQueryList();
		
		if (queryList != null) {
			// Lookup failures from the query list propagate as QueryException rather than being
			// mapped to null.
			return queryList.getQueryResource(queryPathName);
		}
		else {
			return null;
		}
	}
}

package com.ibm.rational.dct.artifact.query.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.exception.QueryException;

/**
 * This class is used to persist a query path name and then dynamically
 * locate its associated QueryResource.
 */
public class QueryResourceInfo {

	// Encapsulated query resource
	private QueryResource queryResource_;
	// Cached path name
	private String pathName_;
	// Cached provider location
	private ProviderLocation providerLocation_;
	// Flag that indicates that this instance is just holding initial values (for startup)
	// until the QueryResource is located using pathName_
	private boolean isStartupQueryResource_;
    
	/**
	 * Returns true if this instance is being used as a temporary
	 * holder of startup information.
	 * Returns false when this instance encapsulates a QueryResource
	 * after it is dynamically located from path name
	 * 
	 * @return See method description
	 */
	public boolean isStartupQueryResource() {
		return isStartupQueryResource_;
	}

	/**
	 * Sets the isStartupQueryResource flag
	 * 
	 * @param isStartupQueryResource
	 */
	public void setStartupQueryResource(boolean isStartupQueryResource) {
		isStartupQueryResource_ = isStartupQueryResource;
	}
	
	/**
	 * Getter for QueryResource path name. 
	 * 
	 * @return The query resource path name
	 */
	public String getPathName() {
		// if this is startup time information, just return
		//the cached path name
		if(isStartupQueryResource_) {
			// In startup mode queryResource_ may still be null, so the cached name is the only
			// source.
			return pathName_;
		}
		else {
			// pull name from the resource itself
			return queryResource_.getPathName();
		}
	}

	/**
	 * Setter for cached path name.
	 * 
	 * @param pathName
	 */
	public void setPathName(String pathName) {
		pathName_ = pathName;
	}

	/**
	 * Getter for cached ProviderLocation
	 * 
	 * @return The cached ProviderLocation
	 */
	public ProviderLocation getProviderLocation() {
		return providerLocation_;
	}

	/**
	 * Setter for cached provider location (used to dynamically locate the
	 * encapsulated QueryResource)
	 * 
	 * @param providerLocation Provider location to use for dynamic QueryResource lookup
	 */
	public void setProviderLocation(ProviderLocation providerLocation) {
		providerLocation_ = providerLocation;
	}
	
	/**
	 * Setter for QueryResource 
	 * 
	 * @param queryResource
	 */
	public void setQueryResource(QueryResource queryResource) {

		queryResource_ = queryResource;
	}
	
	/**
	 * Getter for QueryResource Reference. Returns the stored resource
	 * without any dynamic lookup.
	 * 
	 * @return The QueryResource
	 */
	public QueryResource getQueryResourceReference() {
		return queryResource_;
	}
	
	/**
	 * Getter for QueryResource. Dynamically locates and stores the resource if
	 * necessary.
	 * 
	 * @return The query resource if found, null if not found
	 */
	public QueryResource getQueryResource() {
		
		// While in startup mode the lookup is retried on every call until it succeeds, since the
		// flag is cleared only on a non-null result.
		if(isStartupQueryResource_) {
			// Both the cached location and path are required for lookup; missing either returns
			// null and keeps startup mode.
			if (providerLocation_ == null || pathName_ == null) {
				return null;
			}
			
			try {
				QueryResource queryResource = DctQueryUtil.getQueryResource(providerLocation_, pathName_);
				if (queryResource != null) {
					// clear the startup flag since the actual query resource
					// is known and cached startup information is no longer needed
					isStartupQueryResource_ = false;
					// Caching the found resource here means later calls return it directly, and
					// getPathName then reads from the resource instead of pathName_.
					queryResource_ = queryResource;
				}
				return queryResource;
			} catch (QueryException e) {
				// A lookup error is reported as not found and leaves startup mode set, so the next
				// call retries.
				return null;
			}
		}
		return queryResource_;
	}
}

/*
 * Specializes the resource helper for parameterized queries. New queries get a bundle-supplied
 * base name. Same-type checks combine parameterized and free form queries, so a parameterized
 * query cannot reuse a free form query's name.
 */
package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.QueryResource;

import java.util.List;

/**
 * 
 * Utility methods, processes,.etc. that act on the ParameterizedQuery model object.
 *
 */
public class ParameterizedQueryHelper extends QueryResourceHelper {
	public static final String NEW_PARAMETERIZED_QUERY = QueryHelperMessages.getString("ParameterizedQueryHelper.newParamQuery"); //$NON-NLS-1$

	public ParameterizedQueryHelper(QueryResource queryResource) {
		super(queryResource);
	}

	public String getBaseName()
	{
		return NEW_PARAMETERIZED_QUERY;
	}
	  
	protected List getSameTypeResourcesInContainer(QueryContainerHelper queryContainerHelper){
	    // The combined list holds parameterized queries first, then free form ones; only
	    // membership matters to the callers.
	    List parameterizedQueryList = queryContainerHelper.getParameterizedQueries();
	    List freeFormQueryList = queryContainerHelper.getFreeFormQueries();
	    parameterizedQueryList.addAll(freeFormQueryList);
	    return parameterizedQueryList;
	}
}

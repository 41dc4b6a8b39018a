/*
 * Specializes the resource helper for free form queries. New queries get a base name from the
 * message bundle. Same-type name checks compare against every parameterized and free form query in
 * the container, so both query kinds share one name space.
 */
package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.QueryResource;

import java.util.List;

/**
 * 
 * Utility methods, processes,.etc. that act on the FreeFormQuery model object.
 *
 */
public class FreeFormQueryHelper extends QueryResourceHelper {
	/**
	 * Resolved once, when the class loads; a missing bundle key yields the key wrapped in
	 * exclamation marks.
	 */
	public static final String   NEW_FREE_FORM_QUERY = QueryHelperMessages.getString("FreeFormQueryHelper.newFreeFormQuery"); //$NON-NLS-1$

	public FreeFormQueryHelper(QueryResource queryResource) {
		super(queryResource);
	}

	public String getBaseName()
	{
		return NEW_FREE_FORM_QUERY;
	}
	   
	protected List getSameTypeResourcesInContainer(QueryContainerHelper queryContainerHelper){
	    List parameterizedQueryList = queryContainerHelper.getParameterizedQueries();
	    List freeFormQueryList = queryContainerHelper.getFreeFormQueries();
	    // getParameterizedQueries builds a fresh Vector, so appending to it leaves the container's
	    // own list unchanged.
	    parameterizedQueryList.addAll(freeFormQueryList);
	    return parameterizedQueryList;
	}
}

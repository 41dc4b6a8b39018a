package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFolder;

/**
 * 
 * Utility methods, processes,.etc. that act on the QueryResourceHelper model object.
 *
 */
public class QueryResourceConstructionUtil {

	/**
	 *   Constructs and returns the appropriate query resource helper based on the query resource type.
	 * @param queryResource
	 * @return a QueryResourceHelper, or null for an unknown type
	 */
	public static QueryResourceHelper createQueryResourceHelper(Object queryResource)
	{
		// Free form is checked before parameterized; an object matching both types gets the free
		// form helper.
		if(queryResource instanceof FreeFormQuery ){
			return new FreeFormQueryHelper((FreeFormQuery)queryResource);				
		}
		else if(queryResource instanceof ParameterizedQuery){
			return new ParameterizedQueryHelper((ParameterizedQuery)queryResource);
		}
		else if(queryResource instanceof QueryFolder)
		{
			return new QueryFolderResourceHelper((QueryFolder)queryResource);
		}
		else {
			// Unknown types give null, so getPathName fails when a container folder has no helper.
			return null;
		}
	}
}

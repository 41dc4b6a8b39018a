package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;

/**
 * 
 * Utility methods, processes,.etc. that act on the QueryContainerHelper model object.
 *
 */
public class QueryContainerConstructionUtil {
	/**
	 * Constructs the appropriate helper based on the type of query container.
	 * @param container
	 * @return
	 */
	public static QueryContainerHelper createQueryContainerHelper(Object container)
	{
		// Stays null for any container that is neither a QueryList nor a QueryFolder, so callers
		// must handle null.
		QueryContainerHelper helper = null;
		if(container instanceof QueryList)
		{
		   helper = new QueryListHelper( (QueryList)container);
		}
		else if(container instanceof QueryFolder)
		{
		   helper = new QueryFolderContainerHelper((QueryFolder)container);	
		}
		return helper;
	}
}

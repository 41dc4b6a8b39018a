/*
 * Adapts a top-level QueryList to the container helper API. Reads and additions go through the
 * list's getQueryResource(). Unlike the folder variant, it can also add free form queries.
 */
package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;

import java.util.List;

/**
 * 
 * Utility methods, processes,.etc. that act on the QueryListHelper model object.
 *
 */
public class QueryListHelper extends QueryContainerHelper {
	private QueryList queryList_;
	
	public QueryListHelper(QueryList queryList){
		queryList_ = queryList;
	}
	
	public List getQueryResources() {
		return queryList_.getQueryResource();
	}
	
    public QueryFolder createQueryFolder(String name)
    {
    	QueryFolder queryFolder = QueryFactory.eINSTANCE.createQueryFolder();
    	queryFolder.setName(name);
    	// The folder is named before it is added, and no duplicate check is made; callers can test
    	// it with isQueryFoldersWithSameName.
    	queryList_.getQueryResource().add(queryFolder);

    	return queryFolder;
     }
    
	public void createParameterizedQuery(ParameterizedQuery paramQuery) {
		queryList_.getQueryResource().add(paramQuery);
	}

	/**
	 * This method exists only on this class, not on the abstract helper, so callers need a
	 * QueryListHelper reference to add a free form query.
	 */
	public void createFreeFormQuery(FreeFormQuery freeForm) {
		queryList_.getQueryResource().add(freeForm);
	}

}

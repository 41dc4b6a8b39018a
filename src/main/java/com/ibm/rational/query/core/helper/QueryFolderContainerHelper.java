/*
 * Adapts a QueryFolder to the container helper API. Reads and additions go through the folder's
 * getQueryResource() list, so nested lookups in getQueryResource(path) descend through folders
 * using this class.
 */
package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryFolder;

import java.util.List;

/**
 * 
 * Utility methods, processes,.etc. that act on the QueryFolderContainerHelper model object.
 *
 */
public class QueryFolderContainerHelper extends QueryContainerHelper {
	private QueryFolder queryFolder_;
	
	public QueryFolderContainerHelper(QueryFolder queryFolder){
		queryFolder_ = queryFolder;
	}
	
	public List getQueryResources() {
		return queryFolder_.getQueryResource();
	}
	
    public QueryFolder createQueryFolder(String name)
    {
    	// The name is set as given, with no uniqueness check; callers can test it first with
    	// isQueryFoldersWithSameName.
    	QueryFolder queryFolder = QueryFactory.eINSTANCE.createQueryFolder();
    	queryFolder.setName(name);
    	queryFolder_.getQueryResource().add(queryFolder);
    	
    	return queryFolder;
     }
    
	public void createParameterizedQuery(ParameterizedQuery paramQuery) {
				// The query is appended to the end of the folder's resource list, after any
				// existing resources.
				queryFolder_.getQueryResource().add(paramQuery);
	}

}

/*
 * Specializes the resource helper for query folders: the base name for new folders comes from the
 * message bundle, and same-type checks look only at folders.
 */
package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.QueryFolder;

import java.util.List;

/**
 * 
 * Utility methods, processes,.etc. that act on the QueryFolder model object.
 *
 */
public class QueryFolderResourceHelper extends QueryResourceHelper {
	public static final String NEW_QUERY_FOLDER = QueryHelperMessages.getString("QueryFolderResourceHelper.newFolder");  //$NON-NLS-1$

	public QueryFolderResourceHelper(QueryFolder queryFolder) {
		super(queryFolder);
	}

	public String getBaseName()
	{
		return NEW_QUERY_FOLDER;
	}


	protected List getSameTypeResourcesInContainer(QueryContainerHelper queryContainerHelper){
	    // Queries are excluded, so isUnique lets a folder share a name with a query in the same
	    // container.
	    return queryContainerHelper.getQueryFolders();
	}
}

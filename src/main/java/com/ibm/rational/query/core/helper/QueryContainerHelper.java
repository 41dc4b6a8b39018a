package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 
 * Helper for Query Containers, generic enough to be used with any model objects that contains QueryResource objects.
 *
 */
public abstract class QueryContainerHelper {
	
	/**
	 * Returns the list of query folders in this container
	 * @return List of query folders
	 */
	public List getQueryFolders()
	{
		List queryFolderList = new Vector();
		Iterator iter = getQueryResources().iterator();
	    while(iter.hasNext())
	    {
     	  QueryResource queryResource = (QueryResource) iter.next();
    	  if(queryResource instanceof QueryFolder)
    	  {
    		  queryFolderList.add(queryResource);
    	  }
	    }
	    return queryFolderList;
	}
	
	/**
	 * Returns whether or not a query folder other than the given one with the specified name exists in the container.
	 * @param name
	 * @return
	 */
	public boolean isQueryFoldersWithSameName(QueryFolder excludeQueryFolder, String name)
	{
		Iterator iter = getQueryResources().iterator();
	    while(iter.hasNext())
	    {
     	  QueryResource queryResource = (QueryResource) iter.next();
     	  // Name match trims the stored name but not the given one, and ignores case; identity,
     	  // not equals, excludes the given folder.
     	  if(        queryResource instanceof QueryFolder 
    			  && queryResource.getName().trim().equalsIgnoreCase(name)
    			  && queryResource != excludeQueryFolder){
     		  return true;
     	  }
     	}
	    return false;	
	}

	/**
	 * Returns a list of query folder names from the container
	 * @return List of query folder names
	 */
	public List getQueryFolderNames()
	{
		List queryFolderNames = new Vector();
		Iterator iter = getQueryResources().iterator();
	    while(iter.hasNext())
	    {
     	  QueryResource queryResource = (QueryResource) iter.next();
    	  if(queryResource instanceof QueryFolder)
    	  {
    		  queryFolderNames.add(queryResource.getName());
    	  }
	    }
		return queryFolderNames;
	}
	
	/**
	 * Returns the list of parameterized queries in this container
	 * @return List of parameterized queries
	 */
	public List getParameterizedQueries()
	{
		List parameterizedQueryList = new Vector();
		Iterator iter = getQueryResources().iterator();
	    while(iter.hasNext())
	    {
     	  QueryResource queryResource = (QueryResource) iter.next();
    	  if(queryResource instanceof ParameterizedQuery)
    	  {
    		  parameterizedQueryList.add(queryResource);
    	  }
	    }
	    return parameterizedQueryList;
	}


	/**
	 * Returns whether or not a parameterized query other than the given one with the specified name exists in the container.
	 * @param name
	 * @return
	 */
	public boolean isParameterizedQueryWithSameName(ParameterizedQuery excludeQuery, String name)
	{
		Iterator iter = getQueryResources().iterator();
	    while(iter.hasNext())
	    {
     	  QueryResource queryResource = (QueryResource) iter.next();
     	  // Same matching rule as the folder check: trimmed stored name, case ignored, given query
     	  // excluded by identity.
     	  if(queryResource instanceof ParameterizedQuery && queryResource.getName().trim().equalsIgnoreCase(name) && queryResource != excludeQuery){
     		  return true;
     	  }
     	}
	    return false;	
	}

	
	/**
	 * Returns a list of parameterized query names from the container
	 * @return List of parameterized query names
	 */
	public List getParameterizedQueryNames()
	{
		List parameterizedQueryNames = new Vector();
		Iterator iter = getQueryResources().iterator();
	    while(iter.hasNext())
	    {
     	  QueryResource queryResource = (QueryResource) iter.next();
    	  if(queryResource instanceof ParameterizedQuery)
    	  {
    		  parameterizedQueryNames.add(queryResource.getName());
    	  }
	    }
		return parameterizedQueryNames;
	}

	
	/**
	 * Returns a list of all query resource names from this container
	 * @return List of all query resource names 
	 */
	public List getAllQueryResourceNames(){
		
		List allQueryResourceNames = new Vector();
		Iterator iter = getQueryResources().iterator();
	    while(iter.hasNext())
	    {
     	  QueryResource queryResource = (QueryResource) iter.next();
    	  
     	  allQueryResourceNames.add(queryResource.getName());
	    }
		return allQueryResourceNames;		
	}

	
	/**
	 * Returns the list of free form queries in this container
	 * @return List of free form queries
	 */
	public List getFreeFormQueries()
	{
		List freeFormQueryList = new Vector();
		Iterator iter = getQueryResources().iterator();
	    while(iter.hasNext())
	    {
     	  QueryResource queryResource = (QueryResource) iter.next();
    	  if(queryResource instanceof FreeFormQuery)
    	  {
    		  freeFormQueryList.add(queryResource);
    	  }
	    }
	    
	    return freeFormQueryList;
	}

	
	/**
	 * Returns whether or not a free form query other than the given one with the specified name exists in the container.
	 * @param name
	 * @return
	 */
	public boolean isFreeFormQueryWithSameName(FreeFormQuery excludeQuery, String name)
	{
		Iterator iter = getQueryResources().iterator();
	    while(iter.hasNext())
	    {
     	  QueryResource queryResource = (QueryResource) iter.next();
     	  // Same matching rule as the folder check: trimmed stored name, case ignored, given query
     	  // excluded by identity.
     	  if(queryResource instanceof FreeFormQuery && queryResource.getName().trim().equalsIgnoreCase(name) && queryResource != excludeQuery){
     		  return true;
     	  }
     	}
	    return false;	
	}
	
		
	
	/**
	 * Returns just the top level folder name in the given folder hierarchy, or null if there is none.
	 * For example: returns a for the hierarchy a/b/c.
	 */
	protected String getFolderName(String folderPathName){
		// Only the first slash counts, so "a/b/c" gives "a" and a name with no slash gives null.
		int index = folderPathName.indexOf("/");
		if(index == -1){
			return null;
		}
		
		return folderPathName.substring(0,index);
	}
	
	
	/**
	 * Returns the remaining folder hierarchy without the first folder.
	 * For example: returns b/c for the hierarchy a/b/c.
	 */
	protected String getRemainingPathName(String pathName){
		// Without a slash the whole name is returned, which is what ends the recursion in
		// getQueryResource.
		int index = pathName.indexOf("/");
		if(index == -1){
			return pathName;
		}
		
		return pathName.substring(index+1);
	}
	
	
	/**
	 * Creates a new QueryFolder with the given name in this container
	 * @return the new query folder
	 */
	public abstract QueryFolder createQueryFolder(String name);

	/**
	 * Adds the given parameterized query object to this container
	 */
	public abstract void createParameterizedQuery(ParameterizedQuery paramQuery);

	
	/**
	 * Returns the list of query resources in the query container
	 * @return list of query resources
	 */
	public abstract List getQueryResources();

	
	/**
	 * Returns the query resource associated with the given path name
	 * @param pathName Ex. a/b/c
	 * @return QueryResource associated
	 */
	public QueryResource getQueryResource(String pathName){
		String nextLevelFolderName = getFolderName(pathName);		
		String remainingPathName = getRemainingPathName(pathName);
		
		Iterator iter = getQueryResources().iterator();

		// A path with a folder part recurses into the first folder whose name matches exactly and
		// case sensitively; later same-named folders are never searched.
		if(nextLevelFolderName != null){
		    while(iter.hasNext())
		    {
			  QueryResource queryResource = (QueryResource) iter.next();
	    	  if(queryResource instanceof QueryFolder && queryResource.getName().equals(nextLevelFolderName))
	    	  {
	      		QueryFolder queryFolder = (QueryFolder)queryResource;
	    		QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil.createQueryContainerHelper(queryFolder);
	    		
	    		// A null result from the nested folder is returned as is; no sibling folder with
	    		// the same name is tried.
	    		return queryContainerHelper.getQueryResource(remainingPathName);
	    	  }
		    }
		}
		else{
			while(iter.hasNext())
			{
			  QueryResource queryResource = (QueryResource) iter.next();
	    	 
	    	  // Leaf lookup is exact and case sensitive, unlike the same-name checks above.
	    	  if(queryResource.getName().equals(pathName))
	    	  {
	      		return queryResource;
	    	  }
			}
			return null;
		}
		return null;
	}
}

package com.ibm.rational.query.core.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the artifacts and their attributes produced by a query execution.
 */
public class QueryResult {

	/**
	 * This is used by viewers to decide whether values of the query should be sorted. 
	 */
	public static final int SORT=0;

	/**
	 * This is used by viewers to decide whether values of the query should not be sorted. 
	 */
	public static final int NO_SORT=1;

	/**
	 * This indicates that the UI elements for this query result need to use the additional 
	 * icon decoration as well. 
	 */
	private boolean useIconDecoration = false;
	
	/**
	 * Actual artifact objects of the query resultset. 
	 */
	private List artifacts_ = null;

	/**
	 * Artifact specific attributes for each of the artifacts. 
	 */
	private List attributes_ = null;

	/**
	 * This indicates whether there are no displayable fields associated with the 
	 * query for which this {@link QueryResult} object is used.
	 */
	private boolean isNoDisplayFieldsDefined_ = false;

	/**
	 * Default sort order for the queries (which is sort).
	 */
	private int sort_ = SORT;

	/**
	 * Both lists start empty and non-null, so addArtifact and addAttribute work until dispose or a
	 * setter with null.
	 */
	public QueryResult() {
		artifacts_ = new ArrayList();
		attributes_ = new ArrayList();
	}

	/**
	 * @return List of all artifacts in the query result set.
	 */
	public List getArtifacts() {
		return artifacts_;
	}

	/**
	 * Gets all artifacts in the query result set.
	 * @return All artifacts in the query result set.
	 */
	public List getAllArtifacts() {
	    return getArtifacts();
	}
	
	/**
	 * @return List of all attributes for the query result set.
	 */
	public List getAttributes() {
		return attributes_;
	}

	/**
	 * @param value List of all artifacts in the query result set.
	 */
	public void setArtifacts(List value) {
		// The given list is stored as is, so the caller and this result share it. A null here
		// makes addArtifact and iterator throw.
		artifacts_ = value;
	}

	/**
	 * @param object An artifact to be added to the list of artifacts in query result set.
	 */
	public void addArtifact(Object object) {
		artifacts_.add(object);
	}

	/**
	 * @param object An attribute to be added to the list of attributes in query result set.
	 */
	public void addAttribute(Object object) {
		attributes_.add(object);
	}

	/**
	 * @param value List of all attributes in the query result set.
	 */
	public void setAttributes(List value) {
		// Same sharing as setArtifacts. A null makes addAttribute throw.
		attributes_ = value;
	}

	/**
	 * Turns off sorting for the query result set.
	 */
	public void setNoSort() {
		this.sort_ = NO_SORT;
	}

	/**
	 * Sets a non-default sorting order for the query result set.
	 * @param sortOption
	 * @see QueryResult#SORT
	 * @see QueryResult#NO_SORT
	 */
	public void setSort(int sortOption) {
		// Any int is accepted. Only SORT makes shouldSort true; every other value, not only
		// NO_SORT, means no sorting.
		this.sort_ = sortOption;
	}

	/**
	 * @return True, if the query result set needs to be sorted ie., SORT.  
	 * False, otherwise.
	 */
	public boolean shouldSort() {
		if (this.sort_ == SORT) {
			return true;
		}
		return false;
	}

	/**
	 * @return boolean - whether there are no displayable fields associated with 
	 * the query for which this {@link QueryResult} object is used.
	 */
	public boolean isNoDisplayFieldsDefined() {
		return isNoDisplayFieldsDefined_;
	}

	/**
	 * @param isNoDisplayFieldsDefined To set whether there are no displayable fields 
	 * associated with the query for which this {@link QueryResult} object is used.
	 */
	public void setNoDisplayFieldsDefined(boolean isNoDisplayFieldsDefined) {
		this.isNoDisplayFieldsDefined_ = isNoDisplayFieldsDefined;
	}
	
    /**
     * @see #setUseIconDecoration(boolean)
     */
    public boolean isUseIconDecoration()
    {
        return useIconDecoration;
    }
    
    /**
     * This is used by the query adapters to let know the query and its
     * artifact adapter descendents to decorate the icons based on the 
     * the use of them.
     * @param useIconDecoration The useIconDecoration to set.
     */
    public void setUseIconDecoration(boolean useIconDecoration)
    {
        this.useIconDecoration = useIconDecoration;
    }
    
	/**
	 * Iterates the live artifact list, so changing it while iterating fails. After dispose this
	 * throws NullPointerException.
	 */
	public Iterator iterator() {
		return getAllArtifacts().iterator();
	}


	/**
	  * Handle dispose 
	  */
	public void dispose() {
	     // Clearing before dropping empties lists that callers still hold via getArtifacts or
	     // setArtifacts. The null checks make a second dispose harmless.
	     if(artifacts_!=null) {
	    		artifacts_.clear();
	    		artifacts_=null;
	     }
		 // After dispose the add methods and iterator throw, so the object must not be reused.
		 if(attributes_!=null) {
		   		attributes_.clear();
		   		attributes_=null;
		 }
	}
	
	
}

package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.query.core.util.QueryResult;

import java.util.List;

/**
 * 
 * This class represent a DataChangeEvent
 * A DataChangeEvent is when a dataset is added, removed from or changed
 *
 *
 */
public class DataChangeEvent {
	/**
	 * The event modes are the values dispatched by DataChangeEventDispatcher; any other value
	 * reaches no listener method.
	 */
	public static final int DATA_ADD = 0; 
	public static final int DATA_REMOVE = 1;
	public static final int DATA_CHANGE = 2;
	public static final int DATA_REPLACE_ALL = 3;	
	public static final int NO_SORT = 0;	
	public static final int SORT = 1;	
	
	/**
	 * Defaults to true unless a caller turns it off.
	 */
	private boolean bringToTop = true;
	
	private boolean useIconDecoration = false; // flag to determine if the IArtifact icon should be decorated with an overlay icon
	private boolean isMultisiteActivated = false; // flag to determine if the multisite mode is active
	
	/**
	 * -1 is not a valid mode and is always replaced by the constructor argument.
	 */
	private int eventMode_ = -1;
	private ArtifactType artifactType_ = null;	
	private Object destinationForDataChangeEvent_ = null;	
	private List dataList_;
	private QueryResourceInfo queryInfo_ = null;
	private List attributeList_ = null;
	/**
	 * Sorting is on unless setNoSort or setSort is called.
	 */
	private int sort_ = SORT;
	// paged fields
	private QueryResult pagedResults_;
	private boolean isPageChangeEvent;

    /**
     * Constructor
     * 
     * @param dataList
     * @param eventMode
     */
    public DataChangeEvent(List dataList, int eventMode) 
    {
    	eventMode_ = eventMode;
    	dataList_ = dataList;
    }
    
    /**
     * constructor
     * 
     * @param artifactType
     * @param dataList
     * @param eventMode
     */
    public DataChangeEvent(ArtifactType artifactType, List dataList, int eventMode) 
    {
    	artifactType_ = artifactType;
    	eventMode_ = eventMode;
    	dataList_ = dataList;
    }
    
    /**
     * Constructor
     * 
     * @param artifactType
     * @param dataList
     * @param eventMode
     * @param destinationForDataChangeEvent
     */
    public DataChangeEvent(ArtifactType artifactType, List dataList, int eventMode, Object destinationForDataChangeEvent) 
    {
    	artifactType_ = artifactType;
    	eventMode_ = eventMode;
    	dataList_ = dataList;
    	destinationForDataChangeEvent_ = destinationForDataChangeEvent;
    }
    
    /**
     * Constructor
     * 
     * @param artifactType
     * @param dataList
     * @param eventMode
     * @param query
     * @param attributes
     * @param destinationForDataChangeEvent
     */
    public DataChangeEvent(ArtifactType artifactType, List dataList, int eventMode, QueryResourceInfo query, List attributes, Object destinationForDataChangeEvent) 
    {
    	artifactType_ = artifactType;
    	eventMode_ = eventMode;
    	dataList_ = dataList;
    	queryInfo_ = query;
    	attributeList_ = attributes;
    	destinationForDataChangeEvent_ = destinationForDataChangeEvent;
    }  
    
    /**
     * This method returns the event mode
     */
    public int getEventMode()
    {
    	return eventMode_;
    }
    /**
     * This method returns the dataList that is associated with this event
     */
    public List getDataList()
    {
    	return dataList_;
    }   
	/**
	 * @return the artifactType_
	 */
	public ArtifactType getArtifactType() {
		return artifactType_;
	}
	/**
     * This method returns the attribute list associated with this event
	 * @return the attributeList
	 */
	public List getAttributeList() {
		return attributeList_;
	}
	public QueryResourceInfo getQuery() {
		return queryInfo_;
	}   
	/**
     * This method sets whether to sort this dataList if possible
     */	
	 public void setNoSort()
	    {
		 sort_ = NO_SORT;
	    }
    /**
     * This method sets whether to sort this dataList if possible
     */	
	public void setSort(int sort)
    {
		 // Any value other than SORT, not only NO_SORT, makes sort return false.
		 sort_ = sort;
    }	
	 /**
     * This method returns whether to sort this dataList if possible
     */	
	public boolean sort()
    {		
		// Only SORT, which is 1, turns sorting on.
		if (sort_ == SORT)
			return true;
		
		return false;
    }	
   
	public Object getDestinationForDataChangeEvent() {
		return destinationForDataChangeEvent_;
	}
	
    public void setDestinationForDataChangeEvent(Object object) {
        destinationForDataChangeEvent_ = object;
    }

    /**
     * @return is a flag for the destination to determine if the IArtifact icon should be decorated with an overlay icon
     */
    public boolean isUseIconDecoration() {
        return useIconDecoration;
    }
    
    /**
     * @param useIconDecoration is a flag for the destination to determine if the IArtifact icon should be decorated with an overlay icon
     */
    public void setUseIconDecoration(boolean useIconDecoration) {
        this.useIconDecoration = useIconDecoration;
    }
    
    /**
     * @return isMultisiteActivated return if the multisite mode is active or not
     */
    public boolean isMultisiteActivated() {
        return isMultisiteActivated;
    }

 // set whether the multisite mode is active or not
    public void setMultisiteActivated(boolean isMultisiteActivated) {
        this.isMultisiteActivated = isMultisiteActivated;
    }


	/*
	 * For paged queries
	 */
	/**
	 * @param pagedResults
	 */
	public void setQueryResult(QueryResult pagedResults) {
		// The paged result has its own setter and is left null by every constructor.
		pagedResults_ = pagedResults;
	}
	
	/**
	 * @return QueryResult
	 */
	public QueryResult getPagedResults() {
		return pagedResults_;
	}

	/**
	 * @param isPageChangeEvent
	 */
	public void setIsPageChangeEvent(boolean isPageChangeEvent) {
		this.isPageChangeEvent = isPageChangeEvent;
	}

	/**
	 * @return isPageChangeEvent
	 */
	public boolean isPageChangeEvent() {
		return isPageChangeEvent;
	}

	public boolean isBringToTop() {
		return bringToTop;
	}

	public void setBringToTop(boolean bringToTop) {
		this.bringToTop = bringToTop;
	}
	

}

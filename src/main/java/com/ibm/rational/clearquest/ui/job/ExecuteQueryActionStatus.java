package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.util.QueryResult;

import java.util.List;

import org.eclipse.core.runtime.Status;

/**
 * Status that carries everything a finished query job hands to ExecuteJobChangeListener; the
 * fields are used only on an OK result.
 */
public class ExecuteQueryActionStatus extends Status
{
	// add error cases here if needed as they are found
	public static final int NO_DISPLAY_FIELD_FOUND = 101;
	public static final int ERROR_AND_EXCEPTION = 102;
	public static final int DONT_DISPLAY_LARGE_DATA = 103;
	
    private QueryResourceInfo queryInfo_;
    private Query copyOfOriginalQuery_;
    private Query saveAsQuery_;
    private CQQuery query_;
    private ArtifactType artifactType_;
    /**
     * A null data list makes the listener skip display for an OK result.
     */
    private List dataList_;
    /**
     * Must be non-null whenever the data list is set, since the listener reads its attributes and
     * sort flag.
     */
    private QueryResult queryResult_;
	private ProviderLocation providerLocation_; 
 
	/**
	 * @param severity
	 * @param pluginId
	 * @param code
	 * @param message
	 * @param exception
	 */
	public ExecuteQueryActionStatus(int severity, String pluginId, int code, String message, Throwable exception)
	{
		super(severity, pluginId, code, message, exception);
	}
	
	/**
	 * @return Returns the artifactType.
	 */
	public ArtifactType getArtifactType()
	{
		return artifactType_;
	}
	
	/**
	 * @param artifactType The artifactType to set.
	 */
	public void setArtifactType(ArtifactType artifactType)
	{
		artifactType_ = artifactType;
	}
	
	/**
	 * @return Returns the list to display.
	 */
	public List getDataList()
	{
		return dataList_;
	}
	
	/**
	 * @param dataList The data to set.
	 */
	public void setDataList(List dataList)
	{
		dataList_ = dataList;
	}
	
	/**
	 * @return Returns the query.
	 */
	public CQQuery getQuery()
	{
		return query_;
	}
	
	/**
	 * @param query The query to set.
	 */
	public void setQuery(CQQuery query)
	{
		 query_ = query;
	}

	/**
	 * @return Returns the queryResult.
	 */
	public QueryResult getQueryResult()
	{
		return queryResult_;
	}
	
	/**
	 * @param queryResult The queryResult to set.
	 */
	public void setQueryResult(QueryResult queryResult)
	{
		queryResult_ = queryResult;
	}
	
	/**
	 * @param providerLocation the ProviderLocation to set
	 */
	public void setProviderLocation( ProviderLocation providerLocation)
	{
		providerLocation_ = providerLocation;
	}
	
	/**
	 * @return Returns the provider location.
	 */

	public ProviderLocation getProviderLocation()
	{
		return providerLocation_;
	}	
	
	/**
	 * @return Returns the queryInfo.
	 */
	public QueryResourceInfo getQueryInfo()
	{
		return queryInfo_;
	}
	
	/**
	 * @param queryInfo The queryInfo to set.
	 */
	public void setQueryInfo(QueryResourceInfo queryInfo)
	{
		queryInfo_ = queryInfo;
	}
	
	/**
	 * @return Returns the copyOfOriginalQuery.
	 */
	public Query getCopyOfOrignalQuery()
	{
		return copyOfOriginalQuery_;
	}
	
	/**
	 * @param copyOfOriginalQuery The copyOfOriginalQuery to set.
	 */
	public void setCopyOfOrignalQuery(Query copyOfOriginalQuery)
	{
		copyOfOriginalQuery_ = copyOfOriginalQuery;
	}
	
	/**
	 * @return Returns the saveAsQuery_.
	 */
	public Query getSaveAsQuery()
	{
		return saveAsQuery_;
	}
	
	/**
	 * @param query The saveAsQuery to set.
	 */
	public void setSaveAsQuery(Query query)
	{
		saveAsQuery_ = query;
	}

}

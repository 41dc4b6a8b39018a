package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.core.runtime.Status;

/**
 * This specialized status allows us to store the context of the executed find record history query.
 */
public class ExecuteFindRecordHistoryActionStatus extends Status
{
	// add error cases here if needed as they are found
	public static final int ERROR_AND_EXCEPTION = 110;
	/**
	 * The job builds this code with severity OK, so callers must check the code, not the severity,
	 * to find a missing record.
	 */
	public static final int HISTORY_RECORD_NOT_FOUND_IN_DATABASE = 111;
	
    /**
     * Context fields are filled only on a successful lookup and stay null for other outcomes.
     */
    private CQFindRecordHistoryQuery findRecordHistoryQuery_;
	private ProviderLocation providerLocation_; 
    private CQArtifact artifact_;
 
	/**
	 * @param severity
	 * @param pluginId
	 * @param code
	 * @param message
	 * @param exception
	 */
	public ExecuteFindRecordHistoryActionStatus(int severity, String pluginId, int code, String message, Throwable exception)
	{
		// The severity and code set here are what the listener switches on.
		super(severity, pluginId, code, message, exception);
	}
	
	/**
	 * @return Returns the Artifact
	 */
	public CQArtifact getArtifact()
	{
		return artifact_;
	}
	
	/**
	 * @param artifact The artifact to set.
	 */
	public void setArtifact(CQArtifact artifact)
	{
		 artifact_ = artifact;
	}

	/**
	 * @return Returns the find record history query.
	 */
	public CQFindRecordHistoryQuery getFindRecordHistoryQuery()
	{
		return findRecordHistoryQuery_;
	}
	
	/**
	 * @param historyQuery The historyQuery to set.
	 */
	public void setFindRecordHistoryQuery(CQFindRecordHistoryQuery historyQuery)
	{
		findRecordHistoryQuery_ = historyQuery;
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
	
}

package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactJob;
import com.ibm.rational.dct.core.util.ArtifactJobManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ILock;

/**
 * This job will execute a query and simultaneously save its results into a file.
 */
public class SaveResultSetToFileJob extends ArtifactJob {
    
    /**
     * The lock key is the class of the CQ artifact type. This serialises exports with any other
     * job that locks on the same class through the job manager.
     */
    static private Class LockClass = DctproviderFactory.eINSTANCE.createCQArtifactType().getClass();
    
	/**
	 * This query to be run
	 */
    private CQQuery query;
    /**
     * The name of the output file
     */
    private String fileName;
    /**
     * The delimiter to use for the file contents
     */
    private String delimiter;
    /**
     * The options to be written to file.
     */
    private String options;
    
    
    
	public SaveResultSetToFileJob(ProviderLocation providerLocation, CQQuery query, String fileName, String delimiter, String options) {
		super(ClearQuestUIBackgroundJobMessages.getString("SaveParameterizedResultSetToFileJob.JOB_TITLE"), providerLocation); //$NON-NLS-1$
		this.query = query;
		this.fileName = fileName;
		this.delimiter = delimiter;
		this.options = options;
	}

	/**
	 * Exports the query's results straight to a file without building a result model. It returns
	 * OK even when the artifact type is missing; a ProviderException from the export yields an error status.
	 */
	protected IStatus run(IProgressMonitor monitor) {
		IStatus result = Status.OK_STATUS;
		int maxResultColumnWidth = CQGlobalPreferencesUtil.getIntPreference("RESULTS_COLUMN_WIDTH"); //$NON-NLS-1$
		
		ArtifactType artifactType = providerLocation_.getArtifactType(query.getType());
		ILock lock = ArtifactJobManager.getJobManager().getLock(LockClass);
		
		try
		{
		    // acquire() sits inside the try, so release() in finally runs on every path once the
		    // lock is held.
		    lock.acquire();
		    if (artifactType != null)
			{
			    try
			    {
					((CQArtifactTypeImpl)artifactType).exportResultSetToFile(query, maxResultColumnWidth, fileName, delimiter, options);
				} catch (ProviderException e)
				{
					result = new Status(IStatus.ERROR, SaveResultSetToFileJob.class.getName(), 0, e.getMessage(), e);
				}
			}
		}
		finally
		{
		   lock.release ();
		}
		
		return result;
	}

}

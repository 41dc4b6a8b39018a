package com.ibm.rational.clearquest.ui.job;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.util.FindRecordUtil;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.ui.findrecordhistory.FindRecordHistoryManager;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

/**
 * Background job that looks a record up by its type and dbid, then hands the outcome to listeners
 * through an ExecuteFindRecordHistoryActionStatus.
 */
public class ExecuteFindRecordHistoryActionJob extends Job
{
	protected ProviderLocation providerLocation_;
	protected CQFindRecordHistoryQuery findRecordHistoryQuery_;
	protected CQArtifact record;
	
	protected boolean isMonitorCancelled_ = false; 
	
	/**
	 * @param originalQuery
	 * @param providerLocation
	 */
	public ExecuteFindRecordHistoryActionJob(CQFindRecordHistoryQuery originalQuery, ProviderLocation providerLocation) 
	{
		// The job name is the query name in the localized run message, so originalQuery must not
		// be null here.
		super(MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ExecuteFindRecordHistoryActionJob.run"), new Object[] { originalQuery.getName() }));
        findRecordHistoryQuery_ = originalQuery;
        providerLocation_ = providerLocation;
        isMonitorCancelled_ = false;
	}
	
	/**
	 * Looks up the record referenced by the find record history query and reports progress
	 * via the provided progress monitor.
	 *
	 * @param monitor the progress monitor to use to display progress and to check for cancellation.
	 *
	 * @return Status A status object indicating the status of the background activity.
	 */
	protected IStatus run(IProgressMonitor monitor)
	{
        final int ticks = 100; 
        monitor.beginTask(findRecordHistoryQuery_.getName(), ticks);
        
		try
		{
 	        // Sets the name the job already has; the job keeps the name given in the constructor.
 	        setName(getName());
			ArtifactType artType = providerLocation_.getArtifactType(findRecordHistoryQuery_.getType());
			// artType can be null if the record's type does not exist in the database
	        if (artType != null)
			{
				// Set as a field, not a local, so the asyncExec runnable below and the status
				// built after it see the same record.
				record = FindRecordUtil.queryRecordByDbid((CQArtifactType)artType, findRecordHistoryQuery_.getDbId());   
	 	        if (record != null)
				{
	 	        	//update record in history, so that we can report the data changes 
 	        		Display.getDefault().asyncExec(new Runnable(){
	        		public void run()
	        		{
					 	FindRecordHistoryManager.updateRecordInHistory(providerLocation_, record);
	        		}});
				}
			}

			// Cancellation is checked only once the lookup has finished, so a cancel during the
			// query still waits for it to return.
			if (monitor.isCanceled())
			{
				return handleMonitorCancelled();
			}
			else
			{
				monitor.worked(100);
				// A null record, from an unknown type or no match, becomes a not-found status
				// rather than an error.
				return createExecuteFindRecordHistoryActionStatus(record, findRecordHistoryQuery_.getName());
			}
		}  
		catch (Exception e)
		{	
			// A cancel takes precedence over any exception raised while it was in progress.
			if (monitor.isCanceled())
			{
				return handleMonitorCancelled();
			}
			
			// A reference to a non-existent object is reported as a record that was not found
        	if ( (e instanceof CQException) && (e.getMessage().indexOf("There is a reference to an object that does not exist") != -1))
        	{
        		return createRecordNotFoundStatus( findRecordHistoryQuery_.getName());
        	}
        		
			
			// Severity ERROR with code ERROR_AND_EXCEPTION carries the exception so the listener
			// can report its message.
			return new ExecuteFindRecordHistoryActionStatus(IStatus.ERROR, ProblemTrackingUIPlugin.getID(),  
																	 ExecuteFindRecordHistoryActionStatus.ERROR_AND_EXCEPTION,
																	 ClearQuestUIBackgroundJobMessages.getString("ExecuteFindRecordHistoryActionJob.error.title"),  
																	 e); 
		}
		finally
		{
            monitor.done();
		}
	}
	
	/**
	 * @param artifact the record that was found, or null
	 * @param displayString the name used in the not-found message
	 * @return the status describing the result of the lookup
	 */
	protected ExecuteFindRecordHistoryActionStatus createExecuteFindRecordHistoryActionStatus(CQArtifact artifact, String displayString)
	{
		// A null artifact gives the not-found status, so an OK code with a null artifact never
		// comes from this method.
		if (artifact == null)
		{
			return createRecordNotFoundStatus( displayString);
		}
		else
		{
			// Only this success status carries the location, query and artifact that the listener
			// needs to open the record.
			ExecuteFindRecordHistoryActionStatus executeFindRecordHistoryActionStatus = 
				new ExecuteFindRecordHistoryActionStatus(ExecuteFindRecordHistoryActionStatus.OK, ProblemTrackingUIPlugin.getID(),  0,
																	 "",
																	 null); 
			executeFindRecordHistoryActionStatus.setProviderLocation(providerLocation_);
			executeFindRecordHistoryActionStatus.setFindRecordHistoryQuery(findRecordHistoryQuery_);
			executeFindRecordHistoryActionStatus.setArtifact(artifact);
			return executeFindRecordHistoryActionStatus;
		}
	}
	
	/**
	 * @param displayString the name used in the not-found message
	 * @return the status reporting that the record was not found
	 */
	protected ExecuteFindRecordHistoryActionStatus createRecordNotFoundStatus( String displayString)
	{
		// Severity is OK even though the record is missing; the listener tells the cases apart
		// only by the code.
		return new ExecuteFindRecordHistoryActionStatus(ExecuteFindRecordHistoryActionStatus.OK, ProblemTrackingUIPlugin.getID(),  
				 ExecuteFindRecordHistoryActionStatus.HISTORY_RECORD_NOT_FOUND_IN_DATABASE,
				 MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ExecuteFindRecordHistoryActionJob.recordnotfoundincq.message"), new String[] { displayString }), 
				 null);
	}
	
	/**
	 * @return the status reporting that the user cancelled the job
	 */
	protected ExecuteFindRecordHistoryActionStatus handleMonitorCancelled()
	{
		// Uses CANCEL as both severity and code, which the listener's CANCEL case matches.
		return new ExecuteFindRecordHistoryActionStatus(ExecuteFindRecordHistoryActionStatus.CANCEL, ProblemTrackingUIPlugin.getID(),  
				 ExecuteFindRecordHistoryActionStatus.CANCEL,
				 ClearQuestUIBackgroundJobMessages.getString("ExecuteQueryJob.Execution_Cancelled_By_User"), 
				 null);
	}
}

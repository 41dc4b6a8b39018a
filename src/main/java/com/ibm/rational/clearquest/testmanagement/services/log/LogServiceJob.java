package com.ibm.rational.clearquest.testmanagement.services.log;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ActivityManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.clearquest.testmanagement.services.ui.IConstants;
import com.ibm.rational.clearquest.testmanagement.services.ui.IMessageDialog;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.ui.util.ArtifactUIJob;

import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * log service job.
 */
public class LogServiceJob extends ArtifactUIJob {
	private BaseLog[] logRecords;
    private static String             pluginID = ServicesPlugin.getDefault().getBundle().getSymbolicName();
    private SourceControlManager scm = SourceControlManager.getInstance();
	
	/**
	 * Constructs the LogService Job for the specified logRecords
	 * 
	 * @param name the LogService job name
	 * @param location the provider location (repository connection)
	 * @param records the log records to save.
	 */
	public LogServiceJob(String name, ProviderLocation location, BaseLog[] records) {
		
		super(name, location);
		
		logRecords = records;
	}
	
	/**
	 * Save the log results to the store
	 * 
	 * @param monitor the progress monitor
	 */
	public IStatus runInUIThread(IProgressMonitor monitor) {
		
		//only one logger job at a time, simplifies design and avoids 
		//concurrency issues with the activity manager...
		ILock lock = ArtifactJobManager.getJobManager().getLock(getClass());
	
		// The class-wide lock lets only one logger job run at a time; the outer finally releases
		// it on every return path.
		try {
			lock.acquire();
		
			boolean bPendingClearCaseError = false;
			boolean bPendingUCMError = false;
			String sClearCaseError="";
		
			int totalLogs=0;
		
			// Progress work is counted per test log, so a suite log counts as the number of logs
			// it holds.
			for (int i = 0; i < logRecords.length; i++) 
			{
				if (logRecords[i] instanceof TestLog)	totalLogs++;
				else if (logRecords[i] instanceof SuiteLog) totalLogs += ((SuiteLog)logRecords[i]).getLogs().length;
			}
		
			monitor.beginTask(Messages.getString("LogServiceJob.log.task.title"), totalLogs);  //$NON-NLS-1$
			
			// One prefill map is shared by all commits in this job.
			HashMap prefill = new HashMap();
			ActionResult result = null;
				
			// Stops at the first record whose commit reports an error; records already committed
			// stay committed and the source control step is skipped.
			for (int i = 0; i < logRecords.length; i++) {
				result = logRecords[i].commit(monitor, prefill);
					
				if (result.isError()) {
					String sMessage = Messages.getString("LogServiceJob.Internalerror"); //$NON-NLS-1$
					String sAppend = result.getMessage();
					if (sAppend != null)
						sMessage += sAppend;
							
					return new Status(IStatus.ERROR,
									  pluginID,
									  IStatus.ERROR,
							  		  sMessage,
		  							  null);
				}
			}
		
			// prompt the user
			boolean bAddToCM = ServicesPlugin.getDefault().getEclipseUI().getShouldAddToCM();
			boolean bAsk = ServicesPlugin.getDefault().getEclipseUI().getShouldAskAddToCM();
			// The dialog answer replaces the stored preference for this run only.
			if (bAsk) {
				IMessageDialog msgDlg = ServicesPlugin.getDefault().getMessageDialog();
				bAddToCM = msgDlg.askCheckedCheckedYesNo(Messages.getString("LogServiceJob.do.you.want.to.add"), //$NON-NLS-1$
														 Messages.getString("LogServiceJob.donot.show.again"), //$NON-NLS-1$
														 IConstants.SHOW_CQTM_ADD_LOGS_TO_CM_DIALOG);
			}
		
			try {
				if (bAddToCM) {
					scm.startMultipleFileAdd();
					try {
						for (int i = 0; i < logRecords.length; i++) {
							logRecords[i].addToClearCase(monitor);
						}
					} finally {
						// endMultipleFileAdd and the activity restore run whether or not every
						// add succeeded.
						scm.endMultipleFileAdd();
		
						// activities are global so any change to them will remain
						// Let's put the activity back just in case
						ActivityManager amgr = ActivityManager.getInstance();
						amgr.restoreOriginalActivities();
					}
				}
			}
			// catch any CC exception
			catch (ClearCaseException e) {
				sClearCaseError = Messages.getString("LogServiceJob.Unable.Add.Log.To.ClearCase") + e.getMessage(); //$NON-NLS-1$
				sClearCaseError = ExceptionMessageMaker.makeMessageLogError(sClearCaseError, e);
		
				// save it so we can show the message BEFORE we close the
				// progress monitor.
				bPendingClearCaseError = true;
			}
					
			finally {
				// Closes the progress monitor before any error status is returned, so the message
				// appears after the progress display ends.
				monitor.done();
			}
		
			// set a property such that this job stays in the progress window unless
			// it is specifically closed by the user...
			Boolean inDialog = (Boolean) getProperty(IProgressConstants.PROPERTY_IN_DIALOG);
			// Keeps the job in the progress view only when it is not shown in a dialog.
			if (inDialog != null && inDialog.booleanValue() == false) {
				setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
			}
		
			// bPendingUCMError is never set to true here, so only a ClearCase failure yields this
			// error status.
			if (bPendingClearCaseError || bPendingUCMError) {
				return new Status(IStatus.ERROR,
								  pluginID,
								  IStatus.ERROR,
								  sClearCaseError, 
								  null);
			}
		
			return Status.OK_STATUS;
		} finally {
			lock.release();
		}
	}
}

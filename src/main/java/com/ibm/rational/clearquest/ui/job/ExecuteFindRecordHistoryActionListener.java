/*
 * When a find-record-history job finishes, this listener reads its
 * ExecuteFindRecordHistoryActionStatus and acts on the status code. Errors and not-found results
 * become error events, using a command-info map built from the provider location given at
 * construction. A successful lookup opens a dialog for the found record on the UI thread. All
 * other job lifecycle notifications do nothing.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.swt.widgets.Display;

public class ExecuteFindRecordHistoryActionListener implements IJobChangeListener 
{
	protected final static String CONTINUE = "continue";
	protected final static String ABORT = "abort";
	protected ProviderLocation providerLocation;
	
	public ExecuteFindRecordHistoryActionListener(ProviderLocation location)
	{
		providerLocation = location;
	}
	
	/** Notification that a job is about to be run.
	 */
	public void aboutToRun(IJobChangeEvent event)
	{
		// no-op
	}

	/** Notification that a sleeping job has been woken up.
	 */
	public void awake(IJobChangeEvent event)
	{
		// no-op
	}

	/**
	 * Branches on the status code, not the severity. The job's success status has severity OK and
	 * code 0, which equals IStatus.OK, so it lands in the OK case. Its not-found status also has
	 * severity OK but code 111, so it goes to the not-found case. Its cancel status uses CANCEL as
	 * the code.
	 */
	public void done(IJobChangeEvent event)
	{
		IStatus status = event.getResult();
		// Results that are not this status type, including plain statuses from other jobs, return
		// here without any reporting.
		if (!(status instanceof ExecuteFindRecordHistoryActionStatus))
			return;
		final ExecuteFindRecordHistoryActionStatus executeFindRecordHistoryActionStatus = (ExecuteFindRecordHistoryActionStatus)event.getResult();
		final CQArtifact artifact = executeFindRecordHistoryActionStatus.getArtifact();

		String commandName = ClearQuestUIBackgroundJobMessages.getString("ExecuteFindRecordHistoryActionListener.actionname");
		// Built once before the switch and shared by both error branches; 0 is passed as the
		// resource type here.
		HashMap commandInfo = LoggingUtil.composeCommandInfo(providerLocation, commandName, null, 0);
		
		switch (executeFindRecordHistoryActionStatus.getCode())
		{
			case ExecuteFindRecordHistoryActionStatus.CANCEL:
				event.getJob();
				break;
				
			case ExecuteFindRecordHistoryActionStatus.ERROR:
			case ExecuteFindRecordHistoryActionStatus.ERROR_AND_EXCEPTION:
 				// Statuses with ERROR_AND_EXCEPTION come from the job's catch block, which stores
 				// the caught exception, so this reports that exception's message.
 				ProviderOutputEventConstructionFactory.fireErrorEvent(commandInfo, 0, executeFindRecordHistoryActionStatus.getException().getMessage());
				break;
				
			case ExecuteFindRecordHistoryActionStatus.HISTORY_RECORD_NOT_FOUND_IN_DATABASE:
			{
 				// The not-found status message is already formatted with the query name by the
 				// job, so it is reported as it stands.
 				ProviderOutputEventConstructionFactory.fireErrorEvent(commandInfo, 0, executeFindRecordHistoryActionStatus.getMessage());
				break;
			}
				
			case ExecuteFindRecordHistoryActionStatus.OK:
			{
				// The job only builds an OK status with code 0 after it has set a non-null
				// artifact, so this return guards other producers of the status.
				if (artifact == null)
					return;
				
				// syncExec runs the dialog opening on the UI thread and blocks the thread calling
				// done until it returns.
				Display.getDefault().syncExec(new Runnable(){
	       		public void run()
	       		{
	       			DialogManager.openRevertableActionableDialog(WorkbenchUtils.getDefaultShell(), artifact, null);
	       		}});
				
				break;	
			}
				
		}
	}

	/** Notification that a job is starting to run.
	 */
	public void running(IJobChangeEvent event)
	{
		// no-op
	}

	/** Notification that a job has been scheduled.
	 */
	public void scheduled(IJobChangeEvent event)
	{
		// no-op
	}

	/** Notification that a job has been put to sleep.
	 */
	public void sleeping(IJobChangeEvent event)
	{
		// no-op
	}
}

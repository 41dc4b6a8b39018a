/*
 * Eclipse job that runs one executable on a given machine for a named iteration and then adds its
 * result to the log view. The iteration is resolved when the job is constructed, and run returns
 * whatever status the executable reports.
 */
package com.ibm.rational.clearquest.testmanagement.services.execution;

import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.MTFactoryProxy;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.progress.IProgressConstants;

public class ExecutionServiceJob extends Job
{
	String m_sMachine;
	ICQExecutable m_exe;
	Iteration m_iteration;

	public ExecutionServiceJob(String name, ICQExecutable exe, String machine, String computerName, String sIteration)
	{
		super(name);

		m_sMachine	= machine;	
		
		m_exe = exe;
		// Resolves the iteration by name through the executable's project, once, when the job is
		// built.
		m_iteration = m_exe.getProject().getIterationManager().findByName(sIteration);
	}		
	
	/**
	 * When embedded execution is unavailable, progress is always shown; otherwise the executable
	 * decides.
	 */
	public boolean shouldShowProgress(){
	    if (MTFactoryProxy.getInstance().canExecuteMTEmbedded())
	        return m_exe.shouldShowProgress();
	    else
	        return true;
	}

	protected IStatus run(final IProgressMonitor monitor)
	{
		IStatus status;
		status = Status.OK_STATUS;

		try
		{
			// The executable's status becomes the job result; if it throws, the exception
			// propagates and no result is added to the log view.
			status = m_exe.run(this, monitor, m_sMachine, m_iteration);
			m_exe.addResultToLogView();
			
			Boolean inDialog = (Boolean) this.getProperty(IProgressConstants.PROPERTY_IN_DIALOG);
			// A null property counts as running in a dialog; otherwise KEEP_PROPERTY keeps the
			// finished job listed in the progress view.
			if (inDialog == null || inDialog) {
				// ok, do nothing
			}
			else {
				this.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
			}
		}
		finally
		{
			// Marks the monitor done whether run returns or throws.
			monitor.done();
		}
		return status;
	}

}

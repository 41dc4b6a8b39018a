package com.ibm.rational.clearquest.testmanagement.services.common;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Provides the capability to run a worker method, with tracking.
 * The worker may run foreground or background as a system or user job.
 * In the foreground it runs directly on the calling thread.
 *
 */
public abstract class JobProxy 
{
	public static final int RUN_AS_JOB = 1;
	public static final int RUN_AS_JOB_USER = 2;
	public static final int RUN_AS_JOB_SYSTEM = 3;
	
	private String name = null;
	
	public JobProxy (String name)
	{
		this.name = name ;
	}
	
	public String getName ()
	{
		return name ;
	}
	
	public void start (int asJob)
	{
		// Any positive value schedules a job; values other than the two named modes give a plain
		// job with default flags. Zero or below runs synchronously on the caller.
		if (asJob > 0) {
			Job job = new Job (name)
			{
				protected IStatus run (IProgressMonitor monitor)
				{
					return JobProxy.this.run (monitor) ;
				}
			} ;
			if (asJob == RUN_AS_JOB_SYSTEM) {
				job.setSystem (true) ;	// not shown to the user
			} else if (asJob == RUN_AS_JOB_USER) {
				job.setUser (true) ;	// Progress dialog AND cancel button
			}
			job.schedule () ;
		} else {	// run on foreground
			// In the foreground the returned status is discarded and cancellation is never
			// reported.
			run (new NullProgressMonitor ()) ;
		}
	}
	
	protected abstract IStatus run (IProgressMonitor monitor) ;
	
	private class NullProgressMonitor implements IProgressMonitor
	{
		public void beginTask (String name, int totalWork)
		{
		}
		
		public void done ()
		{
		}
		
		public void internalWorked (double work)
		{
		}
		
		public boolean isCanceled ()
		{
			return false ;
		}
		
		public void setCanceled (boolean value)
		{
		}
		
		public void setTaskName (String name)
		{
		}
		
		public void subTask (String name)
		{
		}
		
		public void worked (int work)
		{
		}
	}
}

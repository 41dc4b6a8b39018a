package com.ibm.rational.clearquest.testmanagement.services.log;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * <p>This class commits the uncommitted testlog or suitelog.</p>
 */
public class LogService extends Thread {

	private BaseLog[] logRecords;
	private LogServiceJob execJob;

	public LogService(BaseLog record) {

		logRecords = new BaseLog[] { record };
	}

	public LogService(BaseLog[] records) {

		super("log test results");
		logRecords = records;
	}

	/**
	 * Groups records by provider location, then runs one LogServiceJob per location and waits for
	 * each before starting the next.
	 */
	public void run() {

		// An empty array does nothing, and no job is scheduled.
		if (logRecords.length > 0) {
			
			HashMap hLogs = new HashMap();
			// If any record fails to connect, the whole run returns and no record is committed,
			// including those already grouped.
			try 
			{
				ProviderLocation prov = null;
				ArrayList ar;
				
				for (int i = 0; i < logRecords.length; i++) 
				{ 
					// group the logs by provider location
					prov = CQBridge.connect(logRecords[i].getExecutable().getAuthentication());
						
					if (!hLogs.containsKey(prov))
						hLogs.put(prov, new ArrayList());
					
					ar = (ArrayList)hLogs.get(prov);
					ar.add(logRecords[i]);
				}
			}
			catch (CQBridgeException e) 
			{
				ServicesPlugin.getDefault().getEclipseUI().displayBridgeError(e);
				return;
			}
			
			BaseLog[] logs;
			ProviderLocation prov;
			Iterator provsIter = hLogs.keySet().iterator();
			while (provsIter.hasNext()) 
			{
				prov = (ProviderLocation)provsIter.next();
				ArrayList ar = (ArrayList)hLogs.get(prov);
				// The empty array only supplies the element type; toArray allocates the right
				// size.
				logs = new BaseLog[0];
				logs = (BaseLog[])ar.toArray(logs);
			
				execJob = new LogServiceJob(Messages.getString("LogService.results.save"), prov, logs); //$NON-NLS-1$
				// do this as a user job so that the progress dialog
				// will open automatically.
				execJob.setUser(true);
				// set system to false so canceling will be possible
				execJob.setSystem(false);
				// A user, non-system, interactive job shows its progress dialog and can be
				// cancelled.
				execJob.setPriority(Job.INTERACTIVE);
	
				//schedule it
				execJob.schedule();
	
				// the job listener allows us to track the state of the
				// job
				execJob.addJobChangeListener(new JobChangeAdapter() {
					public void done(IJobChangeEvent event) {
						IStatus status = event.getResult();
						if (status.getCode() == IStatus.CANCEL) {
							System.out.println("LogServiceJob is cancelled!"); //$NON-NLS-1$
						} else
							if (status.getCode() == IStatus.ERROR) {
							String msg = status.getMessage();
							Throwable t = status.getException();
							String details = (t != null) ? t.getMessage() : null;
							// ignore if text is null
							if ((details != null) && !details.equals("null")){ //$NON-NLS-1$
								msg += "\r\n\r\n" + "Reason:" + "\r\n" + details; //$NON-NLS-1$ //$NON-NLS-2$
								}
							System.out.println(msg);

							} else
								if (status.isOK()) {
								System.out.println("LogServiceJob ran to completion!"); //$NON-NLS-1$
								}
					}
				});
	
				// wait for the job to complete/finish.
				try {
					System.out.println("Waiting on the LogServiceJob..."); //$NON-NLS-1$
					// Blocks this thread until the job finishes, so locations are saved one at a
					// time.
					execJob.join();
					System.out.println("LogServiceJob Done!"); //$NON-NLS-1$
				} catch (InterruptedException e) {
					System.out.println("thread interrupted."); //$NON-NLS-1$
				} finally {
					if (execJob != null) {
						if (execJob.getResult().getCode() == IStatus.CANCEL) {
							System.out.println(execJob.getName() + "was canceled."); //$NON-NLS-1$
						}
					} else {
						System.out.println(execJob.getName() + "Completed."); //$NON-NLS-1$
					}
				}
			}
		}
	}
}

/*
 * Runs queued executables one at a time on its own thread. setQueue moves the selected items into
 * a private queue, and the machine, computer name and iteration setters should be called before
 * start. run takes each item, wraps it in an ExecutionServiceJob, schedules the job and waits for
 * it to finish before taking the next one. A listener on each job reacts to its result: on a
 * cancel or an error, with more items still waiting, it asks the user whether to drop them, and
 * clearing the queue ends the loop at its next check.
 */
package com.ibm.rational.clearquest.testmanagement.services.execution;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.execution.data.ExecutionQueue;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.ui.IConstants;
import com.ibm.rational.clearquest.testmanagement.services.ui.IMessageDialog;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

public class CQTMService extends Thread
{
    /**
     * Shared by the run loop and the job listeners, which may clear it while the loop is waiting
     * on a job.
     */
    private ExecutionQueue queue = new ExecutionQueue();
    private ExecutionServiceJob execJob;
    private IMessageDialog msgDlg;
    private String m_machine = "localhost";
    private String m_computerName = "localhost";
    private String m_sIteration = "";
    static boolean run = true;

    /**
     * The thread is named "execute", and the message dialog is fetched from the plugin once, here.
     */
    public CQTMService() 
    {
        super("execute");
        if( msgDlg == null ) {
            msgDlg = ServicesPlugin.getDefault().getMessageDialog();
        }
    }
    
    public void setMachine(String machine)
    {
    	m_machine = machine;
    }
    
    public void setIteration(String sIteration)
    {
    	m_sIteration = sIteration;
    }
    
    public void setComputerName(String computerName)
    {
    	m_computerName = computerName;
    }
    
    public String getMachine()
    {
        return m_machine;
    }
    
    /**
     * Moves each item by dequeue and enqueue, so the given queue is left empty and later changes
     * to it do not reach this service.
     */
    public void setQueue(ExecutionQueue selectionQueue)
    {
        while (!selectionQueue.isEmpty())
        {
            ICQExecutable exe = selectionQueue.dequeue();
            queue.enqueue(exe);
        }
    }

    /**
     * Exits only when the queue is found empty; each job is joined before the next item is taken,
     * so jobs from this thread never overlap.
     */
    public void run()
    {
        while (true)
        {
            // Clearing the queue from a listener ends the service here.
            if (!isNotEmptyQueue()) return;

            ICQExecutable exe = dequeue();
            // A null item is skipped and the loop goes on to the next check.
            if (exe != null)
            {
                execJob = new ExecutionServiceJob(Messages.getString("CQTMService.script.execute"), exe, m_machine, m_computerName, m_sIteration);

                // Marks the job as a user job only when it should show progress, so that the
                // progress UI appears for it.
                execJob.setUser(execJob.shouldShowProgress());
                execJob.setPriority(Job.INTERACTIVE);
                execJob.schedule();
                
                // A final reference lets the anonymous listener clear the same queue the loop
                // reads.
                final ExecutionQueue fQueue = queue;
                
                execJob.addJobChangeListener(new JobChangeAdapter()
                {
                    public void done(IJobChangeEvent event)
                    {
                        IStatus status = event.getResult();
                        // A cancel prompts the user only when other items are still waiting; if
                        // the cancel-all setting is chosen, the rest of the queue is dropped.
                        if( status.getSeverity() == IStatus.CANCEL )
                        {
                            System.out.println("Job canceled!");
                            if (isNotEmptyQueue()){
                               String execCancelMessage = MessageFormat.format(Messages.getString("CQTMService.task.execution.cancel.message"), 
                                                                      m_computerName);
                               msgDlg.showCheckWarning(execCancelMessage, Messages.getString("CQTMService.task.message.checkbox.cancelall"),
                                                        IConstants.CQTM_CANCEL_ALL,Messages.getString("CQTMService.task.message.checkbox.notshowdlg"),
                                                        IConstants.CQTM_NOT_SHOW_DLG);
                                if (msgDlg.getsetting(IConstants.CQTM_CANCEL_ALL)){                                    
                                    fQueue.clearAll();                                       
                                }
                            }
                        }
                        else if( status.getSeverity() == IStatus.ERROR )
                        {
                            // Example: the status message "Run failed" with a cause message
                            // "timeout" becomes "Run failed\r\n\r\nReason:\r\ntimeout"; a null
                            // cause message, or the literal text "null", leaves the message
                            // unchanged.
                            boolean moreTask = isNotEmptyQueue();
                            String msg = status.getMessage();
                            Throwable cause = status.getException();
                            String details = (null != cause) ? cause.getMessage() : null;
                            msg = ((null != details) && !details.equals ("null")) 
                                ? msg + "\r\n\r\n" + "Reason:\r\n" + details
                                : msg;
                            
                            // The error dialog offers a cancel-all checkbox only when tasks are
                            // waiting; with none waiting, no dialog is shown here.
                            if (moreTask){
                                boolean cancelAll = msgDlg.showErrorWithCheckBox(msg, Messages.getString("CQTMService.cancel.all.the.waiting.tasks"), IConstants.CQTM_ERROR_CANCEL_ALL);
                                if (cancelAll){
                                    fQueue.clearAll();
                                }
                            }
                        }
                        else if( status.isOK() )
                        {
                            System.out.println("Job ran to completion!");
                        }
                    }
                });
                
                try
                {
                    System.out.println("Waiting on the Job...");
                    // Blocks this thread until the job is done, which keeps execution strictly one
                    // job at a time.
                    execJob.join();
                    System.out.println("Job Done!");
                }
                catch (InterruptedException e)
                {
                    // An interrupt ends only the wait; the loop then moves on to the next queued
                    // item.
                    System.out.println("thread interrupted.");
                }
                finally
                {
                    if( execJob != null ) {
                        //on cancel case, print out message on console
                        if( execJob.getResult().getCode() == IStatus.CANCEL ) {
                            System.out.println(execJob.getName() + "was canceled." );
                        }
                    }
                    else {
                        System.out.println(execJob.getName() + "Completed." );
                    }
                }
            }
        }
    }

    private boolean isNotEmptyQueue()
    {
        return !queue.isEmpty();
    }

    private ICQExecutable dequeue()
    {
        return queue.dequeue();
    }
}

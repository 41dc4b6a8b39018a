/*
 * Job-change listener whose only active callback is done: it reads the finished job's result
 * status and branches on the status code. The other five callbacks have empty bodies.
 * RefreshDbSetsJob builds its statuses with the code equal to the severity (OK, ERROR or CANCEL),
 * so its cancellation status reaches the CANCEL branch here.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.dct.artifact.core.CoreFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;

/**
 * Listener for RefreshDbSetsJob, notified of the job's state changes.
 */
public class RefreshDbSetsListener implements IJobChangeListener {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#aboutToRun(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void aboutToRun(IJobChangeEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#awake(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void awake(IJobChangeEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#done(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void done(IJobChangeEvent event) {

        // This is the status the job's run method returned, for example the one produced by
        // RefreshDbSetsJob.handleMonitorCancelled.
        IStatus status = event.getResult();

        // The created ActionResult is not stored or passed on.
        CoreFactory.eINSTANCE.createActionResult();

        // The branch uses the status code, not the severity; these match for RefreshDbSetsJob
        // because it sets both to the same constant.
        switch (status.getCode()) {

        case IStatus.CANCEL:
            // The job is fetched from the event, but nothing is done with it.
            event.getJob();

            break;
        default:
            break;
        }
 
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#running(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void running(IJobChangeEvent event) {

        }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#scheduled(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void scheduled(IJobChangeEvent event) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#sleeping(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void sleeping(IJobChangeEvent event) {

    }
}

package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;

/**
 * This Job Change listener is registered with the StartupActionJob.
 * This allows the handling of the Non critical errors to take place outside of the job.
 */
public class StartupActionJobChangeListener implements IJobChangeListener {

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#aboutToRun(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void aboutToRun(IJobChangeEvent event) {
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#awake(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void awake(IJobChangeEvent event) {
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#done(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void done(IJobChangeEvent event) {
        // Only statuses from StartupActionJob are handled; any other result is ignored.
        IStatus status = event.getResult();
        if (!(status instanceof StartupActionJobStatus)) {
            return;
        }
        
        StartupActionJobStatus startupActionJobStatus = (StartupActionJobStatus) event.getResult();
        int errorCode = startupActionJobStatus.getCode();
        
        // Only CQ_EXCEPTION, set when running startup resources throws a CQException, is reported. Any
        // other code is ignored without a message.
        switch (errorCode){
	        case 0:
	            //do nothing
	            break;
	        case StartupActionJobStatus.CQ_EXCEPTION:
	            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, startupActionJobStatus.getException());
	            break;
        }

    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#running(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void running(IJobChangeEvent event) {
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#scheduled(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void scheduled(IJobChangeEvent event) {
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.jobs.IJobChangeListener#sleeping(org.eclipse.core.runtime.jobs.IJobChangeEvent)
     */
    public void sleeping(IJobChangeEvent event) {
    }

}

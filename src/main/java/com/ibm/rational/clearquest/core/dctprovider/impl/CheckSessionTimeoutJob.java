package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * The CheckSessionTimeoutJob performs a periodic check at the set interval
 * to determine if the CQSession of a provider location has expired, and
 * reschedules itself until it has.
 */

public class CheckSessionTimeoutJob extends Job {
    
    private ProviderLocation providerLocation_;
    private long checkTimeoutInterval_ = 0;
    
    public CheckSessionTimeoutJob(ProviderLocation providerLocation, 
                                  long checkTimeoutInterval) {
    	super(providerLocation.getName());
    	providerLocation_ = providerLocation;
    	checkTimeoutInterval_ = checkTimeoutInterval;
    }
    
    /**
     * The job reschedules itself after checkTimeoutInterval_ milliseconds for as long as the check
     * reports a live session. It stops once the session has expired or no authentication is left.
     */
    protected IStatus run(IProgressMonitor monitor) {
        boolean scheduled = false;
        try {
            scheduled = checkForSessionExpiration();
            return Status.OK_STATUS;
        }
        finally {
            // This sits in finally, so if the check throws, scheduled is still false and polling
            // carries on.
            if (!scheduled) {
                schedule(checkTimeoutInterval_);
            }
        }
        
    }
    
    /**
     * @return true if the session has expired or there is no authentication
     */
    private boolean checkForSessionExpiration() {
        CQAuth cqAuth = getCQAuthentication();
        if (cqAuth != null) {
            return cqAuth.checkForCQSessionExpiration();
        }
        // Having no authentication counts as expired, which ends the polling.
        return true;
    }
	
	private CQAuth getCQAuthentication() {
	    if (providerLocation_ == null) {
	        return null;
	    }
	    return (CQAuth) providerLocation_.getAuthentication();
	}
	
    /**
     * Matches only the very ProviderLocation instance this job was built with, so jobs can be
     * found or cancelled per location.
     */
    public boolean belongsTo(Object family) {
        if (family != null && family == providerLocation_) { 
            return true;
        }
        else {
            return false;
        }
    }

}

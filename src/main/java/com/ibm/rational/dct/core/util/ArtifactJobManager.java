package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.core.runtime.jobs.Job;

/**
* This class acts as a singleton to store all jobs
*/
public final class ArtifactJobManager implements IJobChangeListener {
	private Map scheduledJobsMap_ = new HashMap();
	private Map lockMap_ = new HashMap();
	private static ArtifactJobManager manager_ = new ArtifactJobManager();	
	public static final String SupportsMultipleCursors = "SupportsMultipleCursors";
	public static final String SupportsMoveAbsolute    = "SupportsMoveAbsolute";
	
	private ArtifactJobManager() {}

	
	/**
	 * Go get all jobs for the given provider location
	 * 
	 * @param providerLocation
	 * @return list of jobs currently in progress
	 */
	private synchronized List getCurrentJobs(ProviderLocation providerLocation) {
		// Asking about a location that has never been seen creates an empty entry for it, so even
		// read-only queries grow the map.
		if (scheduledJobsMap_.get(providerLocation) == null){
			scheduledJobsMap_.put(providerLocation, new ArrayList());	
		}		
		
		return (List) scheduledJobsMap_.get(providerLocation);
	}

	
	/**
	 * Query if there are active jobs in the given provider location
	 * 
	 * @param providerLocation
	 * @return true or false if there are currently active jobs
	 */
	public synchronized boolean hasActiveJobs(ProviderLocation providerLocation) {
		if(getCurrentJobs(providerLocation).size() > 0) return true;
		return false;
	}	

	
	/**
	 * This method Checks if it is ok to run jobs for the given provider location.
	 * 
	 * @param providerLocation
	 * @return
	 *     true  - if there are no jobs currently in progress (it is safe to run)
	 *     false - if there jobs currently in progress (it is NOT safe to run)
	 */
	public boolean isSafeToRun(ProviderLocation providerLocation) {
		return !hasActiveJobs(providerLocation);
	}
	
	
	/**
	 * This method returns the static singleton JobManager instance
	 */
	public static ArtifactJobManager getJobManager() {
		return manager_;
	}
	

	/**
	 * This method returns a lock for the given object
	 * The result is that this class which is a singleton will hold locks for any object passed in.
	 * When done with a lock, the calling class should make sure to release it
	 * 
	 * @param obj
	 */
	public synchronized ILock getLock(Object obj) {
		if(lockMap_.get(obj) == null){
			// One lock is created per key and kept for the manager's lifetime; keys are compared
			// with equals and hashCode.
			lockMap_.put(obj, Job.getJobManager().newLock());
		}
		
		return (ILock)lockMap_.get(obj);
	}
	
	
	/**
	 *  This method cancels all jobs in progress for the given provider location
	 * @param providerLocation 
	 */
	public void logout(ProviderLocation providerLocation) {
		List jobs;
		synchronized (this) {
			jobs = new ArrayList(getCurrentJobs(providerLocation));
		}
				
		Iterator iterator =  jobs.iterator();
		Job job;
		while(iterator.hasNext()){
			// Cancel only asks each job to stop; done removes a job from the list later, when it
			// actually ends.
			job = (Job)iterator.next();
			job.cancel();				
		}
	}
	
	
	
	
	/**
	 *  This method cancel the passed in job
	 * @param job
	 */
	public void cancel(Job job) {
		job.cancel();
	}	
	

	// IJobChangeListener calls
	public void aboutToRun(IJobChangeEvent event) {}
	public void awake(IJobChangeEvent event) {}
	public void running(IJobChangeEvent event) {}
	
	public synchronized void done(IJobChangeEvent event) {
		if (event.getJob() instanceof IArtifactJob){
			IArtifactJob job = (IArtifactJob)event.getJob();
			ProviderLocation providerLocation = job.getProviderLocation();
			List jobs = getCurrentJobs(providerLocation);
			// The job is looked up by the location it reports now, so it must match the location
			// it had when scheduled.
			jobs.remove(job);
		}
	}

	public synchronized void scheduled(IJobChangeEvent event) {
		if (event.getJob() instanceof IArtifactJob){
			IArtifactJob job = (IArtifactJob)event.getJob();
			ProviderLocation providerLocation = job.getProviderLocation();
			List jobs = getCurrentJobs(providerLocation);
			jobs.add(job);
		}		
	}


	public void sleeping(IJobChangeEvent event) {
	}

	
    /**
     * Helper methods to get dynamic locks based on ProviderLocation authentication setting
     */
    
    // method to get the lock to sync jobs for a particular project
    public ILock getOptionalLock(ProviderLocation providerLocation) {
    	
    	if (supportsMultipleCursors(providerLocation)) {
    		// A location that allows several cursors gets the no-op lock, so its jobs are not
    		// serialized.
    		return ArtifactDummyLock.getInstance();
    	} else {
    		// Locations whose default identifier is the same class share one lock.
    		return this.getJobManager().getLock(getDefaultLockIdentifier(providerLocation));
    	}
    }
    
    // lock is cached based on this ID
    public static Class getDefaultLockIdentifier(ProviderLocation providerLocation) {
	
		try {
			// The identifier is the class of the first artifact type, so all locations with that
			// artifact type class share a lock; an empty list throws rather than falling back.
			ArtifactType artType = (ArtifactType) providerLocation.getArtifactTypeList().get(0);		
			return artType.getClass();
		} catch (ProviderException e) {
			// fall back to the location's class
		}
		
		return providerLocation.getClass();
    }    
    
    // This method reads the SupportsMultipleCursors setting from the location's Authentication object
    // A value of true indicates that multiple cursors can be open on database session
    public boolean supportsMultipleCursors(ProviderLocation providerLocation) {
    	return getBooleanSetting(providerLocation, SupportsMultipleCursors);
    }

    // This method reads the SupportsMoveAbsolute setting from the location's Authentication object
    public boolean supportsMoveAbsolute(ProviderLocation providerLocation) {
    	return getBooleanSetting(providerLocation, SupportsMoveAbsolute);
    }
    
    
    // This method reads the specified setting from the location's Authentication object
    private boolean getBooleanSetting(ProviderLocation providerLocation, String key) {
    	
    	Object setting;
    	
    	
		try {
			
	    	setting =  providerLocation.getAuthentication().getAttribute(key);
	    	 
	    	if(setting == null){
	    		return false;
	    	} else {
	    		// A non-Boolean value under this key throws ClassCastException; only a
	    		// ProviderException is turned into false.
	    		return ((Boolean)setting).booleanValue();
	    	}					
		} catch (ProviderException e) {
			// treat an unreadable setting as false
		}	
		
	   return false;    	
    }        
}

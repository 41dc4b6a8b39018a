package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.core.runtime.jobs.Job;

/**
 * Base class for jobs that run against a provider location.
 * Each job registers the ArtifactJobManager as its job change listener.
 * 
 */
public abstract class ArtifactJob extends Job implements IArtifactJob {	
	// holds the provider location this job runs against
	protected ProviderLocation providerLocation_;
	
	/**
	 * Constructor
	 * 
	 * @param name is what will show up in the progress monitor
	 * @param location the provider location this job runs against
	 */
	public ArtifactJob(String name, ProviderLocation location) {
		super(name);
		providerLocation_ = location;		
		// The manager is registered here, so it hears scheduled and done for this job and can
		// track it per provider location.
		this.addJobChangeListener(ArtifactJobManager.getJobManager());
	}	

	
	/**
	 * This method returns the provider location
	 */
	@Override
	public ProviderLocation getProviderLocation() {
		return providerLocation_;
	}
	
	
	/**
	 * This method sets the provider location
	 */
	public void setProviderLocation(ProviderLocation location) {
		// Changing the location after scheduling makes done look in a different list from the one
		// scheduled added to, so the job is left in the old list.
		providerLocation_ = location;
	}

	
}

/*
 * Abstract UI job bound to a provider location. On construction it registers the job manager as a
 * job-change listener, so the manager sees this job's lifecycle and can relate it to the location
 * through getProviderLocation.
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.IArtifactJob;

import org.eclipse.ui.progress.UIJob;

/**
 * A UIJob that records the mapping of job to location
 * 
 */
public abstract class ArtifactUIJob extends UIJob implements IArtifactJob {
	
	protected ProviderLocation providerLocation_;
	
	public ArtifactUIJob(String name, ProviderLocation location){
		super(name);
		this.providerLocation_ = location;
		addJobChangeListener(ArtifactJobManager.getJobManager());
	}

	public ProviderLocation getProviderLocation(){
		return providerLocation_;
	}

	public void setProviderLocation(ProviderLocation location) {
		providerLocation_ = location;
	}

}

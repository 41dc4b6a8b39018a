package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ActionResult;

/**
 * A listener that will be attached in the Artifact Creator Job
 *	
 */
public interface IArtifactCreationListener
{	
	/**
	 * The eventual subscribers to get notified of the event.
	 * 
	 * @param result ActionResult of the job
	 */
	public void artifactCreatedEvent(ActionResult result);
}

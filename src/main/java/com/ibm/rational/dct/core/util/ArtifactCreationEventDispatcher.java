package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ActionResult;

import java.util.ArrayList;
import java.util.Iterator;

public class ArtifactCreationEventDispatcher {
	
	private static ArtifactCreationEventDispatcher instance;
	/**
	 * Listeners are kept in the order they were added, and adding the same listener twice makes it
	 * be notified twice.
	 */
	private ArrayList<IArtifactCreationListener> listeners = new ArrayList();
	
	
	
	private ArtifactCreationEventDispatcher()
	{
		
	}
	
	public static ArtifactCreationEventDispatcher getInstance()
	{
		// Lazy creation without synchronization, so two threads calling this for the first time
		// can each create their own instance.
		if (instance == null)
		{
			instance = new ArtifactCreationEventDispatcher();
		}
		
		return instance;
	}
	
	/**
	 * This method adds an ArtifactCreationListener to the dispatcher
	 */
	public void addListener(IArtifactCreationListener listener)
	{
		if (listener == null)
			return;
		
		listeners.add(listener);
	}
	
	/**
	 * This method removes an ArtifactCreationListener from the dispatcher
	 */
	public void removeListener(IArtifactCreationListener listener)
	{
		if (listener == null)
			return;
		
		listeners.remove(listener);
	}
	
	/**
	 * This method fires a creation event to all ArtifactCreationListeners
	 * @param result
	 */
	public void fireCreationEvent(ActionResult result)
	{
		// A null result is dropped without notifying anyone.
		if (result == null)
			return;
		
		Iterator iter = listeners.iterator();
		while (iter.hasNext())
		{
			IArtifactCreationListener listener = (IArtifactCreationListener)iter.next();
			// An exception thrown by one listener stops delivery to the rest.
			listener.artifactCreatedEvent(result);
		}
	}

}

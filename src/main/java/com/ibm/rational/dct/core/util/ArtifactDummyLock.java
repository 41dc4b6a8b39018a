package com.ibm.rational.dct.core.util;

import org.eclipse.core.runtime.jobs.ILock;

/**
 * A lock that never blocks; used when a provider location supports multiple cursors.
 */
public class ArtifactDummyLock implements ILock {

	private static ArtifactDummyLock instance = null;
	
	/**
	 * Returns the shared no-op lock instance.
	 */
	public static ArtifactDummyLock getInstance()
	{
		if (instance == null)
		{
			instance = new ArtifactDummyLock();
		}
		return instance;
	}
	
	/**
	 * Always reports success at once, whatever the delay, so a caller never waits.
	 */
	public boolean acquire(long delay) throws InterruptedException {
		return true;
	}

	public void acquire() {
		
	}

	/**
	 * Depth stays 0 because acquire and release keep no count.
	 */
	public int getDepth() {
		return 0;
	}

	public void release() {
		
	}

}

package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.Provider;

/**
 * CQ-specific extensions to the DCT Provider interface.
 */
public interface CQProvider extends Provider
{
	/**
	 * Reloads the database sets known to this provider.
	 */
	public void reloadDbSets();
}

/*
 * Listener for provider location changes that returns an int status; logout cleanup defaults to
 * doing nothing.
 */
package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

public interface IProviderLocationChangeListener
{
	public int providerLocationChanged(ProviderLocationChangeEvent event);
	public default void cleanupOnLogout(ProviderLocation providerLocation) {
	}
}

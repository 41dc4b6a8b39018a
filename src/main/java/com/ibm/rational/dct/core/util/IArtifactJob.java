/*
 * Contract for artifact jobs whose provider location callers can read and replace.
 */
package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

public interface IArtifactJob
{

	public abstract ProviderLocation getProviderLocation();

	public abstract void setProviderLocation(
		ProviderLocation providerLocation);

}

package com.ibm.rational.dct.artifact.core;

// Stores error messages, warnings, and status messages for CLR Providers

public class ProviderConstants
{
	/**
	 * Resolved once at class load; a missing key yields the key wrapped in '!' marks.
	 */
	public static final String ARTIFACT_NOT_FOUND = Messages.getString("LadybugConstants.artifactnotfound");
}

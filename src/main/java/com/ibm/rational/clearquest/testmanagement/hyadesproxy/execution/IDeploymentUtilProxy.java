/*
 * Declares one operation that associates a deployment's test asset with a configuration class and
 * returns the artifact-location pair.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution;

import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

public interface IDeploymentUtilProxy
{
	public CFGArtifactLocationPair associateTestAsset(CFGClass config, TPFDeployment deployment);
}

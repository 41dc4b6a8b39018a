/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test core).
 */
package org.eclipse.hyades.test.core.util;

import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.util.ConfigurationUtil;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

public class DeploymentUtil
{
	/**
	 * Puts the test asset in the deployment: in the artifact of a pair of the deployment, adding an
	 * artifact, a location (this machine) and their pair when the deployment has none for it.
	 */
	public static CFGArtifactLocationPair associateTestAsset(CFGClass testAsset, TPFDeployment deployment)
	{
		CFGArtifactLocationPair pair = ConfigurationUtil.searchPairWithTestAsset(testAsset, deployment);
		if (pair == null)
		{
			CFGArtifact artifact = ConfigurationUtil.searchArtifactWithTestAsset(testAsset, deployment);
			if (artifact == null)
			{
				artifact = ConfigurationUtil.createArtifact(testAsset.getName(), null);
				deployment.getArtifacts().add(artifact);
			}
			CFGLocation location = ConfigurationUtil.getDefaultLocation(deployment);
			if (location == null)
			{
				location = ConfigurationUtil.createLocation(ConfigurationUtil.LOCALHOST, null, ConfigurationUtil.LOCALHOST);
				deployment.getLocations().add(location);
			}
			pair = ConfigurationUtil.createArtifactLocationPair(artifact, location);
			deployment.getArtifactLocations().add(pair);
		}
		if (pair.getArtifact() != null && !ConfigurationUtil.containsById(pair.getArtifact().getDeployableInstances(), testAsset))
			pair.getArtifact().getDeployableInstances().add(testAsset);
		return pair;
	}
}

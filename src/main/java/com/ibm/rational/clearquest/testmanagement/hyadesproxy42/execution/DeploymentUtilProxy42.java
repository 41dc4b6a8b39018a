package com.ibm.rational.clearquest.testmanagement.hyadesproxy42.execution;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.IDeploymentUtilProxy;

import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.test.core.util.DeploymentUtil;

/**
 * This is a proxy into the Wstt org.eclipse.hyades.test.core.util.DeploymentUtil class.
 * It is used in order to isolate a direct dependency that breaks when the plugin
 * is run in an env without Wstt.
 */
public class DeploymentUtilProxy42 implements IDeploymentUtilProxy {
    /**
     * Forwards straight to DeploymentUtil, so only this class links against it.
     */
    public CFGArtifactLocationPair associateTestAsset(CFGClass testAsset, TPFDeployment deployment){
		return DeploymentUtil.associateTestAsset(testAsset, deployment);
	}
}

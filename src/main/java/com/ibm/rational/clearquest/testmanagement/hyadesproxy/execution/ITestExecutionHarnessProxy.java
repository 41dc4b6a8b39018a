/*
 * Declares launching one test of a suite under a deployment, with flags for asynchronous, debug
 * and deploy modes, returning an executor proxy to follow the run.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution;

import org.eclipse.hyades.models.common.facades.behavioral.ITest;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

public interface ITestExecutionHarnessProxy
{
	public IExecutorProxy launchTest(ITestSuite testSuite, ITest test, TPFDeployment deployment, String deployedArtifactPath, String folder, String name, boolean asynch, boolean debug, boolean deploy, StringBuffer error);
}

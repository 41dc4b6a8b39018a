/*
 * Launches one test through a TestExecutionHarness created with the proxy, always with only the
 * XML execution data processor active, and wraps the returned executor in an ExecutorProxy42.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy42.execution;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.IExecutorProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.ITestExecutionHarnessProxy;

import java.util.ArrayList;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.hyades.execution.core.IExecutor;
import org.eclipse.hyades.execution.harness.TestExecutionHarness;
import org.eclipse.hyades.execution.local.ExecutorStub;
import org.eclipse.hyades.models.common.facades.behavioral.ITest;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

public class TestExecutionHarnessProxy42 implements ITestExecutionHarnessProxy {

	private TestExecutionHarness delegate = null;
	
	public TestExecutionHarnessProxy42(){
		this.delegate = new TestExecutionHarness();
	}
	
	public IExecutorProxy launchTest(ITestSuite suite, ITest theTest,
			TPFDeployment deployment, String port, String executionResultLocation,
			String executionResultName, boolean overrideExisting, boolean bMonitor,
			boolean bStandalone, StringBuffer bufError) {
		
		IExecutorProxy proxy = null;
		ArrayList activeDataProcessorIDs = new ArrayList();
		activeDataProcessorIDs.add("org.eclipse.hyades.execution.harness.XMLExecutionDataProcessor");
		// Passes null in the third argument slot and a NullProgressMonitor, so launch progress is
		// not reported anywhere.
		IExecutor executor = this.delegate.launchTest(suite, theTest, null, 
				deployment, port, executionResultLocation, executionResultName, overrideExisting, bStandalone, 
				activeDataProcessorIDs, bufError,new NullProgressMonitor());
		// A null executor or one that is not an ExecutorStub fails this check, so the method then
		// returns null; errors from the launch are written to bufError.
		if((Object)executor instanceof ExecutorStub)
			proxy = new ExecutorProxy42((ExecutorStub)(Object)executor);
		return proxy;
	}
}

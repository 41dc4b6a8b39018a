/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.harness;

import java.io.File;
import java.net.InetAddress;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.hyades.execution.core.ExecutionComponentStateChangeEvent;
import org.eclipse.hyades.execution.core.IExecutionComponentStateChangeListener;
import org.eclipse.hyades.execution.core.IExecutor;
import org.eclipse.hyades.execution.local.ExecutorStub;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.util.ConfigurationUtil;
import org.eclipse.hyades.models.common.facades.behavioral.ITest;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Launches tests on this machine: JUnit tests and URL tests. Other test types, and tests deployed
 * to other machines (which need an agent on them), are not run.
 */
public class TestExecutionHarness
{
	public static final String JUNIT_TEST_SUITE_TYPE = "org.eclipse.hyades.test.java.junit.testSuite"; //$NON-NLS-1$
	public static final String HTTP_TEST_SUITE_TYPE = "org.eclipse.hyades.test.http.junit.testSuite"; //$NON-NLS-1$

	/**
	 * Starts a run of the test (the suite, or one of its test cases) in a job, and returns its
	 * executor; the run writes its execution log to &lt;executionResultLocation&gt;/&lt;executionResultName&gt;.execution.
	 * What keeps the test from running is appended to errors, and null returned.
	 *
	 * @param machineName the host to run on, or null for the host of the deployment
	 * @param port the port of the agent of a remote host
	 * @param standalone not used: tests run in this workbench
	 * @param dataProcessorIds the data processors of the run; without XMLExecutionDataProcessor no log is written
	 */
	public IExecutor launchTest(ITestSuite suite, ITest test, String machineName, TPFDeployment deployment, String port,
		String executionResultLocation, String executionResultName, boolean overrideExistingResult, boolean standalone,
		List dataProcessorIds, StringBuffer errors, final IProgressMonitor monitor)
	{
		final TPFTestSuite testSuite = (TPFTestSuite)suite;
		final TPFTest launched = test != null ? (TPFTest)test : testSuite;
		String host = machineName != null ? machineName : getHost(testSuite, deployment);
		// This stub returns null with an error for any host that is not this machine. TPTP's
		// harness instead runs such tests through the agent on that host, at the given port.
		if (!isLocal(host))
		{
			errors.append("The test cannot run on " + host + ": this test platform runs tests on this machine only."); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		File log = new File(XMLExecutionDataProcessor.getFolder(executionResultLocation), executionResultName + ".execution"); //$NON-NLS-1$
		if (log.exists() && !overrideExistingResult)
		{
			errors.append("The execution result " + log + " exists already."); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}

		TestRunner runner = null;
		String problem;
		if (JUNIT_TEST_SUITE_TYPE.equals(testSuite.getType()))
		{
			runner = new JUnitTestRunner(testSuite, launched);
			problem = ((JUnitTestRunner)runner).prepare();
		}
		else if (HTTP_TEST_SUITE_TYPE.equals(testSuite.getType()))
		{
			runner = new URLTestRunner(testSuite, launched);
			problem = ((URLTestRunner)runner).check();
		}
		else
			problem = "This test platform has no runner for tests of type " + testSuite.getType() + "."; //$NON-NLS-1$ //$NON-NLS-2$
		if (problem != null)
		{
			errors.append(problem);
			return null;
		}

		try
		{
			// the run reads the suite as it is now, such as a changed number of users
			if (testSuite.eResource().isModified())
			{
				testSuite.eResource().save(null);
				testSuite.eResource().setModified(false);
			}
		}
		catch (Exception e)
		{
			errors.append(e.getMessage());
			return null;
		}

		XMLExecutionDataProcessor processor = null;
		if (dataProcessorIds == null || dataProcessorIds.contains(XMLExecutionDataProcessor.ID))
		{
			processor = new XMLExecutionDataProcessor();
			processor.setInitData(launched, host, executionResultName, executionResultLocation, testSuite.getType());
			processor.init();
		}
		final ExecutorStub executor = new ExecutorStub(executionResultLocation, executionResultName);
		runner.start(executor, processor);
		final Runnable run = runner;

		monitor.beginTask(launched.getName(), IProgressMonitor.UNKNOWN);
		executor.addExecutionComponentStateChangeListener(new IExecutionComponentStateChangeListener()
		{
			public void stateChanged(ExecutionComponentStateChangeEvent event)
			{
				if (event.getState() == IExecutor.DEAD)
					monitor.done();
			}
		});
		// The job is the second anonymous class of this class: callers find the job of a run
		// by that class name (TestExecutionHarness$2).
		Job job = new Job(launched.getName())
		{
			protected IStatus run(IProgressMonitor jobMonitor)
			{
				executor.execute(run);
				return Status.OK_STATUS;
			}

			protected void canceling()
			{
				executor.kill();
			}
		};
		job.schedule();
		return executor;
	}

	/**
	 * The host the deployment puts the suite on, or null.
	 */
	private static String getHost(TPFTestSuite suite, TPFDeployment deployment)
	{
		if (deployment == null)
			return null;
		CFGArtifactLocationPair pair = ConfigurationUtil.searchPairWithTestAsset(suite, deployment);
		CFGLocation location = pair != null ? pair.getLocation() : ConfigurationUtil.getDefaultLocation(deployment);
		return location == null ? null : location.getHostname();
	}

	private static boolean isLocal(String host)
	{
		if (host == null || host.length() == 0 || host.equalsIgnoreCase(ConfigurationUtil.LOCALHOST))
			return true;
		try
		{
			InetAddress address = InetAddress.getByName(host);
			return address.isLoopbackAddress() || address.equals(InetAddress.getLocalHost())
				|| host.equalsIgnoreCase(InetAddress.getLocalHost().getHostName());
		}
		catch (Exception e)
		{
			return false;
		}
	}
}

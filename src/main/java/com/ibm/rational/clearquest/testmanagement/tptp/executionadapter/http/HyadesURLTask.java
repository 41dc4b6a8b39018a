/*
 * Runs a whole test suite, taken from its file path, through the test execution harness. It
 * differs from the inherited run in how it gets its deployment and in setting a user count.
 * taskExecute loads the suite and an optional deployment file. With no deployment file, it builds
 * a deployment from machineName and the suite. It then links the suite to that deployment and
 * copies the user-count option into the suite's first configuration instance. Last, it finalizes
 * the result name, launches, and blocks until the run ends. Every failure reaches the caller as an
 * ExecutionException whose first argument is the suite path.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.http;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.ITestExecutionHarnessProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory.HyadesProxyFactory;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ExecutionException;
import com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit.HyadesBaseTask;

import org.eclipse.hyades.models.common.configuration.CFGInstance;
import org.eclipse.hyades.models.common.configuration.util.ConfigurationUtil;
import org.eclipse.hyades.models.common.facades.behavioral.impl.HyadesFactory;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class HyadesURLTask extends HyadesBaseTask{
	/**
	 * Option key whose value holds the user count; the key text comes from the console adapter's
	 * message bundle, so callers must use the same localized string when calling setOption.
	 */
	protected final String NUMOFUSER = com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.Messages.getString("HyadesConsoleAdapter.numOfUser"); //$NON-NLS-1$

    public HyadesURLTask()
    {
       
    }
    /**
     * Passes bInit as true, so the inherited constructor also works out the result location and
     * the timestamped result name.
     */
    public HyadesURLTask(String test, String deploy, String scriptLocation, String logLocation)
    {
        super(test, deploy, scriptLocation, logLocation, true);
    }

	public void taskExecute() throws ExecutionException
	{
        TPFTestSuite testSuite = null;
        TPFTest subTest = null;
        TPFDeployment deployment = null;
        StringBuffer bufError = new StringBuffer();
        bufError.setLength(0);
        
        try {
             testSuite = (TPFTestSuite) HyadesFactory.INSTANCE.loadTestSuite(rootSuitePath);
             // An empty deployment path is treated like null, so control goes to the generated
             // deployment below.
             if(deploymentPath != null && deploymentPath.length() > 0)
            	deployment = HyadesFactory.INSTANCE.loadDeployment(deploymentPath);			
        }
        
        catch (Exception exc) 
        {
            throw new ExecutionException(" " + rootSuitePath, exc.getMessage()); //$NON-NLS-1$
        }
        // The whole suite is launched, never a single test case inside it.
        subTest = testSuite;
        if(deployment == null){
        	// Used only when no deployment file was given or it loaded as null; builds a
        	// deployment in memory from machineName and the suite.
        	deployment = ConfigurationUtil.createDeploymentWithPair(machineName, null, testSuite, machineName);
        }

		if (deployment != null) 
		{
			HyadesProxyFactory.createDeploymentUtilProxy().associateTestAsset(
					testSuite, deployment);
			try
			{
				// Must run before launchTest so the launched model already carries the new user
				// count.
				adjustTestUserCount(testSuite);
				
				finalizeExecutionResultName();
				ITestExecutionHarnessProxy teh = HyadesProxyFactory.createTestExecutionHarnessProxy();
				
			    executor = teh.launchTest(testSuite, subTest, deployment, port, 
						executionResultLocation, executionResultName, 
						false, true, false, bufError);
		
				// The harness reports launch problems by appending to bufError rather than
				// throwing, so any text there is turned into an exception here.
				if(bufError.length() > 0)
					throw new ExecutionException(bufError.toString());		
				
				if(executor != null)
					executor.waitForTestCompletion(0);
			}
			catch(ExecutionException e1)
			{
				throw new ExecutionException(" " + rootSuitePath, e1.getMessage()); //$NON-NLS-1$
			}
	        catch(Exception e)
			{
	            throw new ExecutionException(" " + rootSuitePath, e.getMessage());
			}
		}
		else
			throw new ExecutionException(" " + rootSuitePath, Messages.getString("HyadesURLTask.cant.create.deployment")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Sets the max count of the suite's first configuration instance from the user-count option,
	 * defaulting to 1; for example an option value of "5" gives a max count of 5. Errors are
	 * swallowed: a non-numeric value or an empty instance list leaves the count as it was.
	 */
	private void adjustTestUserCount (TPFTest test) 
	{
		int n = 1;
		try 
		{
			if (test instanceof TPFTestSuite) 
			{
				CFGInstance instance = (CFGInstance) 
							((TPFTestSuite) test).getInstances().get(0);
				Object num = getOption(NUMOFUSER);
				n = (num != null) ? Integer.parseInt(num.toString()) : 1;
				instance.setMaxCount(n);
				// Marks the resource modified so the changed count counts as a change to the
				// loaded suite.
				test.eResource().setModified(true);
			}
		} 
		catch (Exception e) 
		{
			// ignore error, the instance count is left unchanged.
		}
	}
}

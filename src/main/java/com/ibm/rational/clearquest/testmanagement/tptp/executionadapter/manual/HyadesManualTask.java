/*
 * Runs a manual test suite: taskExecute loads the suite from rootSuitePath, attaches a freshly
 * generated manual script to its implementor, picks a deployment, launches it through the
 * execution harness proxy and blocks until the run completes. The fields rootSuitePath, port,
 * executionResultLocation, executionResultName and executor are inherited from HyadesBaseTask. The
 * four-argument constructor hands its values to that base class along with true.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.manual;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.ITestExecutionHarnessProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory.HyadesProxyFactory;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ExecutionException;
import com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit.HyadesBaseTask;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.facades.behavioral.impl.HyadesFactory;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Hyades implementation of ITestExecutionTask
 */
public class HyadesManualTask extends HyadesBaseTask 
{
 
	/**
	 *  Constructor 
	 */
	public HyadesManualTask() 
	{
		super() ;
	}
	
 	 public HyadesManualTask(String testname
 			                , String deployfile
			                , String scriptpath
			                , String executionresultlocation
 			               )
	{
		super(testname
			  , deployfile
              , scriptpath
              , executionresultlocation
              , true
            ) ;
    }
        
     public void taskExecute() throws ExecutionException
     {
		TPFTestSuite tSuite =null;
		TPFTest subTest = null;
		TPFDeployment tDeployment = null;
		StringBuffer  bufError = new StringBuffer();
		bufError.setLength(0);
	
		try {
			// A suite that cannot be loaded surfaces as an ExecutionException carrying the path
			// and the cause's message.
			tSuite = (TPFTestSuite) HyadesFactory.INSTANCE.loadTestSuite(rootSuitePath);
		} catch (Exception e) {
			throw new ExecutionException(" " + rootSuitePath, e.getMessage());
		}
		
		subTest = tSuite;	
		Resource r = tSuite.eResource();
		// Setting the implementor resource marks the EMF resource modified; the flag is reset when
		// the resource was clean beforehand, so the generated script alone doesn't make the suite
		// look unsaved.
		boolean isModified = r.isModified();
		tSuite.getImplementor().setResource(createTestScript(tSuite));
		if(!isModified)
			r.setModified(false);

	   tDeployment = getDeployment(tSuite, tDeployment);
	   
	   try {
			finalizeExecutionResultName();
			ITestExecutionHarnessProxy teh = HyadesProxyFactory.createTestExecutionHarnessProxy();
			executor = teh.launchTest(tSuite,subTest,tDeployment,port,executionResultLocation,executionResultName,false,true,false,bufError);
			
			// Errors the harness writes into bufError count as failure even when launchTest
			// returned normally.
			if( bufError.length() > 0 ) 
				throw new ExecutionException( bufError.toString() ) ;
			//executor may be null if the launch failed
			if (executor != null) 
				executor.waitForTestCompletion(0);
		}
		catch(ExecutionException e){
			// Every failure in the launch block, including the one raised for bufError, is
			// rethrown as a new ExecutionException with rootSuitePath as its first argument.
			throw new ExecutionException(" " + rootSuitePath, e.getMessage());
		}
		catch(Exception e){
			throw new ExecutionException(" " + rootSuitePath, e.getMessage());
		}
   }
     
 	private String createTestScript(ITestSuite testSuite){
 		String testScript = HyadesProxyFactory.createManualGeneratorProxy().generateScript(testSuite);
		if (testScript == null)
		    return null;
		// Carriage returns and line feeds are stripped so the script becomes one line; a null
		// script from the generator is returned unchanged.
		testScript = testScript.replaceAll("\r", "");
		testScript = testScript.replaceAll("\n", "");
		return testScript;
	} 
 	
}

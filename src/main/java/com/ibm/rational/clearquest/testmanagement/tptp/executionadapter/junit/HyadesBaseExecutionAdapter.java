package com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;

/**
 * Base execution adapter that creates HyadesBaseTask objects and keeps the last one created in
 * task.
 */
public class HyadesBaseExecutionAdapter implements IExecutionAdapter2{
	
	protected ITask task;
	 
	public HyadesBaseExecutionAdapter() {
		super();
		// Models are registered once per adapter before any task loads a suite file.
		ModelUtil.initializeHyadesModels();
	}

	/**
	 * @param test the file path of the test suite
	 * @param scriptAssetRootLocation the root location of test asset
	 * @param logAssetRootLocation the root location of log asset, could be null value
	 */
	 public ITask createTask(String test, String deployFile, String scriptAssetRootLocation, String logAssetRootLocation)
	{
		 if(test != null)
		 {
			try
			{
				// If construction throws, the exception is swallowed, task is cleared and null
				// is returned.
				task = new HyadesBaseTask(test, deployFile, scriptAssetRootLocation, logAssetRootLocation, true);
			}
			catch(Exception e)
			{
				task = null;
			}
			return task;
		 }
		 return null;
	}
	 
	/**
	 * @param test the file path of the test suite
	 * @param scriptLocation the root location of test asset
	 * @param logLocation the root location of log asset, could be null value
	 */
	 public ITask createTask(String test, String testCaseID, String deployFile, String scriptLocation, String logLocation){
		 // The test case ID is dropped; the task runs the suite given by test.
		 return createTask(test, deployFile, scriptLocation, logLocation);
	}

	public boolean isExecutable() {
		// Tasks can't be executed when running under RCP.
		if(RCPUtil.isRCP())
			return false;
		else
			return true;
	}
	/**
	 * The iteration and build arguments are not used; the call delegates to the five-argument
	 * form.
	 */
	public ITask createTask(String test, String testCaseID,	String iterationHeadLine, String buildId, String deployFile,
			String scriptRootAssetlocation,	String logAssetRootLocation) {
		return createTask(test, testCaseID, deployFile, scriptRootAssetlocation, logAssetRootLocation);
	}
}

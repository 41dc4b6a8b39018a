package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.IMTInterface;
import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.MTFactoryProxy;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;

/**
 * The execution adapter interface provides the access to the task of an rmt script.
 */
public class RmtExecutionAdapter implements IExecutionAdapter2 {
	/**
	 * Environment variable name; kept as the exact string.
	 */
	static final String RMT_INSTALL_LOCATION_VARIABLE = "IBM_RATIONAL_RMT_INSTALL_DIR"; //$NON-NLS-1$
	/**
	 * Holds the last created task; null when the last construction failed.
	 */
	ITask task;

	public ITask createTask(String test, String deployFile,
			String scriptAssetRootLocation, String logAssetRootLocation)
	{
    	// A null test gives null; any exception while building the task is swallowed.
    	if ( test != null )
    	{
    		try
    		{
				task = new RmtExecutionTask(test, deployFile, scriptAssetRootLocation, logAssetRootLocation);
			} catch (Exception e)
			{
				// ignored; null is returned
				task = null;
			}
    	}
    	else
    		return null;
    	
	    return task;
	}

	/**
	 * The test case, iteration and build arguments are dropped; all overloads end in the
	 * four-argument form.
	 */
	public ITask createTask(String test, String testCaseID,
			String deployFile, String scriptLocation, String logLocation)
	{
		return createTask(test, deployFile, scriptLocation, logLocation);
	}

	public ITask createTask(String test, String testCaseID,
			String iterationHeadLine, String buildId, String deployFile,
			String scriptRootAssetlocation, String logAssetRootLocation)
	{
		return createTask(test, testCaseID, deployFile, scriptRootAssetlocation, logAssetRootLocation);
	}


	/**
	 * Return true if this execution adapter can execute scripts
	 */
	public boolean isExecutable() {
		// Execution support depends on whatever interface the factory proxy returns.
		IMTInterface mt = MTFactoryProxy.getInstance().getInterface();
		return mt.supportsExecution();
	}

}

package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;
import com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit.HyadesBaseExecutionAdapter;

public class RftExecutionAdapter extends HyadesBaseExecutionAdapter
{
	public RftExecutionAdapter()
	{
		super();
		// The model setup runs each time an adapter is constructed.
		ModelUtil.initializeHyadesModels();
	}

	public ITask createTask(String test, String deployFile, 
							String scriptAssetRootLocation, String logAssetRootLocation) 
	{
        // A null test yields a null task instead of a task.
        if (test != null)
			return new RftExecutionTask(test, deployFile, scriptAssetRootLocation, logAssetRootLocation);            
		return null;
	}
    
    public ITask createTask(String test, String testCaseID, 
                            String deployFile, String scriptLocation, 
                            String logLocation) 
	{
        // The test case id is ignored; the overload delegates to the four-argument form.
        return createTask(test, deployFile, scriptLocation, logLocation);
	}
	
	/**
	 * RFT scripts can only be executed from within the full workbench.
	 * 
	 * @return false if running in RCP application, true otherwise.
	 */
	public boolean isExecutable()
	{
		if (RCPUtil.isRCP())
			//  can not execute RFT scripts from inside RCP applications.
			return false;
		else
			return true;
	}
}

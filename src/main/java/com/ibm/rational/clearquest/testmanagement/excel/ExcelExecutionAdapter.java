package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;

public class ExcelExecutionAdapter implements IExecutionAdapter 
{
    ITask task;

	public ExcelExecutionAdapter() 
	{

	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter#createTask(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public ITask createTask(String test, String deployFile, String scriptAssetRootLocation, String logAssetRootLocation) 
	{
		// A null test gives no task. If the constructor throws, the exception is swallowed and no
		// task is returned.
		if(test != null)
		{
			try
			{
				task = new ExcelExecutionTask(test, 
					deployFile, scriptAssetRootLocation, logAssetRootLocation);	
			} 
			catch(Exception e)
			{
				task = null;
				
			}
		  	return task;	
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter#createTask(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public ITask createTask(String test, String testCaseID, String deployFile, String scriptLocation, String logLocation) 
	{
		return createTask(test,  deployFile,scriptLocation, logLocation);
	}	

	/**
	 * returns true
	 */
	public boolean isExecutable() 
	{
	    return true;
	}
}

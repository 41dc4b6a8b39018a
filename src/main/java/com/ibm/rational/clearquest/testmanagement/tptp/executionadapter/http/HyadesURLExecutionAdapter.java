package com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.http;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;
import com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit.HyadesBaseExecutionAdapter;

/**
 * Adapter that builds HyadesURLTask instances instead of the base JUnit task; model initialisation
 * still happens in the base constructor.
 */
public class HyadesURLExecutionAdapter extends HyadesBaseExecutionAdapter{
		     
	public HyadesURLExecutionAdapter() {
		super();
	}

	/**
	 * @param test the file path of the test suite
	 * @param scriptAssetRootLocation the root location of test asset
	 * @param logAssetRootLocation the root location of log asset, could be null value
	 */
	 public ITask createTask(String test, String deployFile, String scriptAssetRootLocation, String logAssetRootLocation)
	{
	    // A null test path yields no task at all, so callers must handle a null return.
	    if(test != null)
	    	return new HyadesURLTask(test, deployFile, scriptAssetRootLocation, logAssetRootLocation);
	 	return null;
	}
	 
	
	/**
	 * The ctcID argument is ignored; URL tasks always run the whole suite.
	 */
	public ITask createTask(String test, String ctcID,String deployFile, String scriptAssetRootLocation, String logAssetRootLocation){

		return createTask(test, deployFile, scriptAssetRootLocation, logAssetRootLocation);
	}

}

/*
 * Creates manual-test tasks for the execution framework: the five-argument createTask drops the
 * ctc type and calls the four-argument form, which wraps the arguments in a HyadesManualTask.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.manual;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;
import com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit.HyadesBaseExecutionAdapter;

/** 
 * The ClearQuest TPTP Manual test execution adapter 
 **/
public class HyadesManualExecutionAdapter extends HyadesBaseExecutionAdapter 
{

	/**
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITestExecutionAdapter#createTask(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     **/
	public ITask createTask( String  testname
							 , String  ctctype
						     , String  deployfile
							 , String  scriptpath
							 , String  executionresultlocation
				            )
	{
		// The ctc id is not used by this adapter
		// call old createTask
		return createTask( testname
						   , deployfile
						   , scriptpath
						   , executionresultlocation
						 ) ;  
	}
	
	/**
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITestExecutionAdapter#createTask(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 **/
	public ITask createTask( String  testname
						     , String  deployfile
							 , String  scriptpath
							 , String  executionresultlocation
						 
						   )
	{
		ITask iTask ;
	    iTask = null; 
	    
	     // A null test name yields a null task rather than an exception, so callers must check the
	     // result; the other arguments are passed on unchecked.
	     if( testname != null )
	     {
	    	 // The task only stores the deploy file, script path and result location here; the run
	    	 // itself happens in a later taskExecute call.
	    	 iTask = new HyadesManualTask( testname
	    			 				    , deployfile
						                , scriptpath
						                , executionresultlocation
						             );
	     }
	     
	     return iTask;
	}

}

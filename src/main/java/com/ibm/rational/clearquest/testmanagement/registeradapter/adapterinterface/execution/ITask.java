package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ExecutionException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.TaskAbortException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.TaskCloseException;

import java.util.Date;

/**
 * A single test run. ClearQuest polls isComplete and getFileDate, then collects logs with
 * getTestLog.
 */
public interface ITask {

    // Task execution methods
 	void taskExecute() throws ExecutionException;
    /**
     * Stops a running task; taskClose still releases its resources afterwards.
     */
    void taskAbort() throws TaskAbortException;
    /**
     * Adapter-defined key/value options; the keys have no meaning shared across adapters.
     */
    void setOption(Object name, Object value);
    Object getOption(Object name);
    void taskClose() throws TaskCloseException;
    void setMachineName(String sName);
    // Methods used to move files back into the temp copy of the log
    // as returned by CQ.
	String[] getTestLog();
	
    // Methods we can use poll the status of the test running
	Date[] getFileDate();
	boolean isComplete();
}

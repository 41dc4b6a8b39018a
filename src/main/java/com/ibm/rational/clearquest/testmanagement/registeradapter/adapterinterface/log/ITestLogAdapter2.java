package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;

/**
 * Adds a separate open path for the attachment import option, so openTestLog can keep its normal
 * behaviour.
 */
public interface ITestLogAdapter2 extends ITestLogAdapter {
    
    /**
     * This API is called when cq wants to display logs under a selected test script, and the state transition
     * is configured with "Import File As Attachment with Associated Test Log" option."
     * The outcome of this API should be a record revision representing each log file. 
     * The log fields are TP_EXEC_DATE, TP_EXEC_TYPE, TP_EXEC_BY,TP_DEFECT_IDS,TP_TEST_VERDICT,TP_EXEC_LOG_PATH, and TP_EXEC_STATE.
     * @param logs
     * @throws LogAdapterException
     * @return log handled by the adapter.
     */
    public ITestLog openTestLogForImport(String[] logs) throws LogAdapterException;

}

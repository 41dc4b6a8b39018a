package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;

import java.util.List;

/**
 * Adds access to the records submitted during the test run.
 */
public interface ITestLog2 extends ITestLog {
    /** 
     * Returns all submitted records associated with the last test.  
     * Each record must have its dbid set to the guid or unique id within the repository.
     * Also, all field values must be converted to their internal values prior to returning them.
     */
    public List getSubmittedRecords() throws LogAdapterException;
}

package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;

import java.util.Hashtable;

/**
 * One opened log. ClearQuest reads results from it and must call close before another adapter uses
 * the raw data.
 */
public interface ITestLog {
	
    /**
     * Returns the overall verdict for this log.
     */
    public String getVerdict() throws LogAdapterException;
    
    /**
     * Returns the execution start and end times.  Get the corresponding data element
     * from the data model for these logs.
     */
    public String getStartTime() throws LogAdapterException;
    /**
     * Returned as a string whose format the log adapter decides.
     */
    public String getEndTime() throws LogAdapterException;
    
    
    public String getDescription() throws LogAdapterException;
    
    public String getScript() throws LogAdapterException;
    
    public String getReferencedScript() throws LogAdapterException;
    
    /**
     * One table of field values per log entry.
     */
    public Hashtable[] getTestLogData() throws LogAdapterException;
    
    /**
     * One entry per verification point recorded in the log.
     */
    public VPData[] getVerificationPoint() throws LogAdapterException;
    /**
     * Close the log so that other adapters can get access to the raw data.
     */
    public void close() throws LogAdapterException;
    
    

}

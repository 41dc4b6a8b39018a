package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;

/**
 * Log adapter that can also convert Excel logs and report the defects found in the last test.
 */
public interface IAetnaLogAdapter extends ITestLogAdapter {
	
    /**
     *	This API is used to convert a excel type of log file to a TPTP type of log file containing
     *  log records. the newly generated log file will be imported into ClearQuest as submitted records.
     *  @param excelLogUri URI of an excel log file.
     *  @param tptpLogUri URI of a TPTP log file.
     *  @throws LogAdapterException
     *  @return uri of the tptp log file
     */
	public String convertExcel2TPTP(String excelLogUri,String tptpLogUri) throws LogAdapterException;
    /** 
     * Returns the IDs of defect records associated with the last test.  This will only be called if there is at least one
     * submitted record associate with the test log
     */
    public String[] getDefectIds();
    
    /**
     * Returns the name of the external test record type that is associated with defect records.
     * This will be called only if non-null values are returned by getDefectIds.
     */
    public String getDefectRecordName();


}

package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;

/**
 * Contract for finding, importing and viewing test logs in ClearQuest.
 */
public interface ITestLogAdapter {
    /**
     * This API is called when cq wants to display logs under a selected test script.
     * The outcome of this API should be a record revision representing each log file. 
     * Also all the log-related fields in the TP_RESULTS  object should be set.
     * The log fields are TP_EXEC_DATE, TP_EXEC_TYPE, TP_EXEC_BY,TP_DEFECT_IDS,TP_TEST_VERDICT,TP_EXEC_LOG_PATH, and TP_EXEC_STATE.
      * @param logs The URI of the selected logs. Special objects in AP adapter on how exactly
      * object should be handled.So, it is possible that one node in the console
      * could represent multiple logs. In such case, each node should represent one log only.
      */
    public void prepareTestLog(String[] logs) throws LogAdapterException;

    /**
     * Gets the test log names and prepare selected logs to be imported into ClearQuest.
     * The recommendation is to save the parsed information within the memory instead of within a 
     * log file since IBM recommends the AP adapter not work with the actual log. By parsing the selected log,
     * it is highly possible that the AP adapter will find defect ID(s) and test parts
     * that have not been sepcified within the AUT. The adapter is encourged calling
     * "getDefectIds" and "getReferencedScript" before it is called 
     * "getTestLog" marshals all log-related information and add to a 
     * TP_RESULTS object. A log file will be associated with a log revision. All fields in a TP_RESULTS object representing test log
     * should be updated. CQ TM is placing logs within a designated with the test script. Each log can have
     * md same extension name as the script without the extension name.
     *  Several logs from the same script will have the log names appended with a version number.
     * @param logs URIs of the logs. It might contain one or several URIs corresponding to the URIs passed in "prepareTest Log".
     * Each array id will have one URI object.
     */
     public ITestLog openTestLog (String[] logs) throws LogAdapterException;
    
     /**
      * Launch log viewer for the selected test log.
      * If the state transition is configured to handle a test log in viewer mode, then
      * this API is used to lanch the test log viewer.
      * @param logs Array of URIs representing the selected logs
      * @throws LogAdapterException
      */
     public void openLogViewer (String[] logs) throws LogAdapterException;

     
     /**
      * Get the image path for the specified test type. If the test type is not recognized, or the 
      * adapter doesn't have an appropriate type specific image, then null will be returned. When null
      * is returned a default image will be placed on the ClearQuest UI.
      * @param testType
      * @return an SWT resolvable path to an updated icon. null otherwise.
      */
     public String getTestTypeImage(String testType);
    /**
     * Is the log openable by this adapter. If true than the enable the open log button.
     *
     * @return true if the adapter supports log opening. false otherwise.
     */
     public boolean isLogOpenable();
}

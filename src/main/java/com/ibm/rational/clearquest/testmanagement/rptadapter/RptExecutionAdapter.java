package com.ibm.rational.clearquest.testmanagement.rptadapter;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;
import com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit.HyadesBaseExecutionAdapter;

import org.eclipse.core.runtime.Platform;

/**
 * <b>RptExecutionAdapter</b> is derived from HyadesBaseExecutionAdapter
 * </p>
 * It provides Execution service for RPT test and RPT schedule.
 */
public class RptExecutionAdapter extends HyadesBaseExecutionAdapter {
    
    /**
     * <p>
     * Create a task for RPT test script
     * </p>
     * @param test
     *            path to the test suite file the test runs on
     * @return 
     *            the task, or null if no test is given
     */
    public ITask createTask(String test, String deployFile, String scriptAssetRootLocation, String logAssetRootLocation) {
        // A null test path yields no task instead of a task that would fail on execution.
        if (test != null)
            return new RptExecutionTask(test, deployFile, scriptAssetRootLocation, logAssetRootLocation);
        else
            return null;
    }
    
    /**
     * Variant with a test case identifier; the identifier is ignored.
     */
    public ITask createTask(String test, String testCaseID, String deployFile, String scriptAssetRootLocation, String logAssetRootLocation) {
        // The test case id is dropped; tasks run the whole suite or schedule.
        return createTask(test, deployFile, scriptAssetRootLocation, logAssetRootLocation);
    }

    /**
     * Executable only outside RCP and when the RPT core bundle is installed.
     */
    public boolean isExecutable() {
        // Same condition as RptConsoleAdapter.isScriptOpenable: execution needs the core bundle
        // and a non-RCP environment.
        if (!RCPUtil.isRCP() && Platform.getBundle("com.ibm.rational.test.lt.core") != null)
            return true;
        else
            return false;
    }

}

/*
 * Groups the logs of a test suite's scripts and derives one verdict and time span from them. Every
 * constructor replaces a null log array with an empty one. Only the constructor taking just a
 * suite and logs computes results when it is built. Adding to ClearCase and setting references are
 * passed down to the child logs, and addToManager opens the log view and adds this suite to it.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogManager;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;

public class SuiteLog extends BaseLog {

    TestLog[] m_logs = new TestLog[0];

    public SuiteLog(ICQExecutable testSuite, TestLog[] scriptLogs, String sStartTime, String sEndTime, String sDescription) {
        m_logs = scriptLogs;
        if (m_logs == null) {
            m_logs = new TestLog[0];
        }
        m_executable = testSuite;
    }

    public SuiteLog(ICQExecutable testSuite, TestLog[] scriptLogs) {
        m_logs = scriptLogs;
        if (m_logs == null) {
            m_logs = new TestLog[0];
        }
        m_executable = testSuite;
        calculateLogResults();
    }

    public boolean canSubmit() {
        return false;
    }

    SuiteLog(TestLog[] logs) {

        m_logs = logs;
        if (m_logs == null) {
            m_logs = new TestLog[0];
        }
    }

    public TestLog[] getLogs() {
        return m_logs;
    }

    public TestSuite getTesSuite() {
        return (TestSuite) m_executable;
    }

    /**
     * Method setReference.
     * 
     * @param sFieldName
     * @param sValue
     * @param sID
     */
    public void setReference(String sFieldName, String sValue, String sID) {

        ConfiguredTestCase ctc;

        // Every log whose configured test case has the given ID is updated, so several may match.
        for (int i = 0; i < m_logs.length; i++) {
            ctc = m_logs[i].getCTC();
            if (ctc.getID().equals(sID)) {
                m_logs[i].setReference(sFieldName, sValue);
            }
        }
    }

    protected void calculateLogResults() {

        ArrayList verdicts = new ArrayList();
        if (m_logs.length > 0) {
            // Times come from the first and last logs, so the array is expected in run order.
            m_startTime = m_logs[0].m_startTime;
            m_endTime = m_logs[m_logs.length - 1].m_endTime;
        }
        for (int i = 0; i < m_logs.length; i++) {
            m_logs[i].calculateLogResults();
            verdicts.add(m_logs[i].getVerdict());
        }
        // Verdicts rank error over fail over inconclusive over pass: pass, inconclusive and fail
        // give fail. An empty suite counts as fail.
        if (m_logs.length > 0) {
            if (verdicts.contains("error")) {
                m_sVerdict = "error";
            }
            else if (verdicts.contains("fail")) {
                m_sVerdict = "fail";
            }
            else if (verdicts.contains("inconclusive")) {
                m_sWarningDescription = Messages.getString("SuiteLog.execution.failed");
                m_sVerdict = "inconclusive";
            }
            else {
                m_sVerdict = "pass";
            }
        }
        else {
            m_sVerdict = "fail";
        }
    }

    public void addToClearCase(IProgressMonitor monitor) throws ClearCaseException {
        // Logs are added in order; an exception stops the loop, and the remaining logs are not
        // added.
        for (int i = 0; i < m_logs.length; i++) {
            m_logs[i].addToClearCase(monitor);
        }
    }

    public void addToManager() {
        LogManager manager = LogManager.getManager();
        manager.openLogView();
        manager.addRecord(this);
    }

}

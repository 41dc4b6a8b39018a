package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.testsuite.ITestSuiteExecutionListener;
import com.ibm.rational.clearquest.testmanagement.services.common.TestSuiteExcutionManager;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.execution.ExecutionServiceJob;
import com.ibm.rational.dct.artifact.core.ActionResult;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * A test suite is a collection of configured test cases. When resolving by iteration, each
 * configured test case is resolved individually and the only thing stored at the suite level is
 * the iteration itself.
 */
public class TestSuite implements ICQExecutable {

    ConfiguredTestCase[] m_ctcs;

    protected String m_sId;

    private String m_sHeadline;

    private String m_sAuthentication;

    private String m_sBuild;

    private String m_sIteration;

    private String m_sConfigurationName;

    /**
     * This cache is shared by areAllOutsideCM and areAnyUnderCM. Once set, it is never reset by
     * this class, so later changes to the test cases are not seen.
     */
    private int cmStatus = CM_STATUS_UKNOWN; // not checked yet; later NOT_IN_CM (all outside CM) or IN_CM (under CM)

    private List m_validForIterationList = new Vector();

    private IExecutionAdapter m_executionAdapter;

    /**
     * Constructor that takes information from the UI and builds a TestSuite from it which it then
     * holds on to
     * 
     * @param sId id of the test suite or "" if it is a new suite
     * @param sHeadline headline of the test suite or "" if none is set
     * @param sAuthentication authentication information
     * @param sBuild build for the configured test cases
     * @param sIteration iteration (not stored by this constructor)
     * @param cfg name of the configuration
     * @param ctcs an array of the configured test cases that this suite refers to
     */
    public TestSuite(String sId, String sHeadline, String sAuthentication, String sBuild,
            String sIteration, String cfg, ConfiguredTestCase[] ctcs) {
        // sIteration is ignored here. The iteration is only set through resolveByIteration.
        this(sId, sHeadline, sAuthentication, cfg, ctcs);
        m_sBuild = sBuild;
    }

    /**
     * Constructor that takes information from the UI and builds a TestSuite from it which it then
     * holds on to
     * 
     * @param sId id of the test suite or "" if it is a new suite
     * @param sHeadline headline of the test suite or "" if none is set
     * @param sAuthentication authentication information
     * @param cfg name of the configuration
     * @param ctcs an array of the configured test cases that this suite refers to
     */
    public TestSuite(String sId, String sHeadline, String sAuthentication, String cfg,
            ConfiguredTestCase[] ctcs) {
        m_sId = sId;

        m_sHeadline = sHeadline;

        m_sAuthentication = sAuthentication;

        m_sConfigurationName = cfg;

        m_ctcs = ctcs;

        // Each test case is marked as belonging to a suite. The array is kept, not copied, so the
        // caller's array and the suite share the same elements, and a null array fails right here.
        for (int i = 0; i < ctcs.length; i++) {
            m_ctcs[i].setContainedBySuite();
        }
    }

    /**
     * Constructor that does a deep copy from the passed in test suite into a new test suite
     * 
     * @param ts
     */
    public TestSuite(TestSuite ts) {

        int nLength = ts.m_ctcs.length;
        m_ctcs = new ConfiguredTestCase[nLength];
        for (int i = 0; i < ts.m_ctcs.length; i++) {
            // Each configured test case is copied through newInstance, so running the copy leaves
            // the original's test cases untouched.
            m_ctcs[i] = (ConfiguredTestCase) ts.m_ctcs[i].newInstance();
        }
        m_sId = ts.m_sId;
        m_sHeadline = ts.m_sHeadline;
        m_sAuthentication = ts.m_sAuthentication;
        m_sBuild = ts.m_sBuild;
        m_sIteration = ts.m_sIteration;
        m_sConfigurationName = ts.m_sConfigurationName;
        // The valid-iteration list is shared with the source suite, not copied. cmStatus starts
        // again at -1, so the copy checks CM status afresh.
        m_validForIterationList = ts.m_validForIterationList;
    }

    @Override
    public synchronized void addBuildRecord(String build) {
        for (int i = 0; i < m_ctcs.length; i++) {
            m_ctcs[i].addBuildRecord(build);
        }
    }

    public synchronized boolean openInWorkspace(HashMap openMap) {
        boolean brc = false;
        for (int i = 0; i < m_ctcs.length; i++) {
            if (m_ctcs[i].openInWorkspace(openMap)) {
                brc = true;
            }
        }
        return brc;
    }

    public synchronized ConfiguredTestCase[] getCTCs() {
        return m_ctcs;
    }

    public synchronized void resolveByIteration(String sIt) {
        // The stored iteration is prefixed with the project name, while each test case gets only
        // the bare iteration. For example, project P with iteration 2 is stored as "P 2".
        m_sIteration = getProject().getName() + " " + sIt; //$NON-NLS-1$
        for (int i = 0; i < m_ctcs.length; i++) {
            m_ctcs[i].resolveByIteration(sIt);
        }
    }

    public synchronized CQProject getProject() {
        // The project of the first test case stands for the whole suite, which needs at least one
        // test case.
        return m_ctcs[0].getProject();
    }

    public synchronized boolean areAllOutsideCM() throws CQServiceException {
        if (cmStatus == CM_STATUS_UKNOWN) { // not used yet so need to check
            for (int i = 0; i < m_ctcs.length; i++) {
                // This stops at the first test case that has anything under CM and stores IN_CM in
                // the cache for later calls.
                if (!m_ctcs[i].areAllOutsideCM()) {
                    cmStatus = IN_CM;
                    return false;
                }
            }
            cmStatus = NOT_IN_CM;
            return true;
        }

        else if (cmStatus == IN_CM) {
            return false;
        }

        return true;

    }

    public synchronized boolean areAnyUnderCM() throws CQServiceException {
        if (cmStatus == CM_STATUS_UKNOWN) { // not used yet so need to check
            for (int i = 0; i < m_ctcs.length; i++) {
                if (m_ctcs[i].areAnyUnderCM()) {
                    cmStatus = IN_CM;
                    return true;
                }
            }
            cmStatus = NOT_IN_CM;
            return false;
        }

        else if (cmStatus == NOT_IN_CM) {
            return false;
        }

        return true;

    }

    @Override
    public synchronized void addBuild(String build) {
        m_sBuild = build;

        for (int i = 0; i < m_ctcs.length; i++) {
            m_ctcs[i].addBuild(build);
        }

    }

    public synchronized IStatus run(ExecutionServiceJob job, IProgressMonitor monitor,
            String sMachine, Iteration iteration) {
        IStatus rc = Status.OK_STATUS;

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        // The task has a single unit of work, so the monitor does not track progress per test
        // case.
        monitor.beginTask(
                Messages.getString("ExecutionServiceJob.task.execute.testsuite") + m_sId + " (" + m_sHeadline + " - " + sMachine + ")", 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

        TestSuiteExcutionManager mgr = new TestSuiteExcutionManager();
        ITestSuiteExecutionListener[] ex = mgr.getTestSuiteListeners();

        // Each listener gets startSuite with the ids of all test cases before any of them runs,
        // and endSuite after all have finished.
        for (int i = 0; i < ex.length; i++) {
            LinkedList list = new LinkedList();
            for (int j = 0; j < m_ctcs.length; j++) {
                list.add(m_ctcs[j].m_sID);
            }
            String[] ctcIDs = (String[]) list.toArray(new String[] {});
            ex[i].startSuite(m_sId, ctcIDs);
        }
        // lets run all the CTC's
        for (int i = 0; i < m_ctcs.length; i++) {

            // The 1-based position and the total count go to each test case. For example, the
            // second of five receives 2 and 5.
            IStatus temp = m_ctcs[i].run(job, monitor, sMachine, iteration, (i + 1), m_ctcs.length);
            // The check compares against the OK_STATUS instance itself, so any other status
            // replaces rc. The last such status wins over any earlier one.
            if (temp != Status.OK_STATUS) {
                rc = temp;
            }

        }
        for (int i = 0; i < ex.length; i++) {
            ex[i].endSuite(m_sId);
        }
        return rc;
    }

    public synchronized void addResultToLogView() {
        // get all the ctc results and add to the log view
        Vector vLogs = new Vector();
        for (int i = 0; i < m_ctcs.length; i++) {
            ConfiguredTestCase ctc = m_ctcs[i];
            vLogs.add(ctc.getTestLog());
        }
        TestLog logs[] = (TestLog[]) vLogs.toArray(new TestLog[0]);
        // All test case logs are gathered into one SuiteLog, so the suite shows as a single entry
        // in the log manager.
        SuiteLog log = new SuiteLog(this, logs);
        log.addToManager();

    }

    @Override
    public synchronized boolean isTestSuite() {
        return true;
    }

    public synchronized String getConfigurationName() {
        return m_sConfigurationName;
    }

    @Override
    public synchronized String getID() {
        return m_sId;
    }

    @Override
    public synchronized String getAuthentication() {
        return m_sAuthentication;
    }

    @Override
    public synchronized String getBuild() {
        return m_sBuild;
    }

    @Override
    public synchronized String getHeadLine() {
        return m_sHeadline;
    }

    @Override
    public String getIteration() {
        return m_sIteration;
    }

    @Override
    public synchronized ICQExecutable newInstance() {
        return new TestSuite(this);
    }

    @Override
    public boolean shouldShowProgress() {
        // Progress is shown when at least one test case asks for it.
        for (int i = 0; i < m_ctcs.length; i++) {
            ConfiguredTestCase ctc = m_ctcs[i];
            if (ctc.shouldShowProgress()) {
                return true;
            }
        }
        return false;
    } // method end

    public String commandLineCommit() {
        Vector vLogs = new Vector();
        for (int i = 0; i < m_ctcs.length; i++) {
            vLogs.add(m_ctcs[i].getTestLog());
        }
        TestLog logs[] = (TestLog[]) vLogs.toArray(new TestLog[0]);
        SuiteLog log = new SuiteLog(this, logs);
        ActionResult result = log.commit(new NullProgressMonitor(), new HashMap());
        String sResult = Messages.getString("TestSuite.suitecommitted") + m_sId + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
        // A non-zero reason code replaces the success text completely with the failure message.
        if (result.getReasonCode() != ActionResult.SUCCESS) {
            sResult = Messages.getString("TestSuite.failed"); //$NON-NLS-1$
            sResult += result.getMessage();
        }
        return sResult;
    }// method end

    public String buildResultString() {
        String sResult = ""; //$NON-NLS-1$
        ConfiguredTestCase ctc = null;
        Vector verdicts = new Vector();
        sResult += Messages.getString("TestSuite.TestSuite"); //$NON-NLS-1$
        sResult += Messages.getString("TestSuite.id") + getID() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
        // The suite start time comes from the first test case and the end time from the last, so
        // the array order is taken as run order.
        sResult += Messages.getString("TestSuite.StartTime") + m_ctcs[0].getLog().getStartTimeForDisplay() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
        sResult += Messages.getString("TestSuite.EndTime") + m_ctcs[m_ctcs.length - 1].getLog().getEndTimeForDisplay() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
        for (int i = 0; i < m_ctcs.length; i++) {
            ctc = m_ctcs[i];
            verdicts.add(ctc.getLog().getVerdict());
        }
        sResult += Messages.getString("TestSuite.Verdict"); //$NON-NLS-1$
        if (m_ctcs.length > 0) {
            ctc = m_ctcs[0];
            // The suite verdict is the worst found, ranked error, then fail, then inconclusive;
            // pass is given only when none of these appears.
            if (verdicts.contains("error")) { //$NON-NLS-1$
                sResult += ctc.getTranslatedVerdict("error"); //$NON-NLS-1$

            } else if (verdicts.contains("fail")) { //$NON-NLS-1$
                sResult += ctc.getTranslatedVerdict("fail"); //$NON-NLS-1$
            } else if (verdicts.contains("inconclusive")) { //$NON-NLS-1$
                sResult += ctc.getTranslatedVerdict("inconclusive"); //$NON-NLS-1$
            } else {
                sResult += ctc.getTranslatedVerdict("pass"); //$NON-NLS-1$
            }
        } else {
            sResult += ctc.getTranslatedVerdict("fail"); //$NON-NLS-1$
        }
        sResult += "\n\n"; //$NON-NLS-1$
        sResult += Messages.getString("TestSuite.CTC"); //$NON-NLS-1$
        for (int i = 0; i < m_ctcs.length; i++) {
            ctc = m_ctcs[i];
            sResult += ctc.buildResultString();
            sResult += "\n\n"; //$NON-NLS-1$
        }
        return sResult;
    }// buildResultString method end

}

package com.ibm.rational.clearquest.testmanagement.registeradapter.testsuite;

/**
 * Implementing classes are notified of the suite and tests selected for execution.
 */
public interface ITestSuiteExecutionListener {

    /**
     * Indicates the suite and tests selected.
     *
     * @param suiteName     the selected suite
     * @param testNames      the tests selected
     */
    public void startSuite(String suiteName, String testNames[]);

    /**
     * Indicates the suite being completed.
     *
     * @param suiteName     the completed suite
     */
    public void endSuite(String suiteName);
}

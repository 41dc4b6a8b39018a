package com.ibm.rational.clearquest.testmanagement.robot.runner;

/**
 * The sink that receives execution events as text.
 */
public interface ILogChannel {

    /**
     * Write data to test report.
     *
     * @param event - execution event
     */
    public void writeExecutionEvent(String event);

}

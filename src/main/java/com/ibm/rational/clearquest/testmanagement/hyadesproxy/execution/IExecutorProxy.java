/*
 * Declares handling of a launched test: waiting with a timeout, polling completion, killing, and
 * locating its result.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution;

public interface IExecutorProxy
{
	public String getExecutionResultName();
	public void kill() throws Exception;
	public String getExecutionResultLocation();
	public boolean waitForTestCompletion(long timeout);
	public boolean isComplete();

}
